/*
 * Builds the job seeker's home screen: a role field and a city field with suggestions start a
 * search, three buttons open MainActivity on a chosen list, and three horizontal rows preview the
 * latest jobs, categories and cities. One background task fetches all three feeds in turn. Its
 * result array keeps the order of the URLs passed to execute, so index 0 is latest jobs, 1
 * categories and 2 cities. Each row gets its adapter only when its own feed parses; until then
 * that row stays empty.
 */
package com.brinoro.jobsinuk;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.FeaturedCategoryAdapter;
import com.example.adapter.FeaturedCityAdapter;
import com.example.adapter.FeaturedLatestJobAdapter;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The signed-in job seeker's home
public class HomeMain extends AppCompatActivity {

    EditText jobrole;
    AutoCompleteTextView joblocation;
    Button searching, recomendbtn, categorybtn, citybtn;
    RecyclerView recyclerViewLatest, recyclerViewCategory, recyclerViewCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);

        jobrole = findViewById(R.id.jobrole);
        joblocation = findViewById(R.id.joblocation);
        searching = findViewById(R.id.searching);
        recomendbtn = findViewById(R.id.recomendbtn);
        categorybtn = findViewById(R.id.categorybtn);
        citybtn = findViewById(R.id.citybtn);
        recyclerViewLatest = findViewById(R.id.vertical_courses_list);
        recyclerViewCategory = findViewById(R.id.category_row_list);
        recyclerViewCity = findViewById(R.id.city_row_list);
        // All three rows scroll sideways; a RecyclerView lays nothing out without a layout
        // manager, so these are set before any adapter arrives.
        recyclerViewLatest.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Suggestions come from the fixed city list in Constant; the field still accepts any typed
        // text.
        joblocation.setAdapter(new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, Constant.city_list));

        searching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are sent as typed, even when empty, and SearchActivity builds its
                // title and query URL from these two extras.
                Intent intent = new Intent(HomeMain.this, SearchActivity.class);
                intent.putExtra("search", jobrole.getText().toString());
                intent.putExtra("location", joblocation.getText().toString());
                startActivity(intent);
            }
        });
        // Each button passes a selection extra naming the list to open: latest, category or city.
        recomendbtn.setOnClickListener(v -> openMain("latest"));
        categorybtn.setOnClickListener(v -> openMain("category"));
        citybtn.setOnClickListener(v -> openMain("city"));

        // The argument order fixes the index each answer has in onPostExecute, so reordering here
        // means reordering the reads there.
        new getHome().execute(Constant.LATEST_URL, Constant.CATEGORY_URL, Constant.CITY_URL);
    }

    private void openMain(String selection) {
        Intent intent = new Intent(HomeMain.this, MainActivity.class);
        intent.putExtra("selection", selection);
        startActivity(intent);
    }

    private class getHome extends AsyncTask<String, Void, String[]> {

        @Override
        protected String[] doInBackground(String... params) {
            // The fetches run one after another on the same background thread, so the wait is the
            // sum of all three; results has one slot per URL.
            String[] results = new String[params.length];
            for (int i = 0; i < params.length; i++) {
                results[i] = JsonUtils.getJSONString(params[i]);
            }
            return results;
        }

        @Override
        protected void onPostExecute(String[] results) {
            super.onPostExecute(results);
            // each list stands alone: a bad answer for one leaves the others shown
            try {
                // The latest-jobs feed nests its array under JOBS_APP and then job_info, unlike
                // the other two feeds, which put the array directly under JOBS_APP.
                if (results[0] != null) {
                    JSONArray jobs = new JSONObject(results[0]).getJSONObject("JOBS_APP").getJSONArray("job_info");
                    recyclerViewLatest.setAdapter(new FeaturedLatestJobAdapter(HomeMain.this, JsonUtils.getJobList(jobs)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (results[1] != null) {
                    JSONArray categories = new JSONObject(results[1]).getJSONArray("JOBS_APP");
                    recyclerViewCategory.setAdapter(new FeaturedCategoryAdapter(HomeMain.this, JsonUtils.getCategoryList(categories)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (results[2] != null) {
                    JSONArray cities = new JSONObject(results[2]).getJSONArray("JOBS_APP");
                    recyclerViewCity.setAdapter(new FeaturedCityAdapter(HomeMain.this, JsonUtils.getCityList(cities)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
