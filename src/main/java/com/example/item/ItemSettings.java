/*
 * Carries one set of ad settings: on/off flags, ad unit ids and show counts for the splash,
 * listing, category, home and latest-button placements, plus the banner and native settings. The
 * constructor fixes every stored value, and only getters follow, so changing a setting means
 * building a new object. The on/off flags are strings rather than booleans, so callers compare
 * them against the text they expect. The stored field names match the same-named static fields in
 * Constant.
 */
package com.example.item;

public class ItemSettings {
    /**
     * A flag holds whatever string was passed in, including null, and nothing here turns it into
     * true or false.
     */
    private String isBannerAd;
    private String adMobBannerId;
    private String homeBanner;
    private String homeBannerId;
    private String isSplashInterstitialAd;
    private String isListingInterstitial;
    private String isCategoryInterstitial;
    private String isHomeInterstitial;
    private String isLatestBtnInterstitial;
    private String adMobSplashInterstitialId;
    private String app_open_ad_splash_id;
    private String adMobListingInterstitialId;
    private String adMobCategoryInterstitialId;
    private String adMobHomeInterstitialId;
    private String adMobLatestBtnInterstitialId;
    /**
     * Show counts are stored as given; zero and negative values pass through unchecked because the
     * constructor does no range test.
     */
    private int AD_COUNT_SHOW_LISTING;
    private int AD_COUNT_SHOW_CATEGORY;
    private int AD_COUNT_SHOW_HOME;
    private int AD_COUNT_SHOW_LATESTBTN;
    private String isNativeAd;
    private String nativeId;

    /**
     * Arguments are matched only by position and nearly all are Strings, so the compiler cannot
     * catch two ids passed in swapped order. A caller must keep to exactly this sequence,
     * including the int counts that follow the fb ids.
     */
    public ItemSettings(String isBannerAd, String adMobBannerId, String homeBanner, String homeBannerId, String fbBannerId,
                        String adMobPublisherId, String isSplashInterstitialAd, String isListingInterstitial,
                        String isCategoryInterstitial, String isHomeInterstitial, String isLatestBtnInterstitial,
                        String adMobSplashInterstitialId, String app_open_ad_splash_id, String adMobListingInterstitialId,
                        String adMobCategoryInterstitialId, String adMobHomeInterstitialId, String adMobLatestBtnInterstitialId,
                        String fbSplashInterstitialId, String fbListingInterstitialId, String fbCategoryInterstitialId,
                        String fbHomeInterstitialId, String fbLatestBtnInterstitialId,
                        int AD_COUNT_SHOW_LISTING, int AD_COUNT_SHOW_CATEGORY, int AD_COUNT_SHOW_HOME, int AD_COUNT_SHOW_LATESTBTN,
                        String isNativeAd, String nativeId, int NATIVE_MAIN_AD_COUNT, String isNativeHomeAd, String nativeHomeId) {
        this.isBannerAd = isBannerAd;
        this.adMobBannerId = adMobBannerId;
        this.homeBanner = homeBanner;
        this.homeBannerId = homeBannerId;
        this.isSplashInterstitialAd = isSplashInterstitialAd;
        this.isListingInterstitial = isListingInterstitial;
        this.isCategoryInterstitial = isCategoryInterstitial;
        this.isHomeInterstitial = isHomeInterstitial;
        this.isLatestBtnInterstitial = isLatestBtnInterstitial;
        this.adMobSplashInterstitialId = adMobSplashInterstitialId;
        this.app_open_ad_splash_id = app_open_ad_splash_id;
        this.adMobListingInterstitialId = adMobListingInterstitialId;
        this.adMobCategoryInterstitialId = adMobCategoryInterstitialId;
        this.adMobHomeInterstitialId = adMobHomeInterstitialId;
        this.adMobLatestBtnInterstitialId = adMobLatestBtnInterstitialId;
        this.AD_COUNT_SHOW_LISTING = AD_COUNT_SHOW_LISTING;
        this.AD_COUNT_SHOW_CATEGORY = AD_COUNT_SHOW_CATEGORY;
        this.AD_COUNT_SHOW_HOME = AD_COUNT_SHOW_HOME;
        this.AD_COUNT_SHOW_LATESTBTN = AD_COUNT_SHOW_LATESTBTN;
        this.isNativeAd = isNativeAd;
        this.nativeId = nativeId;
    }

    /**
     * Each getter returns the stored reference unchanged, so a null given to the constructor comes
     * back as null.
     */
    public String getIsBannerAd() {
        return isBannerAd;
    }

    public String getAdMobBannerId() {
        return adMobBannerId;
    }

    public String getHomeBanner() {
        return homeBanner;
    }

    public String getHomeBannerId() {
        return homeBannerId;
    }

    public String getIsSplashInterstitialAd() {
        return isSplashInterstitialAd;
    }

    public String getIsListingInterstitial() {
        return isListingInterstitial;
    }

    public String getIsCategoryInterstitial() {
        return isCategoryInterstitial;
    }

    public String getIsHomeInterstitial() {
        return isHomeInterstitial;
    }

    public String getIsLatestBtnInterstitial() {
        return isLatestBtnInterstitial;
    }

    public String getAdMobSplashInterstitialId() {
        return adMobSplashInterstitialId;
    }

    public String getApp_open_ad_splash_id() {
        return app_open_ad_splash_id;
    }

    public String getAdMobListingInterstitialId() {
        return adMobListingInterstitialId;
    }

    public String getAdMobCategoryInterstitialId() {
        return adMobCategoryInterstitialId;
    }

    public String getAdMobHomeInterstitialId() {
        return adMobHomeInterstitialId;
    }

    public String getAdMobLatestBtnInterstitialId() {
        return adMobLatestBtnInterstitialId;
    }

    public int getAD_COUNT_SHOW_LISTING() {
        return AD_COUNT_SHOW_LISTING;
    }

    public int getAD_COUNT_SHOW_CATEGORY() {
        return AD_COUNT_SHOW_CATEGORY;
    }

    public int getAD_COUNT_SHOW_HOME() {
        return AD_COUNT_SHOW_HOME;
    }

    /**
     * Like the other count getters, this returns the int from the constructor, which is zero only
     * if zero was passed.
     */
    public int getAD_COUNT_SHOW_LATESTBTN() {
        return AD_COUNT_SHOW_LATESTBTN;
    }

    public String getIsNativeAd() {
        return isNativeAd;
    }

    public String getNativeId() {
        return nativeId;
    }
}
