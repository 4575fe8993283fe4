/*
 * Robolectric tests for the main screen across its selections: city, category, saved jobs and
 * latest, chosen by the selection extra or by drawer items. open returns the ActivityController so
 * a test can drive lifecycle steps later. listOf idles and waits for an adapter, select triggers a
 * drawer item and idles, and row binds a holder of the position's view type. saveJob writes a
 * favourite straight into the DatabaseHelper. Login state lives in the shared application
 * instance, so tests set it before opening the screen that reads it.
 */
package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.db.DatabaseHelper;
import com.example.util.Constant;
import com.google.android.material.navigation.NavigationView;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MyApplication app;
    DatabaseHelper db;

    @Before
    public void setUp() {
        app = MyApplication.getInstance();
        db = new DatabaseHelper(app);
        // An ad count of 0 keeps ad slots out of the lists, so item counts equal job counts, for
        // example 10 for latest.
        Constant.NATIVE_MAIN_AD_COUNT = 0;
    }

    @After
    public void tearDown() {
        db.close();
    }

    private ActivityController<MainActivity> open(String selection) {
        // setup() brings the activity to resumed. Returning the controller rather than the
        // activity lets the favourites test pause and resume it later.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("selection", selection)).setup();
    }

    private RecyclerView listOf(MainActivity activity) throws Exception {
        // Idling first matters after a drawer switch, which may post its work to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.vertical_courses_list);
        TestUtil.idleUntil(() -> list.getAdapter() != null, 10000);
        return list;
    }

    private String title(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private void select(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        // Idles after the drawer action so the resulting intent, dialog or list change exists when
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(RecyclerView list, int position) {
        // Creating the holder with the position's own view type lets any kind of row bind
        // correctly.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Writes a favourite with the given id and title plus a fixed city, salary and type, so the
     * saved list has data without any click.
     */
    private void saveJob(String id, String title) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("city", "London");
        values.put("salary", "N/A");
        values.put("designation", "Full time");
        db.addFavourite("favourite", values, null);
    }

    @Test
    public void eachSelectionShowsItsList() throws Exception {
        // Each case holds the extra, the expected toolbar title and the expected item count. An
        // unknown selection such as other falls back to the latest list of 10.
        String[][] cases = {{"city", "City", "4"}, {"category", "Categories", "4"}, {"favourite", "Saved Jobs", "0"}, {"other", "Latest Jobs", "10"}};
        for (String[] c : cases) {
            MainActivity activity = open(c[0]).get();
            RecyclerView list = listOf(activity);
            assertEquals(c[1], title(activity));
            // The selection name is the assert message, so a failure names the case that broke.
            assertEquals(c[0], Integer.parseInt(c[2]), list.getAdapter().getItemCount());
        }
    }

    @Test
    public void drawerItemsSwitchTheList() throws Exception {
        MainActivity activity = open("latest").get();
        int[][] cases = {{R.id.menu_go_city, R.string.city, 4}, {R.id.menu_go_category, R.string.menu_category, 4},
                {R.id.menu_go_favourite, R.string.menu_favourite, 0}, {R.id.menu_go_latest, R.string.menu_latest, 10}};
        for (int[] c : cases) {
            select(activity, c[0]);
            RecyclerView list = listOf(activity);
            // The count is waited for rather than asserted once, because the previous list's
            // adapter may still be in place right after the switch.
            TestUtil.idleUntil(() -> list.getAdapter().getItemCount() == c[2], 10000);
            assertEquals(activity.getString(c[1]), title(activity));
        }
    }

    @Test
    public void aCityOpensItsJobsAndACategoryOpensItsJobs() throws Exception {
        MainActivity activity = open("city").get();
        RecyclerView list = listOf(activity);
        // Row 1 of the city list is Manchester. A city opens a search with empty text and that
        // city as the location.
        row(list, 1).findViewById(R.id.rootLayout).performClick();
        TestUtil.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        Intent city = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("Manchester", city.getStringExtra("location"));
        assertEquals("", city.getStringExtra("search"));

        select(activity, R.id.menu_go_category);
        RecyclerView categories = listOf(activity);
        // Row 2 of the categories is Finance, with Id 3 and a job count of 3 shown in the row
        // itself.
        TextView count = row(categories, 2).findViewById(R.id.num_cat_jobs);
        assertEquals("3", count.getText().toString());
        row(categories, 2).findViewById(R.id.rootLayout).performClick();
        TestUtil.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryItemActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("3", category.getStringExtra("Id"));
        assertEquals("Finance", category.getStringExtra("name"));
    }

    @Test
    public void favouritesShowTheSavedJobsAsTheyAreOnEachReturn() throws Exception {
        // Two jobs are saved before the screen opens; Staff Nurse, the second saved, is expected
        // at row 0.
        saveJob("1", "Android Developer");
        saveJob("4", "Staff Nurse");
        ActivityController<MainActivity> controller = open("favourite");
        RecyclerView list = listOf(controller.get());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Staff Nurse", ((TextView) row(list, 0).findViewById(R.id.text_job_title)).getText().toString());

        // Removing the heart and then returning to the screen (stop, restart, resume) must leave
        // one job and keep the not-found view hidden.
        row(list, 0).findViewById(R.id.btn_save).performClick();
        controller.pause().stop().restart().start().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, controller.get().findViewById(R.id.lyt_not_found).getVisibility());

        row(list, 0).findViewById(R.id.btn_save).performClick();
        // A pause and resume alone also counts as a return: with the last job removed, the
        // not-found view shows.
        controller.pause().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void signedInTheDrawerOffersTheAccountAndLogoutSignsOut() throws Exception {
        // While signed out, the profile, logout and delete items must be hidden.
        Menu signedOut = ((NavigationView) open("latest").get().findViewById(R.id.navigation_view)).getMenu();
        assertFalse(signedOut.findItem(R.id.menu_go_profile).isVisible());
        assertFalse(signedOut.findItem(R.id.menu_go_logout).isVisible());
        assertFalse(signedOut.findItem(R.id.menu_go_delete).isVisible());

        // Login is saved before a new screen opens, which is where the drawer items and header are
        // expected to pick it up.
        app.saveLogin("1", "Alice Green", "alice@example.com");
        app.saveIsLogin(true);
        MainActivity activity = open("latest").get();
        NavigationView navigationView = activity.findViewById(R.id.navigation_view);
        assertTrue(navigationView.getMenu().findItem(R.id.menu_go_profile).isVisible());
        assertTrue(navigationView.getMenu().findItem(R.id.menu_go_logout).isVisible());
        assertTrue(navigationView.getMenu().findItem(R.id.menu_go_delete).isVisible());
        View header = navigationView.getHeaderView(0);
        assertEquals("Alice Green", ((TextView) header.findViewById(R.id.header_name)).getText().toString());
        assertEquals("alice@example.com", ((TextView) header.findViewById(R.id.header_email)).getText().toString());

        select(activity, R.id.menu_go_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.logout_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming must clear the login flag, start sign-in and finish this screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getIsLogin());
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // a new task, so that the screens signed in before are gone from the back stack
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each is set while ignoring any other flags on the
        // intent.
        assertEquals(newTask, signIn.getFlags() & newTask);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOtherDrawerItemsOpenTheirPlaces() {
        // Signing in makes the profile and delete items available, since both are hidden when
        // signed out.
        app.saveLogin("1", "Alice Green", "alice@example.com");
        app.saveIsLogin(true);
        MainActivity activity = open("latest").get();

        select(activity, R.id.menu_go_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the share message followed directly by the package name.
        assertEquals(activity.getString(R.string.share_msg) + "com.brinoro.jobsinuk", share.getStringExtra(Intent.EXTRA_TEXT));

        select(activity, R.id.menu_go_rate);
        assertEquals("market://details?id=com.brinoro.jobsinuk", shadowOf(activity).getNextStartedActivity().getDataString());

        select(activity, R.id.menu_go_about);
        assertEquals("mailto:" + activity.getString(R.string.contact_email), shadowOf(activity).getNextStartedActivity().getDataString());

        select(activity, R.id.menu_go_privacy);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        select(activity, R.id.menu_go_profile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        select(activity, R.id.menu_go_delete);
        // The delete address must end with the user's email URL-encoded, with @ as %40, plus a
        // fixed app id parameter.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("deleteaccount/index.php?user_email=alice%40example.com&app_id=6"));

        // a device with no email app
        shadowOf(app).checkActivities(true);
        // With activity checks on, a mailto intent that no app can handle fails, and the screen
        // must fall back to a toast.
        select(activity, R.id.menu_go_about);
        // The expected toast text starts with a space, which the assert matches exactly.
        assertEquals(" unable to find email app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListLeftBeforeItLoadsIsDropped() throws Exception {
        // Each selection that loads in the background is put through the same race in turn.
        for (String selection : new String[]{"city", "category", "latest"}) {
            // the list's load waits behind this one until the list is left for the saved jobs
            CountDownLatch hold = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs one task at a time in order, so while this task blocks on the
            // latch, anything queued after it stays pending.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the interrupt is not lost.
                    Thread.currentThread().interrupt();
                }
            });
            MainActivity activity;
            try {
                activity = open(selection).get();
                select(activity, R.id.menu_go_favourite);
            } finally {
                // Counting down in finally means a failure in open or select never leaves the
                // executor blocked for later tests.
                hold.countDown();
            }
            // Half a second of real time lets the released load finish off the main thread before
            // listOf idles its result onto it.
            Thread.sleep(500);
            RecyclerView list = listOf(activity);
            // The late result of the abandoned list must not replace the saved-jobs view: zero
            // items and the not-found view visible.
            assertEquals(selection, 0, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_not_found).getVisibility());
        }
    }
}
