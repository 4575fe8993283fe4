/*
 * Gathers the server endpoints and the mutable app-wide state that other classes share as static
 * fields: ad settings, the city list and ad counters. Every URL is built from SERVER_URL when the
 * class loads, so the jobs.server property has to be set before Constant is first used. The
 * non-final fields start at null or zero until other code assigns them.
 */
package com.example.util;

import java.util.ArrayList;

public class Constant {

    // The jobs server; the system property jobs.server points it elsewhere (shared/API.md)
    public static final String SERVER_URL = System.getProperty("jobs.server", "https://www.jobsboard.example/job-apps-final/");

    /**
     * The other URLs add a query to this one. Those ending in = expect the caller to append a
     * value; for example, CATEGORY_ITEM_URL plus 1 gives api.php?cat_id=1.
     */
    public static final String API_URL = SERVER_URL + "api.php";

    public static final String ABOUT_URL = API_URL + "?app_details";

    public static final String ABOUT_URL_WITH_USER = API_URL + "?app_details&user_id=";

    public static final String CITY_URL = API_URL + "?city_list";

    public static final String CATEGORY_URL = API_URL + "?cat_list";

    public static final String LATEST_URL = API_URL + "?latest";

    public static final String SEARCH_URL = API_URL + "?search&search_text=";

    public static final String CATEGORY_ITEM_URL = API_URL + "?cat_id=";

    public static final String JOB_DETAILS_URL = API_URL + "?job_id=";

    // the email and password are posted as a form (SignInActivity), not put in the URL
    public static final String LOGIN_URL = API_URL + "?users_login";

    public static final String USER_PROFILE_URL = API_URL + "?user_profile&id=";

    public static final String PROVIDER_JOBS_URL = API_URL + "?provider_jobs&user_id=";

    // The ad logger's URLs
    public static final String POST_USERSTATUS = API_URL + "?user_status";

    public static final String UPDATE_USERSTATUS = API_URL + "?update_user_status";

    public static final String POST_USERDEVICE = API_URL + "?user_device";

    public static final String LOGGERSAVINGKEY = "JOBS_APP_LOGGER";

    /**
     * Shared and mutable across screens; HomeMainTest clears and refills it before building
     * HomeMain, whose location box offers these entries as suggestions.
     */
    public static ArrayList<String> city_list = new ArrayList<>();

    public static String USERAVAILABLE;

    // Ad settings, filled from the server by SplashActivity
    public static String isBannerAd, adMobBannerId, homeBanner, homeBannerId, fbBannerId, adMobPublisherId;
    public static String isSplashInterstitialAd, isListingInterstitial, isCategoryInterstitial, isHomeInterstitial, isLatestBtnInterstitial;
    public static String isNativeAd, isNativeHomeAd, nativeID, nativeHomeId;
    public static String adMobSplashInterstitialId, app_open_ad_splash_id, adMobListingInterstitialId, adMobCategoryInterstitialId,
            adMobHomeInterstitialId, adMobLatestBtnInterstitialId;
    public static String fbSplashInterstitialId, fbListingInterstitialId, fbCategoryInterstitialId, fbHomeInterstitialId, fbLatestBtnInterstitialId;
    public static int AD_COUNT_SHOW_LISTING, AD_COUNT_SHOW_CATEGORY, AD_COUNT_SHOW_HOME, AD_COUNT_SHOW_LATESTBTN, NATIVE_MAIN_AD_COUNT;
    /**
     * Stays at zero until something assigns it; BannerAds compares SPLASHADVIEWS against this
     * limit.
     */
    public static int TOTALADVIEWS;
    public static int TOTALADCLOSE;

    // Counters
    public static int AD_COUNT_LISTING = 0;
    public static int AD_COUNT_CATEGORY = 0;
    public static int AD_COUNT_HOME = 0;
    public static int AD_COUNT_LATESTBTN = 0;
    public static int SPLASHADVIEWS = 0;
    public static int ADCLOSED = 0;
}
