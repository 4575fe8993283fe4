/*
 * Adds a standard-size banner to a given layout and starts loading it, but only when type equals
 * ADTYPE.ADMOB; any other type does nothing. Clicks are logged under the caller's tag and counted
 * in Constant.SPLASHADVIEWS. A failed load hides the layout.
 */
package com.example.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.tmclients.technoutils.Logger;

public class BannerAds {

    public static void ShowBannerAds(Activity activity, final LinearLayout mAdViewLayout, final String tag, String type, String unitId) {
        if (ADTYPE.ADMOB.equals(type)) {
            final Logger logger = new Logger(activity, Constant.LOGGERSAVINGKEY, "JOBS_APP");
            AdView adView = new AdView(activity);
            adView.setAdUnitId(unitId);
            adView.setAdSize(AdSize.BANNER);
            // The view is added before it loads. On failure the whole layout is hidden, including
            // anything else it holds, not just this banner.
            mAdViewLayout.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    logger.LOGACTIVITY(Constant.POST_USERSTATUS, tag);
                    Constant.SPLASHADVIEWS++;
                    // The counter is a shared static that is not reset here, so clicks on every
                    // banner add up. With TOTALADVIEWS at 3, the third click logs BLOCKED, and so
                    // does each click after it. If TOTALADVIEWS is still 0, the first click
                    // already meets the limit.
                    if (Constant.SPLASHADVIEWS >= Constant.TOTALADVIEWS) {
                        logger.LOGSTATUS(Constant.UPDATE_USERSTATUS, "BLOCKED");
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mAdViewLayout.setVisibility(View.GONE);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
