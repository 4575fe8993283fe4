/*
 * Shows a list of city rows, each with a name and a job count, and opens SearchActivity for the
 * tapped city with an empty search term and the city name as the location. Taps are counted in the
 * static Constant.AD_COUNT_HOME. When the count equals the home threshold from ItemSettings, the
 * count resets. If the Logger then reports ACTIVE and the home interstitial type is "google", an
 * interstitial loads behind a progress dialog, and navigation waits until the ad is dismissed,
 * fails to show or fails to load. filter narrows the shown rows in place against a snapshot taken
 * at construction.
 */
package com.example.adapter;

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

import com.example.item.ItemCity;
import com.example.item.ItemSettings;
import com.example.util.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brinoro.jobsinuk.R;
import com.brinoro.jobsinuk.SearchActivity;
import com.tmclients.technoutils.Logger;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Displayed rows come from dataList, while arraylist keeps the full set that filter uses to
 * rebuild dataList.
 */
public class FeaturedCityAdapter extends RecyclerView.Adapter<FeaturedCityAdapter.ItemRowHolder> {

    /**
     * The caller's own list, held by reference, so the changes filter makes by clearing and
     * refilling it are visible to the caller as well.
     */
    private ArrayList<ItemCity> dataList;
    /**
     * Copy of the cities present when the adapter was built; filter only reads it, so cities added
     * to the caller's list afterwards are dropped by the next filter call.
     */
    private ArrayList<ItemCity> arraylist;
    private Context mContext;
    private Logger logger;
    /**
     * Assigned only by Loaddialog, which runs only on the "google" interstitial path, and
     * dismissed from the ad callbacks on that path.
     */
    ProgressDialog pDialog;
    /**
     * Last interstitial that finished loading, stored through setInterstitialAd from onAdLoaded.
     */
    InterstitialAd interstitialAd;
    /**
     * Built from the static Constant ad settings; this class reads only the home interstitial
     * type, its ad unit id and the show threshold.
     */
    private ItemSettings settings;
    /**
     * Ad status returned by the Logger on the latest threshold tap, compared against ACTIVE and
     * BLOCKED.
     */
    String STATUS;

    /**
     * mContext must be an Activity, because a loaded ad is shown by casting it to Activity.
     */
    public FeaturedCityAdapter(Context context, ArrayList<ItemCity> dataList) {
        this.dataList = dataList;
        mContext = context;
        this.arraylist = new ArrayList<>();
        // The copy is taken before any filtering, so arraylist always starts with every city the
        // caller passed in.
        this.arraylist.addAll(dataList);
        logger = new Logger(mContext, Constant.LOGGERSAVINGKEY, "JOBS_APP");
        // settings has not been assigned yet during construction, so this branch runs for every
        // new adapter.
        if (settings == null) {
            settings = new ItemSettings(Constant.isBannerAd, Constant.adMobBannerId, Constant.homeBanner, Constant.homeBannerId,
                    Constant.fbBannerId, Constant.adMobPublisherId, Constant.isSplashInterstitialAd, Constant.isListingInterstitial,
                    Constant.isCategoryInterstitial, Constant.isHomeInterstitial, Constant.isLatestBtnInterstitial, Constant.adMobSplashInterstitialId,
                    Constant.app_open_ad_splash_id, Constant.adMobListingInterstitialId,
                    Constant.adMobCategoryInterstitialId, Constant.adMobHomeInterstitialId, Constant.adMobLatestBtnInterstitialId,
                    Constant.fbSplashInterstitialId, Constant.fbListingInterstitialId, Constant.fbCategoryInterstitialId,
                    Constant.fbHomeInterstitialId, Constant.fbLatestBtnInterstitialId, Constant.AD_COUNT_SHOW_LISTING,
                    Constant.AD_COUNT_SHOW_CATEGORY, Constant.AD_COUNT_SHOW_HOME, Constant.AD_COUNT_SHOW_LATESTBTN,
                    Constant.isNativeAd, Constant.nativeID, Constant.NATIVE_MAIN_AD_COUNT,
                    Constant.isNativeHomeAd, Constant.nativeHomeId);
        }
    }

    /**
     * Holds the city name view, the job count view and the row root that receives the click
     * listener.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        TextView text, num_cat_jobs;
        LinearLayout lyt_parent;

        public ItemRowHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text_job_city);
            num_cat_jobs = itemView.findViewById(R.id.num_city_jobs);
            lyt_parent = itemView.findViewById(R.id.rootLayout);
        }
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featured_list_city, parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {

        // Final so that the click listener and the asynchronous ad callbacks can still read this
        // city's name after binding returns.
        final ItemCity singleItem = dataList.get(position);

        holder.text.setText(singleItem.getCityName());
        holder.num_cat_jobs.setText(singleItem.getCityJobsNum());

        // Set on every bind, replacing the listener left by whichever item used this holder
        // before.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // AD_COUNT_HOME is static and FeaturedLatestJobAdapter also increments it, so taps
                // on either list move it toward the same threshold.
                Constant.AD_COUNT_HOME++;

                // With a threshold of 3, the first two taps take the else branch and navigate
                // directly, and the third resets the count to 0 and tries for an ad. The test is
                // equality, so only the exact value triggers it.
                if (Constant.AD_COUNT_HOME == settings.getAD_COUNT_SHOW_HOME()) {
                    Constant.AD_COUNT_HOME = 0;
                    // A null status makes STATUS.equals throw NullPointerException, which the
                    // catch below turns into plain navigation.
                    STATUS = logger.RETURNADSTATUS();

                    try {
                        // Only ACTIVE can lead to an ad.
                        if (STATUS.equals("ACTIVE")) {
                            if (settings.getIsHomeInterstitial().equals("google")) {
                                // The dialog is not cancelable, so the user waits on it until
                                // onAdFailedToLoad or the full-screen callbacks dismiss it.
                                Loaddialog();
                                AdRequest adRequest = new AdRequest.Builder().build();
                                // Loading is asynchronous; the later outcome, either a failed load
                                // or a shown ad that is dismissed or fails to show, decides when
                                // SearchActivity opens.
                                InterstitialAd.load(mContext, settings.getAdMobHomeInterstitialId(),
                                        adRequest, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                super.onAdLoaded(interstitialAd);
                                                setInterstitialAd(interstitialAd);
                                                // Throws ClassCastException if mContext is not an
                                                // Activity.
                                                interstitialAd.show((Activity) mContext);

                                                // Navigation moves into these callbacks, so the
                                                // search screen opens only after the ad leaves the
                                                // screen.
                                                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        super.onAdDismissedFullScreenContent();
                                                        // ADCLOSED counts dismissed ads and wraps once it
                                                        // reaches TOTALADCLOSE. With a total of 5 it runs 1,
                                                        // 2, 3, 4, then reaches 5 and is reset to 0.
                                                        Constant.ADCLOSED++;
                                                        if (Constant.ADCLOSED >= Constant.TOTALADCLOSE) {
                                                            Constant.ADCLOSED = 0;
                                                        }
                                                        // Closes the dialog opened by Loaddialog before the
                                                        // search screen starts.
                                                        pDialog.dismiss();

                                                        Intent intent = new Intent(mContext, SearchActivity.class);
                                                        intent.putExtra("search", "");
                                                        intent.putExtra("location", singleItem.getCityName());
                                                        mContext.startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                        super.onAdFailedToShowFullScreenContent(adError);
                                                        // Even when the ad cannot be shown, the dialog
                                                        // closes and the user still reaches the search
                                                        // screen for this city.
                                                        pDialog.dismiss();

                                                        Intent intent = new Intent(mContext, SearchActivity.class);
                                                        intent.putExtra("search", "");
                                                        intent.putExtra("location", singleItem.getCityName());
                                                        mContext.startActivity(intent);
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
                                                        // Records the ad click under the city interstitial
                                                        // tag, keyed by the interstitial type.
                                                        if (settings.getIsHomeInterstitial().equals("google")) {
                                                            logger.LOGACTIVITY(Constant.POST_USERSTATUS, "CITY_INTERSTITAL_ADMOB");
                                                        } else if (settings.getIsHomeInterstitial().equals("facebook")) {
                                                            logger.LOGACTIVITY(Constant.POST_USERSTATUS, "CITY_INTERSTITAL_ADMOB");
                                                        }

                                                        // SPLASHADVIEWS is static and this class never
                                                        // resets it, so every click at or beyond
                                                        // TOTALADVIEWS posts BLOCKED again.
                                                        Constant.SPLASHADVIEWS++;

                                                        // Check if splash views is maximum or not
                                                        // If its maximum then change status to blocked
                                                        if (Constant.SPLASHADVIEWS >= Constant.TOTALADVIEWS) {
                                                            logger.LOGSTATUS(Constant.UPDATE_USERSTATUS, "BLOCKED");
                                                        }
                                                    }
                                                };

                                                // Attaches the callbacks above to the loaded ad so
                                                // that its dismiss, failure and click events reach
                                                // them.
                                                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                super.onAdFailedToLoad(loadAdError);
                                                // A failed load still closes the dialog and opens
                                                // the search screen, so an ad error does not stop
                                                // the tap from navigating.
                                                pDialog.dismiss();

                                                Intent intent = new Intent(mContext, SearchActivity.class);
                                                intent.putExtra("search", "");
                                                intent.putExtra("location", singleItem.getCityName());
                                                mContext.startActivity(intent);
                                            }
                                        });
                            } else if (settings.getIsHomeInterstitial().equals("facebook")) {
                                Intent intent = new Intent(mContext, SearchActivity.class);
                                intent.putExtra("search", "");
                                intent.putExtra("location", singleItem.getCityName());
                                mContext.startActivity(intent);

                            } else {
                                Intent intent = new Intent(mContext, SearchActivity.class);
                                intent.putExtra("search", "");
                                intent.putExtra("location", singleItem.getCityName());
                                mContext.startActivity(intent);
                            }
                        } else if (STATUS.equals("BLOCKED")) {
                            Intent intent = new Intent(mContext, SearchActivity.class);
                            intent.putExtra("search", "");
                            intent.putExtra("location", singleItem.getCityName());
                            mContext.startActivity(intent);
                        }
                    } catch (NullPointerException e) {
                        Intent intent = new Intent(mContext, SearchActivity.class);
                        intent.putExtra("search", "");
                        intent.putExtra("location", singleItem.getCityName());
                        mContext.startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("search", "");
                    intent.putExtra("location", singleItem.getCityName());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return (null != dataList ? dataList.size() : 0);
    }

    // Filter Class
    public void filter(String charText) {
        // Both the query and each name are lower-cased with the default locale, so matching
        // ignores case. For example, "lon" keeps "London" and "Barcelona". A null query throws
        // NullPointerException here.
        charText = charText.toLowerCase(Locale.getDefault());
        // Because dataList is cleared and refilled from the full snapshot, each query applies to
        // every city and earlier filters do not narrow later ones.
        dataList.clear();
        if (charText.length() == 0) {
            // An empty query restores every city from the snapshot.
            dataList.addAll(arraylist);
        } else {
            for (ItemCity wp : arraylist) {
                if (wp.getCityName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataList.add(wp);
                }
            }
        }
        // Full refresh, because rows may have been removed or restored anywhere in the list.
        notifyDataSetChanged();
    }

    /**
     * Each call creates a new dialog and overwrites pDialog, so the ad callbacks dismiss whichever
     * dialog was created most recently.
     */
    public void Loaddialog() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Keeps a reference to the interstitial that onAdLoaded is about to show.
     */
    public void setInterstitialAd(InterstitialAd ad) {
        interstitialAd = ad;
    }

}
