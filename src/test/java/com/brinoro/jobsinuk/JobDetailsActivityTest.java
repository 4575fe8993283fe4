/*
 * Robolectric tests for the job details screen, which is opened with an intent carrying the extras
 * Id and name. open builds the activity and waits until its progress bar is gone. The tests then
 * read the filled views, the related-jobs list and the save button against a DatabaseHelper opened
 * on the application, or the screen shown for an unknown id. The helper is closed after each test.
 */
package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.db.DatabaseHelper;
import com.example.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobDetailsActivityTest {

    DatabaseHelper db;

    @Before
    public void setUp() {
        // A show count of 0 means the related-job click below is expected to start the details
        // screen at once, since the intent is read with no wait or dialog in between.
        Constant.AD_COUNT_SHOW_LISTING = 0;
        db = new DatabaseHelper(MyApplication.getInstance());
    }

    @After
    public void tearDown() {
        db.close();
    }

    private JobDetailsActivity open(String id, String name) throws Exception {
        JobDetailsActivity activity = Robolectric.buildActivity(JobDetailsActivity.class,
                new Intent().putExtra("Id", id).putExtra("name", name)).setup().get();
        // The progress bar turning GONE marks the end of the load, whether or not the job was
        // found; the unknown-id test relies on this as well.
        TestUtil.idleUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE, 10000);
        return activity;
    }

    /**
     * Converts the TextView text to a String so the asserts compare plain strings rather than
     * CharSequence.
     */
    private String text(JobDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheJobAndItsCategorysOtherJobs() throws Exception {
        JobDetailsActivity activity = open("1", "Android Developer");
        assertEquals("Android Developer", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Android Developer", text(activity, R.id.text_job_title));
        assertEquals("Acme Ltd", text(activity, R.id.text_job_company));
        assertEquals("IT & Software", text(activity, R.id.text_job_category));
        assertEquals("London", text(activity, R.id.text_job_city));
        // Description and email are checked only for being non-empty, not for their exact text.
        assertFalse(text(activity, R.id.text_job_description).isEmpty());
        assertFalse(text(activity, R.id.text_email).isEmpty());

        RecyclerView related = activity.findViewById(R.id.vertical_courses_list);
        // The related list must hold two jobs of the same category. Its first row is a different
        // job than the one opened.
        assertEquals(2, related.getAdapter().getItemCount());
        // Creating and binding a holder by hand fills row 0 without needing the RecyclerView to
        // lay itself out.
        RecyclerView.ViewHolder holder = related.getAdapter().createViewHolder(related, 0);
        related.getAdapter().bindViewHolder(holder, 0);
        assertEquals("Web Developer", ((TextView) holder.itemView.findViewById(R.id.text_job_title)).getText().toString());
        holder.itemView.findViewById(R.id.rootLayout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Clicking a related job opens another details screen for that job's own Id, here 3.
        assertEquals("3", intent.getStringExtra("Id"));
    }

    @Test
    public void saveJobSavesThenRemovesIt() throws Exception {
        JobDetailsActivity activity = open("4", "Staff Nurse");
        Button save = activity.findViewById(R.id.btn_save_job);
        assertEquals(activity.getString(R.string.save_job), save.getText().toString());

        // The first click stores the job and switches the button to its already-saved text. The
        // second click deletes it and switches back, and a toast reports each step.
        save.performClick();
        // getFavouriteById reports whether the id is stored, so one call checks both states.
        assertTrue(db.getFavouriteById("4"));
        assertEquals("Staff Nurse", db.getFavourite().get(0).getJobName());
        assertEquals("Job has been Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.save_job_already), save.getText().toString());

        save.performClick();
        assertFalse(db.getFavouriteById("4"));
        assertEquals("Job has been Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.save_job), save.getText().toString());
    }

    @Test
    public void anUnknownJobSaysNoJobFound() throws Exception {
        // Id 999 is absent from the data: the not-found view must show its message while the
        // scroll view of details is hidden.
        JobDetailsActivity activity = open("999", "Gone");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_not_found).getVisibility());
        assertEquals(activity.getString(R.string.no_job_found), text(activity, R.id.lyt_not_found));
        assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());
    }
}
