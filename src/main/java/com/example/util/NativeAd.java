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

public class NativeAd {

    private final Context mContext;
    private ProgressBar progressBar;
    private TextView txtLoading;

    public NativeAd(Context context) {
        this.mContext = context;
    }

    public void setProgress(ProgressBar progressBar, TextView txtLoading) {
        this.progressBar = progressBar;
        this.txtLoading = txtLoading;
    }

    public void ShowNativeAd(Activity activity, String type, String unitId, String tag, final ViewGroup container,
                             int mediaId, final int iconId, final int layoutId, final int headlineId, final int bodyId,
                             final int advertiserId, final int ctaId, final int priceId, final int starsId, final int storeId) {
        if (!ADTYPE.ADMOB.equals(type)) {
            return;
        }
        showProgress(View.VISIBLE);
        AdLoader adLoader = new AdLoader.Builder(activity, unitId)
                .forNativeAd(ad -> {
                    showProgress(View.GONE);
                    View adView = LayoutInflater.from(mContext).inflate(layoutId, container, false);
                    setText(adView, headlineId, ad.getHeadline());
                    setText(adView, bodyId, ad.getBody());
                    setText(adView, advertiserId, ad.getAdvertiser());
                    setText(adView, ctaId, ad.getCallToAction());
                    setText(adView, priceId, ad.getPrice());
                    setText(adView, storeId, ad.getStore());
                    if (starsId != 0 && ad.getStarRating() != null) {
                        ((RatingBar) adView.findViewById(starsId)).setRating(ad.getStarRating().floatValue());
                    }
                    if (iconId != 0 && ad.getIcon() != null) {
                        ((ImageView) adView.findViewById(iconId)).setImageDrawable(ad.getIcon().getDrawable());
                    }
                    container.removeAllViews();
                    container.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        showProgress(View.GONE);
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

    private static void setText(View adView, int id, String text) {
        if (id != 0) {
            ((TextView) adView.findViewById(id)).setText(text);
        }
    }
}
