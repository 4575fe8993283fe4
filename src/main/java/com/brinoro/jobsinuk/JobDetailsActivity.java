/*
 * Shows one job fetched by the Id extra, with its related jobs below, and lets the user save or
 * unsave it as a favourite in the local database. onCreate wires the views and the save button,
 * then starts getJobDetails. That task's onPostExecute stores the first job object in the job
 * field, fills each text view from a JSON key and sets the save button label. The save click reads
 * its columns from that same job field, and DatabaseHelper is the store that both showSaved and
 * the click consult; the helper opened here is closed in onDestroy.
 */
package com.brinoro.jobsinuk;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.RelatedJobAdapter;
import com.example.db.DatabaseHelper;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailsActivity extends AppCompatActivity {

    /**
     * Job id from the launching intent; it keys both the details URL and the favourite row.
     */
    String Id;
    /**
     * First element of the details answer, set by onPostExecute and read by the save click and by
     * setText.
     */
    JSONObject job;
    DatabaseHelper databaseHelper;
    Button btn_save_job;
    ProgressBar progressBar;
    ScrollView scrollView;
    TextView lyt_not_found;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title comes from the intent, so it shows before the details load.
        toolbar.setTitle(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Id = getIntent().getStringExtra("Id");
        databaseHelper = new DatabaseHelper(getApplicationContext());
        btn_save_job = findViewById(R.id.btn_save_job);
        progressBar = findViewById(R.id.progressBar);
        scrollView = findViewById(R.id.scrollView);
        lyt_not_found = findViewById(R.id.lyt_not_found);
        recyclerView = findViewById(R.id.vertical_courses_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        btn_save_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The button toggles: an existing favourite row is deleted, otherwise a new
                    // one is inserted. Example: a first tap on job 42 inserts row id 42, a second
                    // tap deletes it.
                    if (databaseHelper.getFavouriteById(Id)) {
                        databaseHelper.removeFavouriteById(Id);
                        Toast.makeText(JobDetailsActivity.this, getString(R.string.favourite_remove), Toast.LENGTH_SHORT).show();
                    } else {
                        // Column names must match the favourite table created in DatabaseHelper. A
                        // missing JSON key throws before the insert, so no partial row is written
                        // and the label is not refreshed.
                        ContentValues values = new ContentValues();
                        values.put("id", Id);
                        values.put("title", job.getString("job_name"));
                        values.put("company_name", job.getString("job_company_name"));
                        values.put("date", job.getString("job_date"));
                        values.put("designation", job.getString("job_designation"));
                        values.put("location", job.getString("job_address"));
                        values.put("city", job.getString("city_name"));
                        values.put("salary", job.getString("job_salary"));
                        databaseHelper.addFavourite("favourite", values, null);
                        Toast.makeText(JobDetailsActivity.this, getString(R.string.favourite_add), Toast.LENGTH_SHORT).show();
                    }
                    // Reads the database again rather than flipping the label, so the text matches
                    // what is stored.
                    showSaved();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        new getJobDetails().execute(Constant.JOB_DETAILS_URL + Id);
    }

    private void showSaved() {
        // The label depends only on whether a favourite row with this Id exists.
        btn_save_job.setText(databaseHelper.getFavouriteById(Id) ? R.string.save_job_already : R.string.save_job);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The activity owns this helper, so it closes the helper's database here.
        databaseHelper.close();
        super.onDestroy();
    }

    private class getJobDetails extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Content stays hidden until a job has been filled in.
            scrollView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            try {
                // A null answer becomes an empty array, so it takes the same not-found path as an
                // empty JOBS_APP.
                JSONArray jsonArray = result == null ? new JSONArray() : new JSONObject(result).getJSONArray("JOBS_APP");
                if (jsonArray.length() > 0) {
                    // Only the first element is shown; any further elements are ignored.
                    job = jsonArray.getJSONObject(0);
                    setText(R.id.text_job_title, "job_name");
                    setText(R.id.text_job_company, "job_company_name");
                    setText(R.id.text_job_designation, "job_designation");
                    setText(R.id.text_job_date, "job_date");
                    setText(R.id.text_job_category, "category_name");
                    setText(R.id.text_job_city, "city_name");
                    setText(R.id.text_job_salary, "job_salary");
                    setText(R.id.text_job_qualification, "job_qualification");
                    setText(R.id.text_job_skill, "job_skill");
                    setText(R.id.text_job_description, "job_description");
                    setText(R.id.text_job_address, "job_address");
                    setText(R.id.text_phone, "job_phone");
                    setText(R.id.text_email, "job_mail");
                    setText(R.id.text_website, "job_website");
                    // related_jobs is read from inside the job object and goes through the same
                    // list parser as the other job lists.
                    recyclerView.setAdapter(new RelatedJobAdapter(JobDetailsActivity.this,
                            JsonUtils.getJobList(job.getJSONArray("related_jobs"))));
                    showSaved();
                    scrollView.setVisibility(View.VISIBLE);
                    // Returning here skips the not-found view; reaching the end of the method
                    // means no job or a JSON error.
                    return;
                }
            } catch (JSONException e) {
                // A key missing part way through leaves the earlier fields filled but the scroll
                // view hidden, and the not-found view is then shown.
                e.printStackTrace();
            }
            lyt_not_found.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks the view up on each call and throws JSONException when the key is absent, which ends
     * the fill in onPostExecute.
     */
    private void setText(int viewId, String key) throws JSONException {
        ((TextView) findViewById(viewId)).setText(job.getString(key));
    }
}
