/*
 * Lists jobs fetched from a URL in a vertical list, with a progress bar while loading and a
 * not-found view when nothing comes back. onCreate calls three hooks, getLayoutId, getJobsTitle
 * and getJobsUrl, which subclasses override to reuse the whole flow for other lists. Any subclass
 * fields these hooks use must be set before super.onCreate. The getJobs task fetches in the
 * background, then on the main thread appends the parsed jobs to mListItem and builds the adapter.
 */
package com.brinoro.jobsinuk;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.JobAdapter;
import com.example.item.ItemJob;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

// The job lists: a search, and (through its subclasses) a category's jobs and a provider's own jobs
public class SearchActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    LinearLayout lyt_not_found;
    ArrayList<ItemJob> mListItem;
    JobAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the hook; any replacement layout must hold the toolbar,
        // lyt_not_found, progressBar and vertical_courses_list ids looked up below.
        setContentView(getLayoutId());

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getJobsTitle());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lyt_not_found = findViewById(R.id.lyt_not_found);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.vertical_courses_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mListItem = new ArrayList<>();

        new getJobs().execute(getJobsUrl());
    }

    protected int getLayoutId() {
        return R.layout.activity_category_item;
    }

    protected String getJobsTitle() {
        // Joins role and location with a space and then trims, so a search for "nurse" with an
        // empty location gives the title "nurse".
        return (getIntent().getStringExtra("search") + " " + getIntent().getStringExtra("location")).trim();
    }

    protected String getJobsUrl() {
        // Uri.encode escapes each value, so "care assistant" becomes care%20assistant, and an &
        // typed by the user cannot start a new query parameter.
        return Constant.SEARCH_URL + Uri.encode(getIntent().getStringExtra("search"))
                + "&city=" + Uri.encode(getIntent().getStringExtra("location"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private class getJobs extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // Null, empty or unparsable answers all leave the list empty, which the last line
            // turns into the not-found view.
            if (result != null && result.length() != 0) {
                try {
                    mListItem.addAll(JsonUtils.getJobList(new JSONObject(result).getJSONArray("JOBS_APP")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The adapter is built once the load finishes, even when nothing loaded, so the list
            // still gets an adapter.
            adapter = new JobAdapter(SearchActivity.this, mListItem, recyclerView);
            recyclerView.setAdapter(adapter);
            lyt_not_found.setVisibility(mListItem.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
