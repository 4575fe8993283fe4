/*
 * Robolectric tests drive the Home screen by clicking its views, then reading the intents it
 * started through its shadow, or the dialogs it showed. setUp first resets the static Constant
 * fields the screen reads: the city list, the interstitial and banner switches, and the press
 * counters. It then builds a fresh activity, so each test starts from the same state whatever an
 * earlier test changed.
 */
package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.util.Constant;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    Home home;

    @Before
    public void setUp() {
        // Constant fields are static and outlive a single test, so the list is cleared before
        // refilling. With these two entries the location box is expected to preselect London and
        // offer an adapter of count 2.
        Constant.city_list.clear();
        Constant.city_list.add("London");
        Constant.city_list.add("Leeds");
        Constant.isLatestBtnInterstitial = "google";
        // With a show count of 2 and the counter at 0, the first press of the latest button is
        // expected to open the list directly and the second to show the ad dialog. The button test
        // depends on both values.
        Constant.AD_COUNT_SHOW_LATESTBTN = 2;
        Constant.AD_COUNT_LATESTBTN = 0;
        Constant.homeBanner = "google";
        Constant.isNativeHomeAd = "on";
        // setup() takes the activity through create, start and resume, so every view is laid out
        // before a test touches it.
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    @Test
    public void searchesTheTypedRoleInTheChosenCity() {
        // The first city becomes the default text and every city feeds the dropdown, which the
        // check on index 1 confirms.
        AutoCompleteTextView location = home.findViewById(R.id.joblocation);
        assertEquals("London", location.getText().toString());
        assertEquals(2, location.getAdapter().getCount());
        assertEquals("Leeds", location.getAdapter().getItem(1));

        ((EditText) home.findViewById(R.id.jobrole)).setText("Developer");
        // Typed text wins over the dropdown: the intent must carry the city exactly as typed, even
        // one absent from the list.
        location.setText("Manchester");
        home.findViewById(R.id.searching).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees only intents
        // started after this one.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Developer", intent.getStringExtra("search"));
        assertEquals("Manchester", intent.getStringExtra("location"));
    }

    @Test
    public void latestButtonOpensLatestJobsAndEverySecondPressGoesThroughTheAd() throws Exception {
        home.findViewById(R.id.recomendbtn).performClick();
        Intent first = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("latest", first.getStringExtra("selection"));

        // The second press shows a dialog and the list opens only later. The test therefore waits
        // with peek, which leaves the intent queued for the read that follows.
        home.findViewById(R.id.recomendbtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestUtil.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 5000);
        assertEquals("latest", shadowOf(home).getNextStartedActivity().getStringExtra("selection"));
        // The counter is expected back at 0 after the ad path, so the next two presses repeat the
        // same cycle.
        assertEquals(0, Constant.AD_COUNT_LATESTBTN);
    }

    @Test
    public void adsThatAreNotServedLeaveNoGap() {
        LinearLayout banner = home.findViewById(R.id.adView);
        assertEquals(AdView.class, banner.getChildAt(0).getClass());
        // Idling the main looper runs the posted ad callbacks. With no ad served, the banner,
        // native layout, progress bar and loading text must all be GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.admob_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.txt_loading_ad).getVisibility());
    }

    @Test
    public void signInOpensSignInActivity() {
        assertEquals(home.getString(R.string.login), ((Button) home.findViewById(R.id.session)).getText().toString());
        home.findViewById(R.id.button_sign_in).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Sign-in replaces the home screen rather than stacking on it, so the activity must be
        // finishing.
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAsksToExitOrRate() {
        // Back goes through the dispatcher, and the screen is expected to answer with its dialog
        // instead of closing.
        home.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.brinoro.jobsinuk", rate.getDataString());

        // A second back press opens a new dialog. Its exit button finishes the activity only once
        // the posted main-looper work has run.
        home.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
