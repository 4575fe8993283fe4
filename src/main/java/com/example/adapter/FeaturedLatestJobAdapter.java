/*
 * Shows a list of job titles and opens JobDetailsActivity with the tapped job's id and name. Taps
 * are counted in the static Constant.AD_COUNT_HOME, the same counter FeaturedCityAdapter advances.
 * When the count equals the home threshold, it resets. For an ACTIVE status with the "google" home
 * interstitial type, an interstitial loads behind a progress dialog, and the details screen opens
 * only after the ad is dismissed or fails. An inner AsyncTask can fetch a JSON response and toast
 * each message it contains, using a dialog of its own while it runs.
 */
package com.example.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.db.DatabaseHelper;
import com.example.item.ItemJob;
import com.example.item.ItemSettings;
import com.example.util.Constant;
import com.example.util.JsonUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays dataList directly; this adapter has no filtering and no snapshot copy.
 */
public class FeaturedLatestJobAdapter extends RecyclerView.Adapter<FeaturedLatestJobAdapter.ItemRowHolder> {

    /**
     * The caller's list, held by reference; the row count follows its size.
     */
    private ArrayList<ItemJob> dataList;
    private Context mContext;
    /**
     * Application instance fetched once in the constructor.
     */
    MyApplication MyApp;
    /**
     * DatabaseHelper opened on the adapter's context.
     */
    DatabaseHelper databaseHelper;
    private Logger logger;
    /**
     * Assigned only by Loaddialog on the "google" path, and dismissed by the ad callbacks;
     * ApplyJob keeps a separate dialog of its own.
     */
    ProgressDialog pDialog;
    InterstitialAd interstitialAd;
    /**
     * Built from the static Constant ad settings; only the home interstitial type, its ad unit id
     * and the show threshold are read here.
     */
    private ItemSettings settings;
    /**
     * Ad status returned by the Logger on the latest threshold tap.
     */
    String STATUS;
    String Id;

    /**
     * mContext must be an Activity, since a loaded ad is shown by casting it to Activity, and it
     * also backs the DatabaseHelper, the Logger and every toast and dialog.
     */
    public FeaturedLatestJobAdapter(Context context, ArrayList<ItemJob> dataList) {
        this.dataList = dataList;
        mContext = context;
        MyApp = MyApplication.getInstance();
        databaseHelper = new DatabaseHelper(mContext);
        logger = new Logger(mContext, Constant.LOGGERSAVINGKEY, "JOBS_APP");
        // settings is still unassigned during construction, so this branch runs for every new
        // adapter.
        if (settings == null) {
            settings = new ItemSettings(Constant.isBannerAd, Constant.adMobBannerId, Constant.homeBanner, Constant.homeBannerId, Constant.fbBannerId,
                    Constant.adMobPublisherId, Constant.isSplashInterstitialAd, Constant.isListingInterstitial, Constant.isCategoryInterstitial,
                    Constant.isHomeInterstitial, Constant.isLatestBtnInterstitial, Constant.adMobSplashInterstitialId, Constant.app_open_ad_splash_id,
                    Constant.adMobListingInterstitialId, Constant.adMobCategoryInterstitialId, Constant.adMobHomeInterstitialId,
                    Constant.adMobLatestBtnInterstitialId, Constant.fbSplashInterstitialId, Constant.fbListingInterstitialId,
                    Constant.fbCategoryInterstitialId, Constant.fbHomeInterstitialId, Constant.fbLatestBtnInterstitialId,
                    Constant.AD_COUNT_SHOW_LISTING, Constant.AD_COUNT_SHOW_CATEGORY, Constant.AD_COUNT_SHOW_HOME, Constant.AD_COUNT_SHOW_LATESTBTN,
                    Constant.isNativeAd, Constant.nativeID, Constant.NATIVE_MAIN_AD_COUNT, Constant.isNativeHomeAd, Constant.nativeHomeId);
        }
    }

    /**
     * Holds the title view and the row root that receives the click listener.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        TextView jobTitle;
        ImageView image;

        LinearLayout lyt_parent;

        public ItemRowHolder(View itemView) {
            super(itemView);

            jobTitle = itemView.findViewById(R.id.text_job_title);

            lyt_parent = itemView.findViewById(R.id.rootLayout);

        }
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featured_list_job, parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {

        // Final so that the listener and the asynchronous ad callbacks can read this job's id and
        // name after binding returns.
        final ItemJob singleItem = dataList.get(position);

        holder.jobTitle.setText(singleItem.getJobName());

        // Set on every bind, replacing the listener left on a recycled holder.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shared static count: a tap here and a tap in the city list both advance it
                // toward the same threshold.
                Constant.AD_COUNT_HOME++;

                // With a threshold of 2, every second tap across both lists resets the count to 0
                // and tries for an ad; the others open the details screen directly. Only an exact
                // match triggers it.
                if (Constant.AD_COUNT_HOME == settings.getAD_COUNT_SHOW_HOME()) {
                    Constant.AD_COUNT_HOME = 0;

                    // A null status makes STATUS.equals throw, which is caught below and leads to
                    // plain navigation.
                    STATUS = logger.RETURNADSTATUS();

                    try {
                        if (STATUS.equals("ACTIVE")) {
                            if (settings.getIsHomeInterstitial().equals("google")) {
                                // The non-cancelable dialog blocks the screen until a load or
                                // display callback dismisses it.
                                Loaddialog();
                                AdRequest adRequest = new AdRequest.Builder().build();
                                // Loading runs asynchronously, so the details screen opens from
                                // whichever callback reports the result.
                                InterstitialAd.load(mContext, settings.getAdMobHomeInterstitialId(),
                                        adRequest, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                super.onAdLoaded(interstitialAd);
                                                setInterstitialAd(interstitialAd);
                                                // Throws ClassCastException if mContext is not an
                                                // Activity.
                                                interstitialAd.show((Activity) mContext);

                                                // Moving navigation into these callbacks means the
                                                // details screen appears only after the ad closes or
                                                // fails to show.
                                                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        super.onAdDismissedFullScreenContent();
                                                        // Counts dismissed ads and wraps to 0 on reaching
                                                        // TOTALADCLOSE; with a total of 3 it runs 1, 2, then
                                                        // reaches 3 and resets to 0.
                                                        Constant.ADCLOSED++;
                                                        if (Constant.ADCLOSED >= Constant.TOTALADCLOSE) {
                                                            Constant.ADCLOSED = 0;
                                                        }
                                                        // Closes the dialog from Loaddialog before the
                                                        // details screen starts.
                                                        pDialog.dismiss();

                                                        Intent i = new Intent(mContext, JobDetailsActivity.class);
                                                        // The job id and name are passed under the extras
                                                        // "Id" and "name".
                                                        i.putExtra("Id", singleItem.getId());
                                                        i.putExtra("name", singleItem.getJobName());
                                                        mContext.startActivity(i);

                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                        super.onAdFailedToShowFullScreenContent(adError);
                                                        // If the ad cannot be shown, the dialog still closes
                                                        // and the job still opens.
                                                        pDialog.dismiss();

                                                        Intent i = new Intent(mContext, JobDetailsActivity.class);
                                                        i.putExtra("Id", singleItem.getId());
                                                        i.putExtra("name", singleItem.getJobName());
                                                        mContext.startActivity(i);

                                                    }

                                                    @Override
                                                    public void onAdImpression() {
                                                        super.onAdImpression();
                                                    }

                                                    @Override
                                                    public void onAdShowedFullScreenContent() {
                                                        super.onAdShowedFullScreenContent();
                                                    }

                                                    @Override
                                                    public void onAdClicked() {
                                                        super.onAdClicked();
                                                        // Records the click under the job interstitial tag,
                                                        // keyed by the interstitial type.
                                                        if (settings.getIsHomeInterstitial().equals("google")) {
                                                            logger.LOGACTIVITY(Constant.POST_USERSTATUS, "JOB_INTERSTITAL_ADMOB");
                                                        } else if (settings.getIsHomeInterstitial().equals("facebook")) {
                                                            logger.LOGACTIVITY(Constant.POST_USERSTATUS, "JOB_INTERSTITAL_ADMOB");
                                                        }

                                                        // SPLASHADVIEWS is static and never reset in this
                                                        // class, so every click at or beyond TOTALADVIEWS
                                                        // posts BLOCKED again.
                                                        Constant.SPLASHADVIEWS++;

                                                        // Check if splash views is maximum or not
                                                        // If its maximum then change status to blocked
                                                        if (Constant.SPLASHADVIEWS >= Constant.TOTALADVIEWS) {
                                                            logger.LOGSTATUS(Constant.UPDATE_USERSTATUS, "BLOCKED");
                                                        }
                                                    }
                                                };

                                                // Attaches the callbacks above so that this ad's
                                                // dismiss, failure and click events reach them.
                                                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                super.onAdFailedToLoad(loadAdError);
                                                // A failed load closes the dialog and still opens
                                                // the job, so an ad error does not cancel the tap.
                                                pDialog.dismiss();

                                                Intent i = new Intent(mContext, JobDetailsActivity.class);
                                                i.putExtra("Id", singleItem.getId());
                                                i.putExtra("name", singleItem.getJobName());
                                                mContext.startActivity(i);

                                            }
                                        });
                            } else if (settings.getIsHomeInterstitial().equals("facebook")) {
                                // No ad is loaded for "facebook" in this class; the job opens at
                                // once, as it does for any other type value.
                                Intent i = new Intent(mContext, JobDetailsActivity.class);
                                i.putExtra("Id", singleItem.getId());
                                i.putExtra("name", singleItem.getJobName());
                                mContext.startActivity(i);

                            } else {
                                Intent i = new Intent(mContext, JobDetailsActivity.class);
                                i.putExtra("Id", singleItem.getId());
                                i.putExtra("name", singleItem.getJobName());
                                mContext.startActivity(i);
                            }
                        } else if (STATUS.equals("BLOCKED")) {
                            // BLOCKED skips the ad and opens the job directly.
                            Intent i = new Intent(mContext, JobDetailsActivity.class);
                            i.putExtra("Id", singleItem.getId());
                            i.putExtra("name", singleItem.getJobName());
                            mContext.startActivity(i);
                        }
                    } catch (NullPointerException e) {
                        Intent i = new Intent(mContext, JobDetailsActivity.class);
                        i.putExtra("Id", singleItem.getId());
                        i.putExtra("name", singleItem.getJobName());
                        mContext.startActivity(i);
                    }
                } else {
                    Intent i = new Intent(mContext, JobDetailsActivity.class);
                    i.putExtra("Id", singleItem.getId());
                    i.putExtra("name", singleItem.getJobName());
                    mContext.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Short toast on mContext, used by ApplyJob for the server messages and for the empty-response
     * text.
     */
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs a request off the main thread and handles the reply on the main thread in
     * onPostExecute.
     */
    private class ApplyJob extends AsyncTask<String, Void, String> {

        /**
         * Shadows the adapter's pDialog, so this task and Loaddialog never dismiss each other's
         * dialog.
         */
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts and not cancelable, so the screen stays blocked
            // until onPostExecute.
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first parameter is passed to JsonUtils.getJSONString; any further
            // parameters are ignored, and calling with none throws ArrayIndexOutOfBoundsException.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Checks both null and isShowing, so a dialog that is already gone is not dismissed
            // again.
            if (null != pDialog && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // A null or empty response shows the nodata string instead of being parsed.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Expects a top-level object holding a JOBS_APP array; each element's msg
                    // becomes a toast, so a two-element array shows two toasts in turn.
                    JSONArray jsonArray = mainJson.getJSONArray("JOBS_APP");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        showToast(objJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key ends the loop and is only printed, so
                    // messages from earlier elements have already been shown and the rest are
                    // skipped.
                    e.printStackTrace();
                }
            } else {
                showToast(mContext.getString(R.string.nodata));
            }
        }
    }

    public void Loaddialog() {
        // Creates a new non-cancelable dialog and overwrites pDialog, so the ad callbacks dismiss
        // the one created most recently.
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void setInterstitialAd(InterstitialAd ad) {
        // Keeps a reference to the interstitial that onAdLoaded is about to show.
        interstitialAd = ad;
    }

}
