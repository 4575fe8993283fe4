/*
 * Checks HomeMain's three lists and its navigation under Robolectric. setUp seeds
 * Constant.city_list with one city, builds the activity, and waits up to 10 seconds until the
 * latest, category and city lists all have adapters. The tests then bind rows by hand, click them
 * and check the intent each click starts. Expected values such as 10 latest jobs and the category
 * IT & Software depend on what the configured server returns.
 */
package com.brinoro.jobsinuk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMainTest {

    HomeMain activity;
    RecyclerView latest, categories, cities;

    @Before
    public void setUp() throws Exception {
        // city_list is static, so it is cleared first to keep values from earlier tests out. The
        // suggestion count of 1 in the second test relies on this.
        Constant.city_list.clear();
        Constant.city_list.add("London");
        activity = Robolectric.buildActivity(HomeMain.class).setup().get();
        latest = activity.findViewById(R.id.vertical_courses_list);
        categories = activity.findViewById(R.id.category_row_list);
        cities = activity.findViewById(R.id.city_row_list);
        TestUtil.idleUntil(() -> latest.getAdapter() != null && categories.getAdapter() != null && cities.getAdapter() != null, 10000);
    }

    private View row(RecyclerView list, int position) {
        // Creating and binding a holder directly gives a row for any position without laying the
        // list out; every row is created as view type 0.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks rootLayout, waits up to 5 seconds for an activity to start, then takes that intent
     * off the queue, so a later click is not answered by this one's intent.
     */
    private Intent click(View row) throws Exception {
        row.findViewById(R.id.rootLayout).performClick();
        TestUtil.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheLatestJobsCategoriesAndCitiesThatOpenTheirScreens() throws Exception {
        assertEquals(10, latest.getAdapter().getItemCount());
        assertEquals("Visual Merchandiser", text(row(latest, 0), R.id.text_job_title));
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("IT & Software", text(row(categories, 0), R.id.text_job_category));
        assertEquals("3", text(row(categories, 0), R.id.num_cat_jobs));
        assertEquals(4, cities.getAdapter().getItemCount());
        assertEquals("London", text(row(cities, 0), R.id.text_job_city));
        assertEquals("5", text(row(cities, 0), R.id.num_city_jobs));

        Intent job = click(row(latest, 0));
        assertEquals(JobDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("12", job.getStringExtra("Id"));
        assertEquals("Visual Merchandiser", job.getStringExtra("name"));

        Intent category = click(row(categories, 0));
        assertEquals(CategoryItemActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("Id"));
        assertEquals("IT & Software", category.getStringExtra("name"));

        // Position 3 is the fourth city row; its click opens SearchActivity with only the location
        // extra checked.
        Intent city = click(row(cities, 3));
        assertEquals(SearchActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("Leeds", city.getStringExtra("location"));
    }

    @Test
    public void searchAndTheThreeButtonsOpenTheirLists() {
        // One suggestion matches the single city seeded in setUp.
        assertEquals(1, ((AutoCompleteTextView) activity.findViewById(R.id.joblocation)).getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.jobrole)).setText("Nurse");
        ((EditText) activity.findViewById(R.id.joblocation)).setText("Leeds");
        activity.findViewById(R.id.searching).performClick();
        // The intent is read right after the click, with no idle step, so the search button must
        // start its activity during performClick.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Nurse", search.getStringExtra("search"));
        assertEquals("Leeds", search.getStringExtra("location"));

        int[] buttons = {R.id.recomendbtn, R.id.categorybtn, R.id.citybtn};
        String[] selections = {"latest", "category", "city"};
        // Each pass takes its own intent off the queue, so button i is checked against
        // selections[i] and not against an earlier start.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(selections[i], intent.getStringExtra("selection"));
        }
    }
}
