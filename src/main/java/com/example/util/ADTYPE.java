/*
 * Holds the ad type string that BannerAds and NativeAd require before they load any ad.
 */
package com.example.util;

public class ADTYPE {
    public static final String ADMOB = "google";
}
