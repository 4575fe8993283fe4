// Stand-in for Google Mobile Ads (AdMob): no ad service is rebuilt, so no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
