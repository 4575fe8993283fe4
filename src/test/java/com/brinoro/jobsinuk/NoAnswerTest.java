package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// The server does not answer: the screens say so instead of loading for ever
@RunWith(RobolectricTestRunner.class)
public class NoAnswerTest {

    int port;

    @Before
    public void stopServer() {
        port = TestApplication.server.getAddress().getPort();
        TestApplication.server.stop(0);
        Constant.city_list.clear();
    }

    @After
    public void restartServer() {
        TestApplication.startServer(port);
    }

    @Test
    public void splashSaysNoCitiesFoundAndGoesOnToHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestUtil.idleUntil(() -> ShadowToast.showedToast("No Cities Found") && shadowOf(splash).peekNextStartedActivity() != null, 10000);
        assertEquals(0, Constant.city_list.size());
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void latestJobsShowNotFound() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("selection", "latest")).setup().get();
        View notFound = activity.findViewById(R.id.lyt_not_found);
        TestUtil.idleUntil(() -> notFound.getVisibility() == View.VISIBLE, 10000);
    }
}
