/*
 * Reuses SearchActivity's job list for the provider's own postings, swapping in its own layout,
 * the stored user name as the title and a URL built from the stored user id. It also adds a logout
 * menu. Because SearchActivity.onCreate asks for the title and URL, MyApp must be set before
 * super.onCreate runs.
 */
package com.brinoro.jobsinuk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.example.util.Constant;

// The signed-in job provider's home: the jobs this provider posted, listed as SearchActivity lists a search
public class JobProviderMainActivity extends SearchActivity {

    MyApplication MyApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because the parent calls getJobsTitle and getJobsUrl
        // from there and both read MyApp.
        MyApp = MyApplication.getInstance();
        super.onCreate(savedInstanceState);
        // This screen is the provider's home, so the up arrow that the parent turns on is turned
        // off again.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider_main;
    }

    @Override
    protected String getJobsTitle() {
        return MyApp.getUserName();
    }

    @Override
    protected String getJobsUrl() {
        // Example: a stored user id of 7 gives PROVIDER_JOBS_URL followed by 7.
        return Constant.PROVIDER_JOBS_URL + MyApp.getLoginUserId();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_logout) {
            Logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void Logout() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.menu_logout))
                .setMessage(getString(R.string.logout_msg))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the login flag is cleared; the saved id, name and email stay in
                        // preferences until the next sign-in overwrites them.
                        MyApp.saveIsLogin(false);
                        Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                        // These flags start sign-in as the root of a fresh task, so Back cannot
                        // return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
