/*
 * Shows a paged list of the latest jobs fetched as JSON, with a search box in the action bar that
 * opens SearchActivity. onCreateView sets up the list and, when the network is up, starts a
 * getLatest task for page 1. The task parses each page into mListItem, inserting native-ad items,
 * then either builds the adapter through displayData (first page) or refreshes it (later pages).
 * displayData's load-more listener raises page and starts the next task, so page, isFirst,
 * isLoadMore and adcount are state shared between the listener and the task.
 */
package com.example.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.JobAdapter;
import com.example.db.DatabaseHelper;
import com.example.item.ItemJob;
import com.example.item.ItemSettings;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.example.util.OnLoadMoreListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brinoro.jobsinuk.R;
import com.brinoro.jobsinuk.SearchActivity;
import com.tmclients.technoutils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestFragment extends Fragment {

    /**
     * Created in displayData after the first page arrives; later pages only notify it.
     */
    JobAdapter adapter;
    /**
     * Backing list shared with the adapter; each page is appended and the list is never cleared,
     * and during load-more it briefly holds a null entry at the end.
     */
    ArrayList<ItemJob> mListItem;
    private LinearLayout lyt_not_found;
    private ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Set from the response's total_records field and compared with page to decide whether
     * load-more may request again.
     */
    int totalPage;
    ProgressDialog pDialog;
    Button btn_save;
    private DatabaseHelper databaseHelper;
    Context context;
    /**
     * Set by each response to page <= totalPage; when false, the load-more listener only shows a
     * toast.
     */
    boolean isLoadMore = false;
    /**
     * True until the first load-more; it switches the task between full-screen progress plus
     * displayData and an in-place adapter refresh.
     */
    boolean isFirst = true;
    /**
     * One-based page number appended to LATEST_URL; raised before each load-more request and
     * lowered again when that request returns nothing.
     */
    int page = 1;
    /**
     * Counts parsed jobs across all pages, so native-ad spacing carries over page boundaries.
     */
    int adcount = 0;

    private ItemSettings settings;
    private Logger logger;
    InterstitialAd interstitialAd;
    String STATUS;
    int Id;
    /**
     * Most recently started fetch, kept so onDestroyView can cancel it.
     */
    AsyncTask<String, Void, String> task;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.row_recyclerview, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.menu_latest));
        mListItem = new ArrayList<>();

        logger = new Logger(getActivity(), Constant.LOGGERSAVINGKEY, "JOBS_APP");

        // Fields outlive view recreation while the fragment instance lives, so settings is built
        // from Constant only once.
        if (settings == null) {
            settings = new ItemSettings(Constant.isBannerAd,
                    Constant.adMobBannerId,
                    Constant.homeBanner,
                    Constant.homeBannerId,
                    Constant.fbBannerId,
                    Constant.adMobPublisherId,
                    Constant.isSplashInterstitialAd,
                    Constant.isListingInterstitial,
                    Constant.isCategoryInterstitial,
                    Constant.isHomeInterstitial,
                    Constant.isLatestBtnInterstitial,
                    Constant.adMobSplashInterstitialId,
                    Constant.app_open_ad_splash_id,
                    Constant.adMobListingInterstitialId,
                    Constant.adMobCategoryInterstitialId,
                    Constant.adMobHomeInterstitialId,
                    Constant.adMobLatestBtnInterstitialId,
                    Constant.fbSplashInterstitialId,
                    Constant.fbListingInterstitialId,
                    Constant.fbCategoryInterstitialId,
                    Constant.fbHomeInterstitialId,
                    Constant.fbLatestBtnInterstitialId,
                    Constant.AD_COUNT_SHOW_LISTING,
                    Constant.AD_COUNT_SHOW_CATEGORY,
                    Constant.AD_COUNT_SHOW_HOME,
                    Constant.AD_COUNT_SHOW_LATESTBTN,
                    Constant.isNativeAd,
                    Constant.nativeID,
                    Constant.NATIVE_MAIN_AD_COUNT,
                    Constant.isNativeHomeAd,
                    Constant.nativeHomeId);
        }

        lyt_not_found = root.findViewById(R.id.lyt_not_found);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.vertical_courses_list);
        recyclerView.setHasFixedSize(true);
        recyclerView
                .setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        setHasOptionsMenu(true);

        btn_save = root.findViewById(R.id.btn_save);
        databaseHelper = new DatabaseHelper(context);


        // Without a network no request is made and neither the progress bar nor the not-found
        // layout is changed.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            task = new getLatest().execute(Constant.LATEST_URL + "&page=" + page);
        }

        return root;
    }

    /**
     * Attaches a new adapter over mListItem and wires load-more; a first page that yielded no
     * items leaves the adapter empty, so the not-found layout is shown.
     */
    private void displayData() {
        adapter = new JobAdapter(getActivity(), mListItem, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLoadMore) {
                    // The null entry is a placeholder at the end of the list; it is removed again
                    // before the next page is requested.
                    mListItem.add(null);
                    // Deferred with post so the adapter is not notified from inside the callback
                    // that triggered onLoadMore.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemInserted(mListItem.size() - 1);
                        }
                    });

                    // After 1200 ms the placeholder is dropped, isFirst is cleared so the task
                    // takes the refresh path, and the next page is fetched; from page 1 the URL
                    // ends in "&page=2".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListItem.remove(mListItem.size() - 1);
                            // After the removal the size equals the placeholder's old index, so
                            // that index is what is reported.
                            adapter.notifyItemRemoved(mListItem.size());

                            isFirst = false;
                            page = page + 1;
                            task = new getLatest().execute(Constant.LATEST_URL + "&page=" + page);
                        }
                    }, 1200);
                } else {
                    Toast.makeText(getActivity(), "No More Jobs", Toast.LENGTH_LONG).show();
                }
            }
        });
        if (adapter.getItemCount() == 0)
            lyt_not_found.setVisibility(View.VISIBLE);
        else
            lyt_not_found.setVisibility(View.GONE);
    }


    /**
     * Fetches one page URL off the main thread and merges the parsed jobs into mListItem in
     * onPostExecute.
     */
    private class getLatest extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isFirst)
                showProgress(true);
        }

        @Override
        protected String doInBackground(String... params) {
            // A null or empty result is treated as a failed fetch in onPostExecute.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (isFirst)
                showProgress(false);
            if (result != null && result.length() != 0) {
                try {

                    JSONObject mainJson = new JSONObject(result);
                    JSONObject json = mainJson.getJSONObject("JOBS_APP");

                    // With total_records 3, page 3 still allows another request and page 4 does
                    // not.
                    totalPage = json.getInt("total_records");
                    isLoadMore = page <= totalPage;
                    JSONArray jsonarray = json.getJSONArray("job_info");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        ItemJob objItem = new ItemJob();

                        adcount = adcount + 1;
                        // With NATIVE_MAIN_AD_COUNT 5, entries 0–3 are added as jobs (adcount
                        // 1–4); entry 4 brings adcount to 5 and becomes a native item, adcount
                        // resets and i steps back, so entry 4 is then added as a job with adcount
                        // 1. A value of 0 never matches, since adcount is at least 1 when
                        // compared.
                        if (adcount == Constant.NATIVE_MAIN_AD_COUNT) {
                            adcount = 0;
                            objItem.setNative(true);
                            objItem.setId(jsonobject.getString("id"));
                            objItem.setJobName(jsonobject.getString("job_name"));
                            objItem.setJobCompanyName(jsonobject.getString("job_company_name"));
                            objItem.setJobDate(jsonobject.getString("job_date"));
                            objItem.setJobDesignation(jsonobject.getString("job_designation"));
                            objItem.setJobCity(jsonobject.getString("city_name"));
                            objItem.setJobCategory(jsonobject.getString("category_name"));
                            objItem.setJobSalary(jsonobject.getString("job_salary"));
                            // the same entry is added again as a regular job after the native ad slot
                            i = i - 1;
                        } else {
                            objItem.setNative(false);
                            objItem.setId(jsonobject.getString("id"));
                            objItem.setJobName(jsonobject.getString("job_name"));
                            objItem.setJobCompanyName(jsonobject.getString("job_company_name"));
                            objItem.setJobDate(jsonobject.getString("job_date"));
                            objItem.setJobDesignation(jsonobject.getString("job_designation"));
                            objItem.setJobCity(jsonobject.getString("city_name"));
                            objItem.setJobCategory(jsonobject.getString("category_name"));
                            objItem.setJobSalary(jsonobject.getString("job_salary"));
                        }
                        mListItem.add(objItem);
                    }

                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                // The first page builds the adapter; a later page notifies it of the appended
                // items and calls setLoaded, as the failure branch also does.
                if (isFirst)
                    displayData();
                else {
                    adapter.notifyDataSetChanged();
                    adapter.setLoaded();

                }
            } else if (isFirst) {
                lyt_not_found.setVisibility(View.VISIBLE);

            } else {
                // a later page that did not come: the list stays, and the next scroll asks for it again
                page = page - 1;
                adapter.setLoaded();
            }
        }
    }

    /**
     * True shows the spinner and hides the list and the not-found layout; false shows the list but
     * leaves the not-found layout for displayData or the failure branch to set.
     */
    private void showProgress(boolean b) {
        if (b) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lyt_not_found.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        // Losing focus collapses the search item and clears its text, so no stale query remains.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchMenuItem);
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submit passes the query, plus the saved_city string as location, to
                // SearchActivity; returning false keeps SearchView's default submit handling.
                Intent i = new Intent(getActivity(), SearchActivity.class);
                i.putExtra("search", query);
                i.putExtra("location", getString(R.string.saved_city));
                startActivity(i);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Shows a progress dialog that the back button cannot dismiss, and keeps it in pDialog.
     */
    public void Loaddialog() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a load still running would fill a list that is no longer shown
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * Requests a Google interstitial only when the logger reports "ACTIVE" and the listing setting
     * is "google"; in every other case, including a NullPointerException from a null status or
     * setting, interstitialAd is left null.
     */
    private void loadInterstitialAd() {
        STATUS = logger.RETURNADSTATUS();
        try {
            if (STATUS.equals("ACTIVE"))
                if (settings.getIsListingInterstitial().equals("google")) {
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    InterstitialAd.load(getActivity(), settings.getAdMobListingInterstitialId(), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            // The callback parameter shadows the field, so the field is reached
                            // through LatestFragment.this; the ad is then handed to the adapter,
                            // which displayData must already have created.
                            LatestFragment.this.interstitialAd = interstitialAd;
                            adapter.setInterstitialAd(LatestFragment.this.interstitialAd);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // No parameter shadows the name here, so this clears the fragment's
                            // field.
                            interstitialAd = null;
                        }
                    });
                } else {
                    interstitialAd = null;
                }
            else {
                interstitialAd = null;
            }
        } catch (NullPointerException e) {
            interstitialAd = null;
        }
    }
}
