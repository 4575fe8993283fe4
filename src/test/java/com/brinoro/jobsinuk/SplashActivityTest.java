package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.util.Constant;
import com.tmclients.technoutils.Logger;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    MyApplication app;

    @Before
    public void setUp() {
        Constant.city_list.clear();
        app = MyApplication.getInstance();
    }

    private Class<?> startedScreen() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestUtil.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        assertTrue(activity.isFinishing());
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestStartLoadsCitiesAndSettingsThenOpensHome() throws Exception {
        assertEquals(Home.class, startedScreen());
        TestUtil.idleUntil(() -> !Constant.city_list.isEmpty(), 10000);
        assertEquals("[London, Manchester, Birmingham, Leeds]", Constant.city_list.toString());
        assertEquals("google", Constant.isListingInterstitial);
        assertEquals(3, Constant.AD_COUNT_SHOW_LISTING);
        assertEquals(5, Constant.NATIVE_MAIN_AD_COUNT);
    }

    @Test
    public void blockedAdStatusTurnsTheAdsOffAndStillOpensHome() throws Exception {
        new Logger(app, Constant.LOGGERSAVINGKEY, "JOBS_APP").LOGSTATUS(Constant.UPDATE_USERSTATUS, "BLOCKED");
        assertEquals(Home.class, startedScreen());
        assertEquals("off", Constant.isBannerAd);
        assertEquals("off", Constant.isListingInterstitial);
        assertEquals("off", Constant.isNativeAd);
    }

    @Test
    public void anUnreadableSettingsAnswerStillOpensTheNextScreen() throws Exception {
        HttpServer server = TestUtil.answerAll("{\"JOBS_APP\":[{}]}", new CopyOnWriteArrayList<>());
        try {
            assertEquals(Home.class, startedScreen());
            app.saveLogin("1", "Alice Green", "alice@example.com");
            app.saveIsLogin(true);
            assertEquals(HomeMain.class, startedScreen());
        } finally {
            TestUtil.restoreServer(server);
        }
    }

    @Test
    public void signedInUsersStartOnTheirHomeWhileTheServerKnowsThem() throws Exception {
        app.saveLogin("1", "Alice Green", "alice@example.com");
        app.saveIsLogin(true);
        Constant.homeBanner = null;
        assertEquals(HomeMain.class, startedScreen());
        assertTrue(app.getIsLogin());
        assertEquals("google", Constant.homeBanner);

        app.saveLogin("2", "Acme Ltd", "jobs@acme.example");
        app.saveIsJobProvider(true);
        assertEquals(JobProviderMainActivity.class, startedScreen());

        app.saveLogin("99", "Gone", "gone@example.com");
        assertEquals(Home.class, startedScreen());
        assertFalse(app.getIsLogin());
    }

    @Test
    public void withoutNetworkOffersExitAndRetry() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unable to Connect to the Network!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());

        Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the recreated splash checks the network again and asks again
        assertNotSame(retry, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
