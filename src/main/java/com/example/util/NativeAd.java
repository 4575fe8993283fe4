/*
 * Loads one native ad and fills a caller-supplied layout with it, then places that layout in a
 * container. The caller builds it with a context and may call setProgress to get loading views
 * shown while the request runs. Then ShowNativeAd takes the ad unit and the resource id of each
 * asset view. Success replaces the container's contents; failure hides the container. An id of 0
 * means the layout has no view for that asset.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAd {

    private final Context mContext;
    private ProgressBar progressBar;
    private TextView txtLoading;

    public NativeAd(Context context) {
        this.mContext = context;
    }

    /**
     * Call this before ShowNativeAd. Views set later miss the VISIBLE step at the start of the
     * load. Either view may be null, and showProgress then skips it.
     */
    public void setProgress(ProgressBar progressBar, TextView txtLoading) {
        this.progressBar = progressBar;
        this.txtLoading = txtLoading;
    }

    public void ShowNativeAd(Activity activity, String type, String unitId, String tag, final ViewGroup container,
                             int mediaId, final int iconId, final int layoutId, final int headlineId, final int bodyId,
                             final int advertiserId, final int ctaId, final int priceId, final int starsId, final int storeId) {
        // Any other type returns before the progress views or the container are touched.
        if (!ADTYPE.ADMOB.equals(type)) {
            return;
        }
        showProgress(View.VISIBLE);
        AdLoader adLoader = new AdLoader.Builder(activity, unitId)
                .forNativeAd(ad -> {
                    showProgress(View.GONE);
                    // the ad's views are registered with its NativeAdView, which tracks their clicks and impressions
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext).inflate(layoutId, container, false);
                    adView.setHeadlineView(setText(adView, headlineId, ad.getHeadline()));
                    adView.setBodyView(setText(adView, bodyId, ad.getBody()));
                    adView.setAdvertiserView(setText(adView, advertiserId, ad.getAdvertiser()));
                    adView.setCallToActionView(setText(adView, ctaId, ad.getCallToAction()));
                    adView.setPriceView(setText(adView, priceId, ad.getPrice()));
                    adView.setStoreView(setText(adView, storeId, ad.getStore()));
                    // Rating and icon are registered only when the layout has the view and the ad
                    // supplies the asset. When either is missing, that view keeps what the layout
                    // gives it.
                    if (starsId != 0 && ad.getStarRating() != null) {
                        RatingBar stars = adView.findViewById(starsId);
                        stars.setRating(ad.getStarRating().floatValue());
                        adView.setStarRatingView(stars);
                    }
                    if (iconId != 0 && ad.getIcon() != null) {
                        ImageView icon = adView.findViewById(iconId);
                        icon.setImageDrawable(ad.getIcon().getDrawable());
                        adView.setIconView(icon);
                    }
                    // The media view is registered whenever an id is given, without checking what
                    // the ad's media holds.
                    if (mediaId != 0) {
                        adView.setMediaView(adView.findViewById(mediaId));
                    }
                    // setNativeAd comes after every asset view has been registered with adView.
                    adView.setNativeAd(ad);
                    // Clearing first means a repeat call shows only the newest ad, not a stack of
                    // them.
                    container.removeAllViews();
                    container.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        showProgress(View.GONE);
                        // Hides the container as well as the progress views, so nothing is left
                        // showing after a failed load.
                        container.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void showProgress(int visibility) {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
        if (txtLoading != null) {
            txtLoading.setVisibility(visibility);
        }
    }

    /**
     * An id of 0 returns null, so that asset gets no registered view. A non-zero id must exist in
     * the layout and be a TextView, or the lookup or cast fails.
     */
    private static View setText(View adView, int id, String text) {
        if (id == 0) {
            return null;
        }
        TextView view = adView.findViewById(id);
        view.setText(text);
        return view;
    }
}
