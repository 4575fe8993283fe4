/*
 * Starts the app by fetching its ad settings and opening the right first screen. onCreate checks
 * the network. With a connection it starts a city-list fetch, a device-info post through the
 * logger and one of two ad-settings requests; without one it offers Exit or Retry. The settings
 * response is copied into static fields of Constant that later screens read. If the logger's ad
 * status is not ACTIVE, the ad-type flags are switched off; otherwise the splash ad type chooses
 * between an AdMob app-open ad, an AdMob interstitial or no ad. The next screen opens when the ad
 * is dismissed or fails; every other outcome opens it at once.
 */
package com.brinoro.jobsinuk;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.item.ItemSettings;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tmclients.technoutils.Logger;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity stays open only until a next screen is started. Each route out of it calls finish()
 * right after startActivity, so pressing back from the next screen does not come back here.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Application singleton fetched in onCreate. It supplies the stored login flag, the user id,
     * the job-provider flag that picks between the two logged-in screens, and saveIsLogin, which
     * getAdSettingWithUser uses to overwrite the login flag from the server's answer.
     */
    MyApplication App;

    /**
     * Holds the latest logger.RETURNADSTATUS() result. It is set and read inside the same settings
     * callback, so its value only matters for the decision made in that callback.
     */
    String STATUS;

    boolean apprunning = true;

    /// AppOpen Splash Ad intialization
    private AppOpenAd appOpenAd = null;

    /**
     * Set just before AppOpenAd.load is called. Its onAdLoaded and onAdFailedToLoad are the only
     * places that move on from the splash screen in the app-open branch.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Keeps the loaded splash interstitial so that, after show(), the same object can be given the
     * full-screen callback that handles clicks, dismissal and show failures.
     */
    InterstitialAd interstitialAd;

    /**
     * Created in onCreate before any request starts. Both settings handlers, the ad click
     * callbacks and POSTLOGGER's onPostExecute call it, so it must exist before those run.
     */
    private Logger logger;

    /**
     * Both are written by POSTLOGGER on its background thread and read in its onPostExecute on the
     * main thread. AsyncTask makes the background writes visible there. Either one stays null if
     * its lookup throws.
     */
    String version, clientid;

    /**
     * Read once on the main thread in onCreate, before POSTLOGGER is started, and passed unchanged
     * to the device-info log.
     */
    String TOKEN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash layout stays on screen while the requests and any splash ad load, because
        // nothing else is shown until the next activity starts.
        setContentView(R.layout.activity_splash);

        // Must run before the login checks below and before any callback that routes by login
        // state.
        App = MyApplication.getInstance();

        // The logger is built with the saving key from Constant and the tag "JOBS_APP". It has to
        // be created before POSTLOGGER and the settings request, because both call it
        // asynchronously.
        logger = new Logger(this, Constant.LOGGERSAVINGKEY, "JOBS_APP");

        // The token is read before POSTLOGGER starts, so the background task's onPostExecute
        // always sees this value rather than an unset field.
        TOKEN = FirebaseInstanceId.getInstance().getToken();

        // check network connection
        if (JsonUtils.isNetworkAvailable(this)) {
            // The URL is passed as params[0]. Neither AsyncTask holds back navigation, so the next
            // screen can open before the city list is filled or the device info is posted.
            new getCity().execute(Constant.CITY_URL);
            new POSTLOGGER().execute();
            // Only a logged-in user with a stored id gets the per-user request, which can also
            // reset the login flag. A logged-in state with a null id falls back to the plain
            // request below.
            if (App.getIsLogin()) {
                if (App.getLoginUserId() != null) {
                    getAdSettingWithUser();
                } else {
                    getAdSetting();
                }
            } else {
                getAdSetting();
            }
        } else {
            // With no network, no request or AsyncTask starts. The activity waits on the dialog's
            // Exit or Retry.
            NoConnection();
        }

    }

    /**
     * Downloads the general ad settings and uses them in two ways. First, every field of the first
     * JOBS_APP entry is copied into Constant. Second, the splash ad type decides whether to show
     * an ad before moving on. The handler is created on the main thread, so its callbacks can show
     * toasts and start activities directly. Every path through it ends in a startActivity/finish
     * pair, either at once or from an ad callback.
     */
    private void getAdSetting() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constant.ABOUT_URL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only status 200 counts as success. Any other code that still reaches onSuccess
                // shows the connection toast and moves on without reading the body.
                if (statusCode == 200) {
                    // The bytes are decoded with the platform default charset before JSON parsing.
                    String res = new String(responseBody);
                    try {
                        JSONObject mainJson = new JSONObject(res);
                        JSONArray jsonArray = mainJson.getJSONArray("JOBS_APP");
                        // Only index 0 is read. An empty array throws JSONException here, which
                        // skips every assignment below and opens the next screen.
                        JSONObject objJson = jsonArray.getJSONObject(0);

                        // Banner Ad
                        Constant.isBannerAd = objJson.getString("banner_ad_new");
                        // Each getString throws JSONException if its key is missing. In that case
                        // the fields already assigned keep their new values and the rest keep
                        // whatever Constant held before.
                        Constant.adMobBannerId = objJson.getString("banner_ad_id");
                        Constant.homeBanner = objJson.getString("home_banner_type");
                        Constant.homeBannerId = objJson.getString("home_banner_id");
                        Constant.fbBannerId = objJson.getString("banner_fb_ad_id");
                        // AdMob Pulisher Id
                        Constant.adMobPublisherId = objJson.getString("publisher_id");
                        // Interstial Ad
                        Constant.isSplashInterstitialAd = objJson.getString("interstital_splash_ad_new");
                        Constant.isListingInterstitial = objJson.getString("interstital_listing_ad_new");
                        Constant.isCategoryInterstitial = objJson.getString("interstital_category_ad_new");
                        Constant.isHomeInterstitial = objJson.getString("home_ad_type");
                        Constant.isLatestBtnInterstitial = objJson.getString("latest_btn_ad_type");
                        //Native Ad
                        Constant.isNativeAd = objJson.getString("native_main_ad_type");
                        Constant.isNativeHomeAd = objJson.getString("native_home_ad_type");
                        // Interstial Ads-Ad Mob
                        Constant.adMobSplashInterstitialId = objJson.getString("interstital_splash_ad_id");
                        Constant.app_open_ad_splash_id = objJson.getString("app_open_ad_splash_id");
                        Constant.adMobListingInterstitialId = objJson.getString("interstital_listing_ad_id");
                        Constant.adMobCategoryInterstitialId = objJson.getString("interstital_category_ad_id");
                        Constant.adMobHomeInterstitialId = objJson.getString("home_admobe_id");
                        Constant.adMobLatestBtnInterstitialId = objJson.getString("latest_btn_admobe_id");
                        // Interstial Ads-Facebook
                        Constant.fbSplashInterstitialId = objJson.getString("interstital_splash_fb_ad_id");
                        Constant.fbListingInterstitialId = objJson.getString("interstital_listing_fb_ad_id");
                        Constant.fbCategoryInterstitialId = objJson.getString("interstital_category_fb_ad_id");
                        Constant.fbHomeInterstitialId = objJson.getString("home_facaebook_id");
                        Constant.fbLatestBtnInterstitialId = objJson.getString("latest_btn_facaebook_id");
                        //Native ID
                        Constant.nativeID = objJson.getString("native_main_ad_id");
                        Constant.nativeHomeId = objJson.getString("native_home_ad_id");
                        // Ad Show Click
                        Constant.AD_COUNT_SHOW_LISTING = objJson.getInt("interstital_listing_ad_click");
                        // getInt accepts a number or a numeric string, so "3" and 3 both give 3. A
                        // non-numeric value such as "abc" throws and ends parsing.
                        Constant.AD_COUNT_SHOW_CATEGORY = objJson.getInt("interstital_category_ad_click");
                        Constant.AD_COUNT_SHOW_HOME = objJson.getInt("home_ad_count");
                        Constant.AD_COUNT_SHOW_LATESTBTN = objJson.getInt("latest_btn_ad_count");
                        //Native Ad Main Show
                        Constant.NATIVE_MAIN_AD_COUNT = objJson.getInt("native_main_ad_show");
                        //max-ads
                        Constant.TOTALADVIEWS = objJson.getInt("ads_block_count");


                        // Built from the Constant values just assigned. Within this screen it only
                        // supplies the splash ad type, the app-open id and the splash interstitial
                        // id read below.
                        ItemSettings itemSettings = new ItemSettings(Constant.isBannerAd, Constant.adMobBannerId,
                                Constant.homeBanner, Constant.homeBannerId, Constant.fbBannerId, Constant.adMobPublisherId,
                                Constant.isSplashInterstitialAd, Constant.isListingInterstitial, Constant.isCategoryInterstitial, Constant.isHomeInterstitial,
                                Constant.isLatestBtnInterstitial, Constant.adMobSplashInterstitialId, Constant.app_open_ad_splash_id, Constant.adMobListingInterstitialId,
                                Constant.adMobCategoryInterstitialId, Constant.adMobHomeInterstitialId, Constant.adMobLatestBtnInterstitialId, Constant.fbSplashInterstitialId,
                                Constant.fbListingInterstitialId, Constant.fbCategoryInterstitialId, Constant.fbHomeInterstitialId, Constant.fbLatestBtnInterstitialId,
                                Constant.AD_COUNT_SHOW_LISTING, Constant.AD_COUNT_SHOW_CATEGORY, Constant.AD_COUNT_SHOW_HOME, Constant.AD_COUNT_SHOW_LATESTBTN,
                                Constant.isNativeAd, Constant.nativeID, Constant.NATIVE_MAIN_AD_COUNT, Constant.isNativeHomeAd, Constant.nativeHomeId);

                        // The status comes from the logger, not from this response. Only the
                        // exact, case-sensitive string "ACTIVE" allows a splash ad; any other
                        // value takes the branch that turns ads off.
                        STATUS = logger.RETURNADSTATUS();
                        if (STATUS.equals("ACTIVE")) {
                            // The comparisons are case-sensitive. "google" loads an app-open ad
                            // and "interstitial" loads an AdMob interstitial. "facebook" and any
                            // other value, such as "off", go straight to the next screen.
                            if (itemSettings.getIsSplashInterstitialAd().equals("google")) {
                                loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                                    @Override
                                    public void onAdLoaded(AppOpenAd ad) {
                                        // The ad is shown as soon as it loads. The splash screen
                                        // then waits for one of the full-screen callbacks below to
                                        // start the next activity.
                                        appOpenAd = ad;
                                        appOpenAd.show(SplashActivity.this);
                                        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdClicked() {
                                                super.onAdClicked();
                                                // A click is logged under the app-open label, then
                                                // counted in the process-wide SPLASHADVIEWS counter
                                                // that the interstitial branch also uses.
                                                logger.LOGACTIVITY(Constant.POST_USERSTATUS, "SPLASH_APP_OPEN_AD");
                                                Constant.SPLASHADVIEWS = Constant.SPLASHADVIEWS + 1;
                                                // With TOTALADVIEWS at 2, the first click gives 1
                                                // and nothing is posted. The second gives 2 and
                                                // posts BLOCKED. Because the test is >=, a third
                                                // click posts BLOCKED again.
                                                if (Constant.SPLASHADVIEWS >= Constant.TOTALADVIEWS) {
                                                    logger.LOGSTATUS(Constant.UPDATE_USERSTATUS, "BLOCKED");
                                                }
                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent();
                                                // ADCLOSED counts dismissals and wraps to zero once
                                                // it reaches TOTALADCLOSE. With a limit of 3 it goes
                                                // 1, 2, then 3, which is reset to 0.
                                                Constant.ADCLOSED = Constant.ADCLOSED + 1;
                                                if (Constant.ADCLOSED >= Constant.TOTALADCLOSE) {
                                                    Constant.ADCLOSED = 0;
                                                }
                                                // Routing happens only after the user closes the ad.
                                                // Logged-in users get FLAG_ACTIVITY_CLEAR_TOP; the
                                                // logged-out route to Home adds no flags.
                                                if (App.getIsLogin()) {
                                                    // The provider flag is only consulted for logged-in
                                                    // users: true opens JobProviderMainActivity, false
                                                    // opens HomeMain.
                                                    Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(getApplicationContext(), Home.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                super.onAdFailedToShowFullScreenContent(adError);
                                                if (App.getIsLogin()) {
                                                    Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(getApplicationContext(), Home.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        // Handle the error.
                                        if (App.getIsLogin()) {
                                            Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), Home.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                };

                                // The request is built with default options. The load uses the
                                // app-open id from the settings and portrait orientation.
                                AdRequest request = new AdRequest.Builder().build();
                                AppOpenAd.load(SplashActivity.this, itemSettings.getApp_open_ad_splash_id(), request,
                                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            } else if (itemSettings.getIsSplashInterstitialAd().equals("interstitial")) {
                                AdRequest request = new AdRequest.Builder().build();
                                // This branch uses the splash interstitial id, not the app-open
                                // id, even though both come from the same settings response.
                                InterstitialAd.load(SplashActivity.this, itemSettings.getAdMobSplashInterstitialId(), request,
                                        new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                super.onAdFailedToLoad(loadAdError);
                                                if (App.getIsLogin()) {
                                                    Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(getApplicationContext(), Home.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onAdLoaded(InterstitialAd loadInterstial) {
                                                super.onAdLoaded(loadInterstial);
                                                // The ad is stored before show() so the callback can
                                                // be attached to the same instance.
                                                interstitialAd = loadInterstial;
                                                // Show The Ad if Loaded
                                                interstitialAd.show(SplashActivity.this);
                                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                    @Override
                                                    public void onAdClicked() {
                                                        super.onAdClicked();
                                                        // The interstitial uses its own log label but the
                                                        // same SPLASHADVIEWS counter and TOTALADVIEWS limit
                                                        // as the app-open ad, so clicks on either add up
                                                        // toward BLOCKED.
                                                        logger.LOGACTIVITY(Constant.POST_USERSTATUS, "SPLASH_INTERSTITAL_ADMOB");
                                                        Constant.SPLASHADVIEWS = Constant.SPLASHADVIEWS + 1;
                                                        if (Constant.SPLASHADVIEWS >= Constant.TOTALADVIEWS) {
                                                            logger.LOGSTATUS(Constant.UPDATE_USERSTATUS, "BLOCKED");
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        super.onAdDismissedFullScreenContent();
                                                        // The dismissal counter works the same way as in the
                                                        // app-open branch: it increments and wraps to zero
                                                        // at TOTALADCLOSE.
                                                        Constant.ADCLOSED = Constant.ADCLOSED + 1;
                                                        if (Constant.ADCLOSED >= Constant.TOTALADCLOSE) {
                                                            Constant.ADCLOSED = 0;
                                                        }
                                                        if (App.getIsLogin()) {
                                                            Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            startActivity(intent);
                                                            finish();
                                                        } else {
                                                            Intent intent = new Intent(getApplicationContext(), Home.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                        super.onAdFailedToShowFullScreenContent(adError);
                                                        // A show failure leads to the same route as a
                                                        // dismissal, but ADCLOSED is not incremented.
                                                        if (App.getIsLogin()) {
                                                            Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            startActivity(intent);
                                                            finish();
                                                        } else {
                                                            Intent intent = new Intent(getApplicationContext(), Home.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }

                                                    // These two overrides only call super and add no
                                                    // behaviour; opening the next screen is left to
                                                    // dismissal or failure.
                                                    @Override
                                                    public void onAdShowedFullScreenContent() {
                                                        super.onAdShowedFullScreenContent();

                                                    }

                                                    @Override
                                                    public void onAdImpression() {
                                                        super.onAdImpression();
                                                    }

                                                });

                                            }
                                        });
                            } else if (itemSettings.getIsSplashInterstitialAd().equals("facebook")) {
                                // No Facebook ad is loaded on this screen. The "facebook" setting
                                // only leads straight to the next screen.
                                if (App.getIsLogin()) {
                                    Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), Home.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                // Any unrecognised splash type ends up here and opens the next
                                // screen without loading an ad.
                                if (App.getIsLogin()) {
                                    Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), Home.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else {
                            // Only runs when the logger status is not ACTIVE. The splash ad flag
                            // itself is not changed, but no splash ad is loaded in this branch.
                            turnAdsOff();
                            if (App.getIsLogin()) {
                                Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(getApplicationContext(), Home.class);
                                startActivity(intent);
                                finish();
                            }
                        }

                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        // A malformed response or missing key still lets the app continue.
                        // Constant keeps whatever values were assigned before the exception.
                        openNextScreen();
                    }
                } else {
                    // The same toast and fallback as onFailure, so a non-200 answer never leaves
                    // the user on the splash screen.
                    Toast.makeText(SplashActivity.this, "Check internet connection", Toast.LENGTH_SHORT).show();
                    openNextScreen();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Called for network errors and error status codes. The user sees a toast and goes
                // on to the next screen; no dialog or retry is offered here.
                Toast.makeText(SplashActivity.this, "Check internet connection", Toast.LENGTH_SHORT).show();
                openNextScreen();
            }
        });
    }

    /**
     * Same flow as getAdSetting, with two differences. The request URL ends with the stored user
     * id, and the response's useravailable value rewrites the saved login flag before any routing.
     * Every route below therefore reads the updated flag: a user the server no longer knows is
     * sent to Home instead of a logged-in screen.
     */
    private void getAdSettingWithUser() {
        AsyncHttpClient client = new AsyncHttpClient();
        // The user id is appended directly after ABOUT_URL_WITH_USER, so that constant has to end
        // where the id belongs.
        client.get(Constant.ABOUT_URL_WITH_USER + App.getLoginUserId(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    String res = new String(responseBody);
                    try {
                        JSONObject mainJson = new JSONObject(res);
                        JSONArray jsonArray = mainJson.getJSONArray("JOBS_APP");
                        // As in getAdSetting, only the first array entry is used. An empty array
                        // goes to the catch block with the login flag unchanged.
                        JSONObject objJson = jsonArray.getJSONObject(0);

                        // Banner Ad
                        Constant.isBannerAd = objJson.getString("banner_ad_new");
                        Constant.adMobBannerId = objJson.getString("banner_ad_id");
                        Constant.homeBanner = objJson.getString("home_banner_type");
                        Constant.homeBannerId = objJson.getString("home_banner_id");
                        Constant.fbBannerId = objJson.getString("banner_fb_ad_id");
                        // AdMob Pulisher Id
                        Constant.adMobPublisherId = objJson.getString("publisher_id");
                        // Interstial Ad
                        Constant.isSplashInterstitialAd = objJson.getString("interstital_splash_ad_new");
                        Constant.isListingInterstitial = objJson.getString("interstital_listing_ad_new");
                        Constant.isCategoryInterstitial = objJson.getString("interstital_category_ad_new");
                        Constant.isHomeInterstitial = objJson.getString("home_ad_type");
                        Constant.isLatestBtnInterstitial = objJson.getString("latest_btn_ad_type");
                        //Native Ad
                        Constant.isNativeAd = objJson.getString("native_main_ad_type");
                        Constant.isNativeHomeAd = objJson.getString("native_home_ad_type");
                        // Interstial Ads-Ad Mob
                        Constant.adMobSplashInterstitialId = objJson.getString("interstital_splash_ad_id");
                        Constant.app_open_ad_splash_id = objJson.getString("app_open_ad_splash_id");
                        Constant.adMobListingInterstitialId = objJson.getString("interstital_listing_ad_id");
                        Constant.adMobCategoryInterstitialId = objJson.getString("interstital_category_ad_id");
                        Constant.adMobHomeInterstitialId = objJson.getString("home_admobe_id");
                        Constant.adMobLatestBtnInterstitialId = objJson.getString("latest_btn_admobe_id");
                        // Interstial Ads-Facebook
                        Constant.fbSplashInterstitialId = objJson.getString("interstital_splash_fb_ad_id");
                        Constant.fbListingInterstitialId = objJson.getString("interstital_listing_fb_ad_id");
                        Constant.fbCategoryInterstitialId = objJson.getString("interstital_category_fb_ad_id");
                        Constant.fbHomeInterstitialId = objJson.getString("home_facaebook_id");
                        Constant.fbLatestBtnInterstitialId = objJson.getString("latest_btn_facaebook_id");
                        //Native ID
                        Constant.nativeID = objJson.getString("native_main_ad_id");
                        Constant.nativeHomeId = objJson.getString("native_home_ad_id");
                        // Ad Show Click
                        Constant.AD_COUNT_SHOW_LISTING = objJson.getInt("interstital_listing_ad_click");
                        // A non-numeric count throws here, before useravailable is read, so the
                        // stored login flag stays as it was.
                        Constant.AD_COUNT_SHOW_CATEGORY = objJson.getInt("interstital_category_ad_click");
                        Constant.AD_COUNT_SHOW_HOME = objJson.getInt("home_ad_count");
                        Constant.AD_COUNT_SHOW_LATESTBTN = objJson.getInt("latest_btn_ad_count");
                        //Native Ad Main Show
                        Constant.NATIVE_MAIN_AD_COUNT = objJson.getInt("native_main_ad_show");
                        //max-ads
                        Constant.TOTALADVIEWS = objJson.getInt("ads_block_count");
                        // Only "0" logs the user out. Any other value, such as "1", saves the user
                        // as logged in.
                        Constant.USERAVAILABLE = objJson.getString("useravailable");
                        // For example, useravailable "0" makes App.getIsLogin() false, so every
                        // route below opens Home rather than HomeMain or JobProviderMainActivity.
                        if (Constant.USERAVAILABLE.equals("0")) {
                            App.saveIsLogin(false);
                        } else {
                            App.saveIsLogin(true);
                        }


                        ItemSettings itemSettings = new ItemSettings(Constant.isBannerAd, Constant.adMobBannerId,
                                Constant.homeBanner, Constant.homeBannerId, Constant.fbBannerId, Constant.adMobPublisherId,
                                Constant.isSplashInterstitialAd, Constant.isListingInterstitial, Constant.isCategoryInterstitial, Constant.isHomeInterstitial,
                                Constant.isLatestBtnInterstitial, Constant.adMobSplashInterstitialId, Constant.app_open_ad_splash_id, Constant.adMobListingInterstitialId,
                                Constant.adMobCategoryInterstitialId, Constant.adMobHomeInterstitialId, Constant.adMobLatestBtnInterstitialId, Constant.fbSplashInterstitialId,
                                Constant.fbListingInterstitialId, Constant.fbCategoryInterstitialId, Constant.fbHomeInterstitialId, Constant.fbLatestBtnInterstitialId,
                                Constant.AD_COUNT_SHOW_LISTING, Constant.AD_COUNT_SHOW_CATEGORY, Constant.AD_COUNT_SHOW_HOME, Constant.AD_COUNT_SHOW_LATESTBTN,
                                Constant.isNativeAd, Constant.nativeID, Constant.NATIVE_MAIN_AD_COUNT, Constant.isNativeHomeAd, Constant.nativeHomeId);


                        // The status check is the same as in getAdSetting: anything but "ACTIVE"
                        // switches the ad types off and skips the splash ad.
                        STATUS = logger.RETURNADSTATUS();
                        if (STATUS.equals("ACTIVE")) {
                            // The branch choice for the splash ad type matches getAdSetting
                            // exactly.
                            if (itemSettings.getIsSplashInterstitialAd().equals("google")) {
                                loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                                    @Override
                                    public void onAdLoaded(AppOpenAd ad) {
                                        appOpenAd = ad;
                                        appOpenAd.show(SplashActivity.this);
                                        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdClicked() {
                                                super.onAdClicked();
                                                // Clicks here use the same app-open label and the
                                                // same shared counter as the plain settings path.
                                                logger.LOGACTIVITY(Constant.POST_USERSTATUS, "SPLASH_APP_OPEN_AD");
                                                Constant.SPLASHADVIEWS = Constant.SPLASHADVIEWS + 1;
                                                // The BLOCKED post depends only on the shared
                                                // counter: it fires on every click once
                                                // SPLASHADVIEWS reaches TOTALADVIEWS.
                                                if (Constant.SPLASHADVIEWS >= Constant.TOTALADVIEWS) {
                                                    logger.LOGSTATUS(Constant.UPDATE_USERSTATUS, "BLOCKED");
                                                }
                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent();
                                                Constant.ADCLOSED = Constant.ADCLOSED + 1;
                                                if (Constant.ADCLOSED >= Constant.TOTALADCLOSE) {
                                                    Constant.ADCLOSED = 0;
                                                }
                                                // Reads the login flag at dismissal time, which by
                                                // now reflects useravailable.
                                                if (App.getIsLogin()) {
                                                    Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(getApplicationContext(), Home.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                super.onAdFailedToShowFullScreenContent(adError);
                                                if (App.getIsLogin()) {
                                                    Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(getApplicationContext(), Home.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        // Handle the error.
                                        if (App.getIsLogin()) {
                                            // A failed app-open load routes at once, using the
                                            // login flag just saved from the response.
                                            Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), Home.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                };

                                AdRequest request = new AdRequest.Builder().build();
                                AppOpenAd.load(SplashActivity.this, itemSettings.getApp_open_ad_splash_id(), request,
                                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            } else if (itemSettings.getIsSplashInterstitialAd().equals("interstitial")) {
                                AdRequest request = new AdRequest.Builder().build();
                                // Loads the splash interstitial with the id from this user's
                                // settings response.
                                InterstitialAd.load(SplashActivity.this, itemSettings.getAdMobSplashInterstitialId(), request,
                                        new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                super.onAdFailedToLoad(loadAdError);
                                                if (App.getIsLogin()) {
                                                    Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(getApplicationContext(), Home.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onAdLoaded(InterstitialAd loadInterstial) {
                                                super.onAdLoaded(loadInterstial);
                                                interstitialAd = loadInterstial;
                                                // Show The Ad if Loaded
                                                interstitialAd.show(SplashActivity.this);
                                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                    @Override
                                                    public void onAdClicked() {
                                                        super.onAdClicked();
                                                        // The interstitial click label and counter are the
                                                        // same as in getAdSetting, so both request paths add
                                                        // to one total.
                                                        logger.LOGACTIVITY(Constant.POST_USERSTATUS, "SPLASH_INTERSTITAL_ADMOB");
                                                        Constant.SPLASHADVIEWS = Constant.SPLASHADVIEWS + 1;
                                                        if (Constant.SPLASHADVIEWS >= Constant.TOTALADVIEWS) {
                                                            logger.LOGSTATUS(Constant.UPDATE_USERSTATUS, "BLOCKED");
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        super.onAdDismissedFullScreenContent();
                                                        // Dismissals go through the same wrapping counter as
                                                        // in the other branches.
                                                        Constant.ADCLOSED = Constant.ADCLOSED + 1;
                                                        if (Constant.ADCLOSED >= Constant.TOTALADCLOSE) {
                                                            Constant.ADCLOSED = 0;
                                                        }
                                                        if (App.getIsLogin()) {
                                                            Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            startActivity(intent);
                                                            finish();
                                                        } else {
                                                            Intent intent = new Intent(getApplicationContext(), Home.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                        super.onAdFailedToShowFullScreenContent(adError);
                                                        if (App.getIsLogin()) {
                                                            Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            startActivity(intent);
                                                            finish();
                                                        } else {
                                                            Intent intent = new Intent(getApplicationContext(), Home.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdShowedFullScreenContent() {
                                                        super.onAdShowedFullScreenContent();

                                                    }

                                                    @Override
                                                    public void onAdImpression() {
                                                        super.onAdImpression();
                                                    }

                                                });

                                            }
                                        });
                            } else if (itemSettings.getIsSplashInterstitialAd().equals("facebook")) {
                                // A "facebook" type loads nothing here; it routes straight on with
                                // the updated login flag.
                                if (App.getIsLogin()) {
                                    Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), Home.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                // Unrecognised splash types skip the ad and route with the updated
                                // login flag.
                                if (App.getIsLogin()) {
                                    Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), Home.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else {
                            // The ad-type flags are switched off before routing, so the next
                            // screen starts with ads disabled.
                            turnAdsOff();
                            if (App.getIsLogin()) {
                                Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(getApplicationContext(), Home.class);
                                startActivity(intent);
                                finish();
                            }
                        }

                    } catch (JSONException jsonException) {
                        // A parse error after useravailable has been read still leaves the saved
                        // login flag changed. An error before it leaves the flag as it was.
                        jsonException.printStackTrace();
                        openNextScreen();
                    }
                } else {
                    // On a non-200 answer the stored login flag is not touched, so routing uses
                    // the value saved before this request.
                    Toast.makeText(SplashActivity.this, "Check internet connection", Toast.LENGTH_SHORT).show();
                    openNextScreen();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On a failed request the user moves on with the stored login flag and whatever ad
                // settings Constant already held.
                Toast.makeText(SplashActivity.this, "Check internet connection", Toast.LENGTH_SHORT).show();
                openNextScreen();
            }
        });
    }

    // a blocked ad status: every screen reads these flags and shows no ad
    private void turnAdsOff() {
        // Only the seven ad-type flags are changed. Ad ids, counts and the splash ad flag keep the
        // values the response gave them.
        Constant.isBannerAd = "off";
        Constant.isListingInterstitial = "off";
        Constant.isCategoryInterstitial = "off";
        Constant.isHomeInterstitial = "off";
        Constant.isLatestBtnInterstitial = "off";
        Constant.isNativeHomeAd = "off";
        Constant.isNativeAd = "off";
    }

    // the screen the settings' answer leads to when it can't be read: the app goes on without its ads
    private void openNextScreen() {
        // Uses the same routing as the inline blocks in the settings handlers: CLEAR_TOP into the
        // provider or home screen when logged in, plain Home otherwise. finish() then removes the
        // splash screen.
        if (App.getIsLogin()) {
            Intent intent = new Intent(getApplicationContext(), App.getIsJobProvider() ? JobProviderMainActivity.class : HomeMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(getApplicationContext(), Home.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows a two-button dialog instead of starting any request. It is skipped when the activity
     * is already finishing, so no dialog is attached to a closing window.
     */
    private void NoConnection() {
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle("Unable to Connect to the Network!")
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Exit only finishes this activity; no other screen has been started
                            // at this point.
                            finish();
                        }
                    })
                    .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // recreate() runs onCreate again, which repeats the network check and,
                            // if it passes, starts every request anew.
                            recreate();
                        }
                    })
                    .show();
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 2000;

    /**
     * Fetches the city list off the main thread with JsonUtils.getJSONString and, on the main
     * thread, replaces the contents of the shared Constant.city_list. It runs alongside the
     * settings request and does not affect navigation.
     */
    private class getCity extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the URL given to execute() in onCreate; only that one is used.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty body shows a toast and leaves city_list as it was, including any
            // entries from an earlier run.
            if (result == null || result.length() == 0) {
                Toast.makeText(SplashActivity.this, "No Cities Found", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject objJson;
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("JOBS_APP");

                    // The list is cleared only after the body has parsed and the array was found,
                    // so a run after Retry replaces the cities rather than appending to them. A
                    // failure before this line keeps the old list.
                    Constant.city_list.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        String cityName = objJson.getString("city_name");
                        // If a later entry lacks city_name, the exception stops the loop partway.
                        // For example, [{"city_name":"A"},{}] leaves the list as ["A"].
                        Constant.city_list.add(cityName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gathers the advertising id and the app's version name on a background thread, then posts
     * them with the messaging token through the logger on the main thread. The advertising id
     * lookup blocks, which is why it runs in doInBackground.
     */
    private class POSTLOGGER extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String id = null;
            try {
                // clientid is only set when the lookup succeeds. On any of the caught exceptions
                // it keeps its previous value, which is null on a fresh activity.
                id = AdvertisingIdClient.getAdvertisingIdInfo(SplashActivity.this).getId();
                clientid = id;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            try {
                // The version name comes from the installed package's info; flags 0 request no
                // extra data.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return id;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after both lookups have finished. It sends the token from
            // onCreate together with the version and client id fields, whichever of them were
            // filled.
            logger.LOGUSERDEVICEINFO(Constant.POST_USERDEVICE, TOKEN, "6", version, clientid);
        }
    }

}
