/*
 * Runs as a JUnit test under Robolectric but makes no assertions, so it fails only if a call
 * throws or a wait gives up. It first prints the server from the jobs.server property. The walk
 * over the final screen's view tree prints texts depth-first, indented by two spaces.
 */
package com.brinoro.jobsinuk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts SplashActivity against the stand-in server,
 * follows the screen it opens, runs the main looper until the app settles, and prints that screen and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Jobs in UK, server " + System.getProperty("jobs.server"));
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent queued, so the next line can take it with getNextStartedActivity.
        TestUtil.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next screen is built from the captured intent, so it receives the same extras the
        // splash passed.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // The deadline is fixed before the wait, so the looper runs for about 3 seconds, well
        // under the 10-second limit passed to idleUntil.
        long settle = System.currentTimeMillis() + 3000;
        TestUtil.idleUntil(() -> System.currentTimeMillis() > settle, 10000);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, so children of a GONE layout are
        // skipped even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes priority over hint: an empty field prints its hint in brackets, and a
            // field with neither prints nothing.
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
