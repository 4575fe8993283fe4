/*
 * Robolectric tests for the main list screen opened with selection latest. There, native ad slots
 * sit among the job rows and every third row click passes through a listing interstitial. setUp
 * fixes the ad constants, builds the activity, waits for the list's adapter and opens a
 * DatabaseHelper for the save checks. row creates and binds a holder of the position's own view
 * type, so job rows and ad slots are read alike. One test stops and restarts the shared test
 * server to show that a failed page load leaves the list in place and can be tried again.
 */
package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.db.DatabaseHelper;
import com.example.util.Constant;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LatestJobsTest {

    MainActivity activity;
    RecyclerView list;
    DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        // An ad count of 5 with native ads on is expected to place a slot at positions 4 and 9, so
        // ten jobs become twelve items.
        Constant.NATIVE_MAIN_AD_COUNT = 5;
        Constant.isNativeAd = "on";
        Constant.isListingInterstitial = "google";
        // The listing counter starts at 0 with a show count of 3. The third row click is expected
        // to go through the ad and return the counter to 0.
        Constant.AD_COUNT_SHOW_LISTING = 3;
        Constant.AD_COUNT_LISTING = 0;
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("selection", "latest")).setup().get();
        list = activity.findViewById(R.id.vertical_courses_list);
        TestUtil.idleUntil(() -> list.getAdapter() != null, 10000);
        db = new DatabaseHelper(activity);
    }

    @After
    public void tearDown() {
        db.close();
    }

    private View row(int position) {
        // Using the position's own view type keeps ad-slot positions from being bound as job rows.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPageShowsJobRowsWithANativeAdSlotEveryFifthRow() {
        assertEquals(activity.getString(R.string.menu_latest), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // ten jobs and two ad slots
        assertEquals(12, list.getAdapter().getItemCount());
        // View type 2 marks an ad slot. Position 4 is the fifth item and 9 the tenth, because each
        // slot takes a position of its own.
        assertEquals(2, list.getAdapter().getItemViewType(4));
        assertEquals(2, list.getAdapter().getItemViewType(9));
        View first = row(0);
        assertEquals("Visual Merchandiser", text(first, R.id.text_job_title));
        assertEquals("Northwind Care", text(first, R.id.text_job_company));
        assertEquals("London", text(first, R.id.text_job_city));
        // Row 0 has a salary, so its salary line stays visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.lsalary).getVisibility());
        // job 9 has no city: its city row is hidden
        View noCity = row(2);
        // The field falls back to the text N/A while only its own line is hidden; the type line of
        // the same row still shows.
        assertEquals("N/A", text(noCity, R.id.text_job_city));
        assertEquals(View.GONE, noCity.findViewById(R.id.lcity).getVisibility());
        assertEquals(View.VISIBLE, noCity.findViewById(R.id.ltype).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesThenSaysNoMoreJobs() throws Exception {
        // the first time the list asks for more the server does not answer: the list stays and asks again
        int port = TestApplication.server.getAddress().getPort();
        // Stopping the server makes the next-page request fail. The port is kept so the same
        // address can serve again in finally.
        TestApplication.server.stop(0);
        try {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // 1300 ms of looper time, then half a second of real time, let the scroll-triggered
            // request run and fail off the main thread. The final idle then delivers whatever it
            // posted back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // A failed page must not switch the screen to the not-found view.
            assertEquals(View.GONE, activity.findViewById(R.id.lyt_not_found).getVisibility());
        } finally {
            // Restarted in finally, so a failed assert never leaves the server down for later
            // tests.
            TestApplication.startServer(port);
        }
        // Loops until the latest toast reads No More Jobs, failing once 15 seconds of wall time
        // pass. Each pass idles the looper and sleeps briefly so background loads can land.
        long end = System.currentTimeMillis() + 15000;
        while (!"No More Jobs".equals(ShadowToast.getTextOfLatestToast())) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // a user scrolls up and down to the end again
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        // both pages: twelve jobs and two ad slots
        assertEquals(14, list.getAdapter().getItemCount());
        // The last position, 13, must be a job row: the final job of the second page.
        assertEquals("Android Developer", text(row(13), R.id.text_job_title));
    }

    @Test
    public void aRowOpensTheJobAndEveryThirdGoesThroughTheListingAd() throws Exception {
        // Three clicks on the same row must each open job 12, whether or not the ad shows first.
        // Each click therefore waits with peek before reading the intent.
        for (int i = 0; i < 3; i++) {
            row(0).findViewById(R.id.rootLayout).performClick();
            TestUtil.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(JobDetailsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("12", intent.getStringExtra("Id"));
            assertEquals("Visual Merchandiser", intent.getStringExtra("name"));
        }
        // After the third click the counter is back at 0, so the three-click cycle starts over.
        assertEquals(0, Constant.AD_COUNT_LISTING);
    }

    @Test
    public void toolbarSearchOpensSearchActivity() {
        // Idling first ensures the toolbar menu and its search action view exist.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // Passing true submits the query, which must start a search for that text with London as
        // the location.
        searchView.setQuery("nurse", true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("nurse", intent.getStringExtra("search"));
        assertEquals("London", intent.getStringExtra("location"));
    }

    @Test
    public void theHeartSavesAndRemovesTheJob() {
        View row = row(0);
        // Saving must store job 12 and switch the background to the solid heart drawable.
        row.findViewById(R.id.btn_save).performClick();
        assertTrue(db.getFavouriteById("12"));
        assertEquals("Job has been Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.solidheart, shadowOf(row.findViewById(R.id.btn_save).getBackground()).getCreatedFromResId());
        // The saved colour is kept so it can be compared with the unsaved one after the second
        // click.
        int saved = ((GradientDrawable) row.findViewById(R.id.btn_save).getBackground()).getColor().getDefaultColor();

        row.findViewById(R.id.btn_save).performClick();
        assertTrue(!db.getFavouriteById("12"));
        assertEquals("Job has been Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.transparentheart, shadowOf(row.findViewById(R.id.btn_save).getBackground()).getCreatedFromResId());
        // the word stays, and the two states show in colours of their own
        assertEquals(activity.getString(R.string.save_job), ((TextView) row.findViewById(R.id.btn_save)).getText().toString());
        int unsaved = ((GradientDrawable) row.findViewById(R.id.btn_save).getBackground()).getColor().getDefaultColor();
        // The two colours must differ and both be fully opaque: ANDing the alphas yields 0xFF only
        // when each one is 0xFF.
        assertNotEquals(saved, unsaved);
        assertEquals(0xFF, Color.alpha(saved) & Color.alpha(unsaved));
        // No tint list is set, so the drawable's own colour is what shows.
        assertNull(row.findViewById(R.id.btn_save).getBackgroundTintList());
    }
}
