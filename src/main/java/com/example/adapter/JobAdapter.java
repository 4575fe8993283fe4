/*
 * Shows a scrollable list of job postings with native ad rows, loading-spinner rows and a per-row
 * favourite toggle, and opens a job's detail screen when its row is tapped. Rows are read straight
 * from the caller's list, and a copy taken at construction lets filter rebuild that list by job
 * title. A scroll listener asks the OnLoadMoreListener for more rows near the end of the list,
 * then stays quiet until setLoaded is called. Every Nth row tap, counted in
 * Constant.AD_COUNT_LISTING, first tries to load and show an interstitial, and the details open
 * once the ad closes, fails, or is skipped. Ads depend on the logger's status being "ACTIVE" and
 * on the settings snapshot built in the constructor.
 */
package com.example.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.db.DatabaseHelper;
import com.example.item.ItemJob;
import com.example.item.ItemSettings;
import com.example.util.ADTYPE;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.example.util.NativeAd;
import com.example.util.OnLoadMoreListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brinoro.jobsinuk.JobDetailsActivity;
import com.brinoro.jobsinuk.MyApplication;
import com.brinoro.jobsinuk.R;
import com.tmclients.technoutils.Logger;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.ItemRowHolder> {
    /**
     * Overwritten on every bind with the id of the row bound most recently; within this class it
     * is only written.
     */
    String Id;
    /**
     * Copy of the rows passed to the constructor; filter searches only this list, so rows the
     * caller appends to dataList later are never matched by filter.
     */
    private ArrayList<ItemJob> arraylist;
    /**
     * The caller's own list, used directly: filter clears and refills it in place, so the caller
     * sees the same contents. A null entry stands for a progress row.
     */
    private ArrayList<ItemJob> dataList;
    /**
     * Replaced by a new helper on each bind; favourite click listeners read this field when
     * clicked, so they use whichever helper was created last.
     */
    private DatabaseHelper db;
    /**
     * Holds the interstitial most recently loaded by a row tap, or the one passed to
     * setInterstitialAd.
     */
    private InterstitialAd interstitialAd;
    private int lastVisibleItem;
    /**
     * Set true once a load-more request fires and cleared only by setLoaded; while true, scrolling
     * sends no further requests.
     */
    private boolean loading;
    private Context mContext;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Shared dialog created by Loaddialog and dismissed by the interstitial callbacks; ApplyJob
     * keeps its own dialog field instead.
     */
    ProgressDialog pDialog;
    private int totalItemCount;
    /**
     * With a value of 1, a list of 20 rows requests more once the last visible position reaches
     * 19, because 20 <= 19 + 1.
     */
    private int visibleThreshold = 1;
    MyApplication MyApp;
    private Logger logger;
    /**
     * Latest result of logger.RETURNADSTATUS(); ads are requested only when it equals "ACTIVE".
     */
    String STATUS;
    /**
     * Ad configuration copied from Constant in the constructor; ad unit ids, on/off flags and the
     * listing ad interval are read from here.
     */
    private ItemSettings settings;

    /**
     * Passes its first argument to JsonUtils.getJSONString off the main thread and shows each
     * message in the reply as a toast, with a blocking dialog while it waits.
     */
    private class ApplyJob extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            this.pDialog = new ProgressDialog(mContext);
            this.pDialog.setMessage("Loading...");
            this.pDialog.setCancelable(false);
            this.pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only strings[0] is used, so execute must get at least one argument or this throws
            // ArrayIndexOutOfBoundsException.
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any early return, so it never stays on screen after
            // the task ends.
            if (this.pDialog != null && this.pDialog.isShowing()) {
                this.pDialog.dismiss();
            }
            // A null or empty reply shows the "nodata" string and nothing is parsed.
            if (result == null || result.length() == 0) {
                showToast(mContext.getString(R.string.nodata));
                return;
            }
            try {
                // Expects an object holding an array under "JOBS_APP" whose elements each carry
                // "msg"; two elements give two toasts. If an element fails to parse, the error is
                // printed, and toasts for earlier elements have already been shown.
                JSONArray jsonArray = new JSONObject(result).getJSONArray("JOBS_APP");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject task = jsonArray.getJSONObject(i);
                    showToast(task.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Common base so onCreateViewHolder can return any row kind; it keeps no views of its own.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        public ItemRowHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row shown for null entries in dataList while more jobs load.
     */
    public class ProgressViewHolder extends ItemRowHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Looks up a job row's views once so binding needs no further findViewById calls; it also
     * wraps native ad rows, whose layout comes from a different file.
     */
    public class ContentViewHolder extends ItemRowHolder {
        public Button btnApplyJob;
        public ImageView image;
        public TextView jobAddress;
        public TextView jobTitle;
        public TextView jobcategory;
        public TextView companyTitle;
        public TextView jobDate;
        public TextView jobDesignation;
        public LinearLayout lyt_parent;
        public TextView jobsalary;
        public TextView jobcity;
        public Button btn_save;
        public LinearLayout lcity;
        public LinearLayout lsalary;
        public LinearLayout ltype;

        public ContentViewHolder(View itemView) {
            super(itemView);
            this.jobTitle = itemView.findViewById(R.id.text_job_title);
            this.companyTitle = itemView.findViewById(R.id.text_job_company);
            this.jobDate = itemView.findViewById(R.id.text_job_date);
            this.jobDesignation = itemView.findViewById(R.id.text_job_designation);
            this.lyt_parent = itemView.findViewById(R.id.rootLayout);
            this.jobsalary = itemView.findViewById(R.id.text_job_salary);
            this.jobcity = itemView.findViewById(R.id.text_job_city);
            this.btn_save = itemView.findViewById(R.id.btn_save);
            this.lcity = itemView.findViewById(R.id.lcity);
            this.lsalary = itemView.findViewById(R.id.lsalary);
            this.ltype = itemView.findViewById(R.id.ltype);
        }
    }



    /**
     * View type values returned by getItemViewType; native ad rows use the literal 2.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * Each context use that involves ads casts mContext to Activity, so a non-Activity context
     * throws ClassCastException once an ad is shown. Load-more only works when the RecyclerView
     * already has its layout manager set.
     */
    public JobAdapter(Context context, ArrayList<ItemJob> dataList, RecyclerView recyclerView) {
        this.dataList = dataList;
        mContext = context;
        arraylist = new ArrayList<>();
        // Taken before any filter call so an empty filter can restore the full list.
        arraylist.addAll(this.dataList);
        this.MyApp = MyApplication.getInstance();
        this.logger = new Logger(mContext, Constant.LOGGERSAVINGKEY, "JOBS_APP");
        // Values are copied at construction, so later changes to Constant's ad fields do not reach
        // this adapter.
        if (this.settings == null) {
            settings = new ItemSettings(Constant.isBannerAd, Constant.adMobBannerId, Constant.homeBanner, Constant.homeBannerId, Constant.fbBannerId, Constant.adMobPublisherId
                    , Constant.isSplashInterstitialAd, Constant.isListingInterstitial
                    , Constant.isCategoryInterstitial, Constant.isHomeInterstitial
                    , Constant.isLatestBtnInterstitial
                    , Constant.adMobSplashInterstitialId, Constant.app_open_ad_splash_id, Constant.adMobListingInterstitialId, Constant.adMobCategoryInterstitialId
                    , Constant.adMobHomeInterstitialId, Constant.adMobLatestBtnInterstitialId
                    , Constant.fbSplashInterstitialId, Constant.fbListingInterstitialId
                    , Constant.fbCategoryInterstitialId, Constant.fbHomeInterstitialId
                    , Constant.fbLatestBtnInterstitialId
                    , Constant.AD_COUNT_SHOW_LISTING, Constant.AD_COUNT_SHOW_CATEGORY
                    , Constant.AD_COUNT_SHOW_HOME, Constant.AD_COUNT_SHOW_LATESTBTN
                    , Constant.isNativeAd, Constant.nativeID, Constant.NATIVE_MAIN_AD_COUNT, Constant.isNativeHomeAd, Constant.nativeHomeId);
        }
        // Other layout managers get no scroll listener and so never trigger load-more.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Recomputed on every scroll event, so the check below always compares the
                    // current count against the current last visible position.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so a listener added later still
                        // waits for setLoaded.
                        loading = true;
                    }
                }
            });
        }
    }

    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 marks native ad rows, as returned by getItemViewType.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_native_admob, parent, false);
            LinearLayout ad_view_container = view.findViewById(R.id.admob_native_container);
            // The ad is requested when the holder is created, not when it is bound, and binding
            // does nothing for type 2, so a recycled native holder keeps the ad view it first got.
            STATUS = logger.RETURNADSTATUS();
            if (STATUS.equals("ACTIVE")) {
                if (settings.getIsNativeAd().equals("on")) {
                    // Requires mContext to be an Activity; the native ad is placed into
                    // ad_view_container.
                    new NativeAd(mContext).ShowNativeAd((Activity) mContext, ADTYPE.ADMOB, settings.getNativeId(), "JOB",
                            ad_view_container,
                            0,0,
                            R.layout.layout_ad_native, R.id.ad_headline, R.id.ad_body, R.id.ad_advertiser, R.id.ad_call_to_action
                    ,R.id.ad_price, R.id.ad_stars, R.id.ad_store);
                }
            }
            // Job-row views absent from the native layout come back null from findViewById;
            // binding never touches them for this type.
            return new ContentViewHolder(view);
        } else if (viewType == VIEW_ITEM) {
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_job, parent, false));
        } else {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false));
        }
    }

    public void onBindViewHolder(ItemRowHolder holder, int position) {
        // Native rows need no binding; their content was set up in onCreateViewHolder.
        if (holder.getItemViewType() == 2) {
        } else if (holder.getItemViewType() == VIEW_ITEM) {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // getItemViewType returned VIEW_ITEM for this position, so the entry is not null.
            final ItemJob singleItem = this.dataList.get(position);
            contentViewHolder.jobTitle.setText(singleItem.getJobName());
            contentViewHolder.companyTitle.setText(singleItem.getJobCompanyName());
            contentViewHolder.jobDate.setText(singleItem.getJobDate());
            contentViewHolder.jobDesignation.setText(singleItem.getJobDesignation());
            contentViewHolder.jobcity.setText(singleItem.getJobCity());
            contentViewHolder.jobsalary.setText(singleItem.getJobSalary());
            // Visibility is set in both branches because holders are recycled: without the else, a
            // holder first bound to an "N/A" salary would keep the salary section hidden for a
            // later job that has one.
            if (contentViewHolder.jobsalary.getText().equals("N/A")) {
                contentViewHolder.lsalary.setVisibility(View.GONE);
            }else {
                contentViewHolder.lsalary.setVisibility(View.VISIBLE);
            }
            if (contentViewHolder.jobcity.getText().equals("N/A")) {
                contentViewHolder.lcity.setVisibility(View.GONE);
            }else {
                contentViewHolder.lcity.setVisibility(View.VISIBLE);
            }
            if (contentViewHolder.jobDesignation.getText().equals("N/A")){
                contentViewHolder.ltype.setVisibility(View.GONE);
            }else {
                contentViewHolder.ltype.setVisibility(View.VISIBLE);
            }
            // A new listener per bind captures this row's singleItem, so a recycled holder opens
            // the job it currently shows.
            contentViewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The counter lives in Constant, so taps across every screen that shares it
                    // add up. With AD_COUNT_SHOW_LISTING at 3, taps one and two open details
                    // directly; tap three resets to 0 and tries an ad. A value of 0 or less never
                    // matches, so no ad is tried.
                    Constant.AD_COUNT_LISTING = Constant.AD_COUNT_LISTING + 1;
                    if (Constant.AD_COUNT_LISTING == settings.getAD_COUNT_SHOW_LISTING()) {
                        Constant.AD_COUNT_LISTING = 0;
                        STATUS = logger.RETURNADSTATUS();
                        // A NullPointerException anywhere in the ad path, such as a null status or
                        // setting, falls back to opening the details.
                        try {
                            if (STATUS.equals("ACTIVE")) {
                                if (settings.getIsListingInterstitial().equals("google")) {
                                    // The dialog blocks the screen until one of the callbacks
                                    // below dismisses it.
                                    Loaddialog();
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    InterstitialAd.load(mContext,settings.getAdMobListingInterstitialId(), adRequest,
                                            new InterstitialAdLoadCallback(){
                                                @Override
                                                public void onAdLoaded(InterstitialAd ads) {
                                                    super.onAdLoaded(ads);
                                                    interstitialAd = ads;
                                                    interstitialAd.show((Activity) mContext);
                                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                                        @Override
                                                        public void onAdClicked() {
                                                            super.onAdClicked();
                                                            if (settings.getIsListingInterstitial().equals("google")) {
                                                                logger.LOGACTIVITY(Constant.POST_USERSTATUS, "JOB_INTERSTITAL_ADMOB");
                                                            } else if (settings.getIsListingInterstitial().equals("facebook")) {
                                                                logger.LOGACTIVITY(Constant.POST_USERSTATUS, "JOB_INTERSTITAL_ADMOB");
                                                            }
                                                            Constant.SPLASHADVIEWS++;
                                                            if (Constant.SPLASHADVIEWS >= Constant.TOTALADVIEWS) {
                                                                logger.LOGSTATUS(Constant.UPDATE_USERSTATUS, "BLOCKED");
                                                            }
                                                        }
                                                        @Override
                                                        public void onAdDismissedFullScreenContent() {
                                                            super.onAdDismissedFullScreenContent();
                                                            // ADCLOSED counts dismissals and wraps: with
                                                            // TOTALADCLOSE at 3, it goes 1, 2, then back to 0 on
                                                            // the third close.
                                                            Constant.ADCLOSED++;
                                                            if (Constant.ADCLOSED >= Constant.TOTALADCLOSE) {
                                                                Constant.ADCLOSED = 0;
                                                            }
                                                            // Details open only after the ad is closed, so the
                                                            // user lands on the detail screen when leaving the
                                                            // ad.
                                                            pDialog.dismiss();
                                                            Intent intent = new Intent(mContext, JobDetailsActivity.class);
                                                            intent.putExtra("Id", singleItem.getId());
                                                            intent.putExtra("name", singleItem.getJobName());
                                                            mContext.startActivity(intent);
                                                        }

                                                        @Override
                                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                            super.onAdFailedToShowFullScreenContent(adError);
                                                            pDialog.dismiss();
                                                            Intent intent = new Intent(mContext, JobDetailsActivity.class);
                                                            intent.putExtra("Id", singleItem.getId());
                                                            intent.putExtra("name", singleItem.getJobName());
                                                            mContext.startActivity(intent);
                                                        }
                                                        @Override
                                                        public void onAdShowedFullScreenContent() {
                                                            super.onAdShowedFullScreenContent();
                                                        }

                                                        @Override
                                                        public void onAdImpression() {
                                                            super.onAdImpression();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onAdFailedToLoad(LoadAdError adError) {
                                                    super.onAdFailedToLoad(adError);
                                                    pDialog.dismiss();
                                                    Intent intent = new Intent(mContext, JobDetailsActivity.class);
                                                    intent.putExtra("Id", singleItem.getId());
                                                    intent.putExtra("name", singleItem.getJobName());
                                                    mContext.startActivity(intent);
                                                }
                                            });
                                } else {
                                    Intent intent = new Intent(mContext, JobDetailsActivity.class);
                                    intent.putExtra("Id", singleItem.getId());
                                    intent.putExtra("name", singleItem.getJobName());
                                    mContext.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(mContext, JobDetailsActivity.class);
                                intent.putExtra("Id", singleItem.getId());
                                intent.putExtra("name", singleItem.getJobName());
                                mContext.startActivity(intent);
                            }
                        } catch (NullPointerException e) {
                            Intent intent = new Intent(mContext, JobDetailsActivity.class);
                            intent.putExtra("Id", singleItem.getId());
                            intent.putExtra("name", singleItem.getJobName());
                            mContext.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, JobDetailsActivity.class);
                        intent.putExtra("Id", singleItem.getId());
                        intent.putExtra("name", singleItem.getJobName());
                        mContext.startActivity(intent);
                    }
                }
            });
            Id = singleItem.getId();
            db = new DatabaseHelper(mContext);
            // The heart reflects the saved state at bind time, set in both branches because
            // holders are recycled.
            if (db.getFavouriteById(singleItem.getId())) {
                contentViewHolder.btn_save.setBackgroundResource(R.drawable.solidheart);
            } else {
                contentViewHolder.btn_save.setBackgroundResource(R.drawable.transparentheart);
            }
            contentViewHolder.btn_save.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ContentValues values = new ContentValues();
                    // The database is checked again on click, so the toggle follows stored state
                    // even if it changed after binding; removing returns early, so nothing is
                    // re-added.
                    if (db.getFavouriteById(singleItem.getId())) {
                        db.removeFavouriteById(singleItem.getId());
                        contentViewHolder.btn_save.setBackgroundResource(R.drawable.transparentheart);
                        showToast("Job has been Removed");
                        return;
                    }
                    values.put("id", singleItem.getId());
                    values.put("title", singleItem.getJobName());
                    values.put("company_name", singleItem.getJobCompanyName());
                    values.put("date", singleItem.getJobDate());
                    values.put("designation", singleItem.getJobDesignation());
                    values.put("location", singleItem.getJobAddress());
                    values.put("city", singleItem.getJobCity());
                    values.put("salary", singleItem.getJobSalary());
                    // Stores this job's shown fields under its id in the "favourite" table, so
                    // saved jobs can be listed without fetching them again.
                    db.addFavourite("favourite", values, null);
                    contentViewHolder.btn_save.setBackgroundResource(R.drawable.solidheart);
                    showToast("Job has been Saved");
                }
            });
        }
    }

    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return this.dataList != null ? this.dataList.size() : 0;
    }

    /**
     * Returns VIEW_PROG (0) for a null entry, 2 for a native ad entry, and VIEW_ITEM (1)
     * otherwise; the null check must run before post.isNative() is called.
     */
    public int getItemViewType(int position) {
        ItemJob post = this.dataList.get(position);
        if (this.dataList.get(position) == null) {
            return VIEW_PROG;
        }
        if (post.isNative()) {
            return this.dataList.get(position) != null ? 2 : VIEW_PROG;
        } else {
            return this.dataList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        }
    }

    /**
     * Short toast on mContext; used for favourite and ApplyJob feedback.
     */
    public void showToast(String msg) {
        Toast.makeText(this.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Must be called after new rows are added; until then the scroll listener sends no further
     * load-more requests.
     */
    public void setLoaded() {
        this.loading = false;
    }

    /**
     * Case-insensitive substring match on job name using the default locale: "Dev" becomes "dev"
     * and matches "Senior Developer". An empty string restores every row from the copy taken at
     * construction.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        this.dataList.clear();
        if (charText.length() == 0) {
            this.dataList.addAll(this.arraylist);
        } else {
            for (ItemJob wp : this.arraylist) {
                if (wp.getJobName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    this.dataList.add(wp);
                }
            }
        }
        // Every row changes, so the whole list is rebound rather than notifying single positions.
        notifyDataSetChanged();
    }

    /**
     * Each call replaces the shared pDialog, so the ad callbacks dismiss whichever dialog was
     * created last.
     */
    public void Loaddialog() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * The next interstitial loaded by a row tap overwrites this value.
     */
    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
