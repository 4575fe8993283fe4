/*
 * Shows featured job categories in a RecyclerView with each category's name and job count, and on
 * a tap opens CategoryItemActivity with the category ID as a string "Id" extra and the name as
 * "name". Each tap raises the shared counter Constant.AD_COUNT_HOME. Only the tap that reaches the
 * home threshold resets it and reads the ad status from the logger. With status "ACTIVE" and the
 * "google" home setting, it shows a progress dialog and loads an interstitial, and whichever load
 * or show callback ends the flow dismisses the dialog and navigates.
 */
package com.example.adapter;

import static com.example.util.Constant.*;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.item.ItemCategory;
import com.example.item.ItemSettings;
import com.example.util.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brinoro.jobsinuk.CategoryItemActivity;
import com.brinoro.jobsinuk.R;
import com.tmclients.technoutils.Logger;

import java.util.ArrayList;

public class FeaturedCategoryAdapter extends RecyclerView.Adapter<FeaturedCategoryAdapter.ItemRowHolder> {


    /**
     * The caller's list used directly. Rows are read by position on each bind, so changes to it
     * show after the caller notifies the adapter.
     */
    private ArrayList<ItemCategory> dataList;

    private Context mContext;
    /**
     * Replaced by each successful load in onAdLoaded and also settable through setInterstitialAd.
     */
    InterstitialAd interstitialAd;
    private Logger logger;
    /**
     * Created only by Loaddialog; the ad callbacks dismiss it before opening the category screen.
     */
    ProgressDialog pDialog;
    /**
     * Holds the last value from logger.RETURNADSTATUS(), which is read only on a tap that reaches
     * the home threshold.
     */
    String STATUS;
    /**
     * Ad configuration snapshot built from Constant values as they stand when the adapter is
     * constructed.
     */
    private ItemSettings settings;

    public FeaturedCategoryAdapter(Context context, ArrayList<ItemCategory> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        logger = new Logger(mContext, LOGGERSAVINGKEY, "JOBS_APP");
        // settings has no initializer, so this branch runs on every construction and copies the
        // current Constant fields into a new ItemSettings.
        if (settings == null) {
            settings = new ItemSettings(isBannerAd, adMobBannerId, homeBanner, homeBannerId, fbBannerId, adMobPublisherId, isSplashInterstitialAd, isListingInterstitial, isCategoryInterstitial, isHomeInterstitial, isLatestBtnInterstitial, adMobSplashInterstitialId, app_open_ad_splash_id, adMobListingInterstitialId, adMobCategoryInterstitialId, adMobHomeInterstitialId, adMobLatestBtnInterstitialId, fbSplashInterstitialId, fbListingInterstitialId, fbCategoryInterstitialId, fbHomeInterstitialId, fbLatestBtnInterstitialId, AD_COUNT_SHOW_LISTING, AD_COUNT_SHOW_CATEGORY, AD_COUNT_SHOW_HOME, AD_COUNT_SHOW_LATESTBTN, isNativeAd, nativeID, NATIVE_MAIN_AD_COUNT, isNativeHomeAd, nativeHomeId);
        }
    }


    public class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView text;
        LinearLayout lyt_parent;
        TextView num_cat_jobs;

        public ItemRowHolder(View view) {
            super(view);

            // All three views come from row_featured_list_category, so these IDs must exist in
            // that layout or the binds below throw.
            text = view.findViewById(R.id.text_job_category);
            num_cat_jobs = view.findViewById(R.id.num_cat_jobs);
            lyt_parent = view.findViewById(R.id.rootLayout);

        }

    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the XML layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featured_list_category, parent, false);
        return new ItemRowHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ItemRowHolder holder, final int position) {
        // singleItem is final so every listener and ad callback below opens the category bound to
        // this row at bind time.
        final ItemCategory singleItem = dataList.get(position);
        holder.text.setText(singleItem.getCategoryName());
        holder.num_cat_jobs.setText(singleItem.getCategoryJobsNum());

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This adapter uses the home counter and home settings, not the category ones, so
                // its taps pace ads together with anything else that touches
                // Constant.AD_COUNT_HOME.
                Constant.AD_COUNT_HOME++;

                // Example with a home threshold of 2: tap 1 navigates at once, and tap 2 matches,
                // resets the counter to 0 and enters the ad flow. Because the test is equality,
                // the counter must pass through the threshold value exactly.
                if (Constant.AD_COUNT_HOME == settings.getAD_COUNT_SHOW_HOME()) {
                    Constant.AD_COUNT_HOME = 0;
                    STATUS = logger.RETURNADSTATUS();
                    // A null STATUS or a null setting string throws NullPointerException on
                    // equals, and the catch below still opens the category screen.
                    try {
                        if (STATUS.equals("ACTIVE")) {
                            if (settings.getIsHomeInterstitial().equals("google")) {
                                // The dialog is not cancelable, so no other row can be tapped
                                // during the asynchronous load. It must exist before any callback
                                // calls pDialog.dismiss().
                                Loaddialog();
                                AdRequest adRequest = new AdRequest.Builder().build();
                                // Loads asynchronously with the home ad unit ID. Exactly one of
                                // onAdLoaded or onAdFailedToLoad continues the tap.
                                InterstitialAd.load(mContext, settings.getAdMobHomeInterstitialId(), adRequest,
                                        new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                                                super.onAdLoaded(mInterstitialAd);
                                                interstitialAd = mInterstitialAd;
                                                // The cast needs the adapter's context to be an
                                                // Activity for the full-screen ad to show.
                                                interstitialAd.show((Activity) mContext);
                                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                    @Override
                                                    public void onAdClicked() {
                                                        // Called when a click is recorded for an ad.
                                                        super.onAdClicked();
                                                        // Both branches log the same tag, so a click is
                                                        // recorded whichever home interstitial setting is
                                                        // active.
                                                        if (settings.getIsHomeInterstitial().equals("google")) {
                                                            logger.LOGACTIVITY(POST_USERSTATUS, "CATEGORY_INTERSTITAL_ADMOB");
                                                        } else if (settings.getIsHomeInterstitial().equals("facebook")) {
                                                            logger.LOGACTIVITY(POST_USERSTATUS, "CATEGORY_INTERSTITAL_ADMOB");
                                                        }
                                                        // Shares the app-wide ad click count. Once it
                                                        // reaches TOTALADVIEWS the logger records "BLOCKED",
                                                        // and later threshold taps navigate without an ad.
                                                        // Example with TOTALADVIEWS 4: the fourth click
                                                        // sends "BLOCKED".
                                                        Constant.SPLASHADVIEWS++;
                                                        if (Constant.SPLASHADVIEWS >= Constant.TOTALADVIEWS) {
                                                            logger.LOGSTATUS(UPDATE_USERSTATUS, "BLOCKED");
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        // Called when ad is dismissed.
                                                        super.onAdDismissedFullScreenContent();
                                                        // Wraps to 0 at TOTALADCLOSE. With a limit of 2,
                                                        // close 1 counts up and close 2 resets the counter.
                                                        Constant.ADCLOSED++;
                                                        if (Constant.ADCLOSED >= TOTALADCLOSE) {
                                                            Constant.ADCLOSED = 0;
                                                        }
                                                        pDialog.dismiss();
                                                        Intent s = new Intent(mContext, CategoryItemActivity.class);
                                                        // The ID is converted to a string, so the receiving
                                                        // screen reads "Id" as a String extra.
                                                        s.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                                                        s.putExtra("name", singleItem.getCategoryName());
                                                        mContext.startActivity(s);
                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                        // Uses the same navigation as a normal close so a
                                                        // failed show still reaches the category screen.
                                                        super.onAdFailedToShowFullScreenContent(adError);
                                                        // Called when ad fails to show.
                                                        pDialog.dismiss();
                                                        Intent s = new Intent(mContext, CategoryItemActivity.class);
                                                        s.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                                                        s.putExtra("name", singleItem.getCategoryName());
                                                        mContext.startActivity(s);
                                                    }

                                                    @Override
                                                    public void onAdShowedFullScreenContent() {
                                                        super.onAdShowedFullScreenContent();
                                                        // Called when ad is shown.
                                                    }

                                                    @Override
                                                    public void onAdImpression() {
                                                        super.onAdImpression();
                                                        // Called when an impression is recorded for an ad.
                                                    }

                                                });

                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                // Handle the error
                                                super.onAdFailedToLoad(loadAdError);
                                                pDialog.dismiss();
                                                Intent s = new Intent(mContext, CategoryItemActivity.class);
                                                s.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                                                s.putExtra("name", singleItem.getCategoryName());
                                                mContext.startActivity(s);
                                            }
                                        });

                            } else if (settings.getIsHomeInterstitial().equals("facebook")) {
                                Intent s = new Intent(mContext, CategoryItemActivity.class);
                                s.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                                s.putExtra("name", singleItem.getCategoryName());
                                mContext.startActivity(s);
                            } else {
                                Intent s = new Intent(mContext, CategoryItemActivity.class);
                                s.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                                s.putExtra("name", singleItem.getCategoryName());
                                mContext.startActivity(s);
                            }
                        } else if (STATUS.equals("BLOCKED")) {
                            Intent s = new Intent(mContext, CategoryItemActivity.class);
                            s.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                            s.putExtra("name", singleItem.getCategoryName());
                            mContext.startActivity(s);
                        }
                    } catch (NullPointerException e) {
                        Intent s = new Intent(mContext, CategoryItemActivity.class);
                        s.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                        s.putExtra("name", singleItem.getCategoryName());
                        mContext.startActivity(s);
                    }
                } else {
                    Intent s = new Intent(mContext, CategoryItemActivity.class);
                    s.putExtra("Id", String.valueOf(singleItem.getCategoryId()));
                    s.putExtra("name", singleItem.getCategoryName());
                    mContext.startActivity(s);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (null != dataList ? dataList.size() : 0);
    }

    public void Loaddialog() {
        // Each call creates a new dialog and overwrites the reference, so later dismiss calls
        // reach only the most recent one.
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();

    }

    /**
     * Replaces the stored ad. The next successful load in onBindViewHolder overwrites it again.
     */
    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
