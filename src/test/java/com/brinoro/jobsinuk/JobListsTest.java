/*
 * Robolectric tests for the screens that list jobs in vertical_courses_list, found by search text
 * and city, by category, or by a signed-in provider. open builds any of them from an intent and
 * waits for the list to get an adapter. titles binds each row to collect its title, and notFound
 * reports which of the two states is showing. The provider test also signs out through the toolbar
 * menu.
 */
package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// SearchActivity, CategoryItemActivity and JobProviderMainActivity: the job lists
@RunWith(RobolectricTestRunner.class)
public class JobListsTest {

    @Before
    public void setUp() {
        Constant.AD_COUNT_SHOW_LISTING = 0;
    }

    /**
     * Generic, so each test gets its own activity type back without a cast; every screen here must
     * use the same list id.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.vertical_courses_list);
        // The adapter appears only once the load ends, so its presence is the cue to start reading
        // rows.
        TestUtil.idleUntil(() -> list.getAdapter() != null, 10000);
        return activity;
    }

    private List<String> titles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.vertical_courses_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each holder is created as view type 1 whatever the position, so this helper suits
            // lists whose rows are all of one kind.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 1);
            list.getAdapter().bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.text_job_title)).getText().toString());
        }
        return titles;
    }

    private Intent search(String text, String city) {
        return new Intent().putExtra("search", text).putExtra("location", city);
    }

    private String notFound(Activity activity) {
        // Returns a word rather than a boolean, so a failing assert prints which state was
        // actually seen.
        return activity.findViewById(R.id.lyt_not_found).getVisibility() == View.VISIBLE ? "not found" : "list";
    }

    @Test
    public void searchListsTheMatchingJobsOfTheCity() throws Exception {
        SearchActivity activity = open(SearchActivity.class, search("developer", "London"));
        // Order is checked, not just membership. The toolbar title joins the search text and the
        // city with a single space.
        assertEquals("[Java Developer, Android Developer]", titles(activity).toString());
        assertEquals("developer London", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("list", notFound(activity));

        // Empty search text still lists the city's jobs, two of them in Leeds.
        assertEquals("[Sales Assistant, Care Assistant]", titles(open(SearchActivity.class, search("", "Leeds"))).toString());

        // A city with an ampersand and no match must give an empty list and the not-found view
        // rather than a failure.
        SearchActivity none = open(SearchActivity.class, search("astronaut", "London & Leeds"));
        assertTrue(titles(none).isEmpty());
        assertEquals("not found", notFound(none));
    }

    @Test
    public void categoryListsItsJobsOnly() throws Exception {
        // Category 2 must list exactly three jobs, including Staff Nurse, and use the name extra
        // as its title.
        CategoryItemActivity activity = open(CategoryItemActivity.class, new Intent().putExtra("Id", "2").putExtra("name", "Healthcare"));
        assertEquals(3, titles(activity).size());
        assertTrue(titles(activity).contains("Staff Nurse"));
        assertEquals("Healthcare", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void providerSeesTheirOwnJobsAndLogsOut() throws Exception {
        MyApplication app = MyApplication.getInstance();
        // Login state goes into the application before the screen opens, because the screen is
        // built after it. Provider id 3 is the one whose jobs should appear.
        app.saveLogin("3", "Northwind Care", "hr@northwind.example");
        app.saveIsJobProvider(true);
        app.saveIsLogin(true);
        JobProviderMainActivity activity = open(JobProviderMainActivity.class, new Intent());
        List<String> titles = titles(activity);
        // Five jobs belong to this provider, and a job from another provider must not appear.
        assertEquals(5, titles.size());
        assertTrue(titles.contains("Visual Merchandiser"));
        assertFalse(titles.contains("Android Developer"));

        // Idling first lets the toolbar menu be inflated before its logout item is triggered.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming must clear the login flag, start sign-in and finish the provider screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getIsLogin());
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
