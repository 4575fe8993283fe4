/*
 * Drives the app's home screen: it takes a job role and a city for a search screen, opens a
 * "latest" listing, and sends the sign-in and session buttons to the sign-in screen. onCreate
 * starts the ad-consent check, asks for notification permission on newer Android, restores the
 * last city from shared preferences, and shows banner and native ads only when the logger's ad
 * status reads "ACTIVE". The recommend button counts taps in a static counter and, when the
 * counter reaches the configured count, routes through loadInterstitialAd, whose branches end by
 * opening MainActivity with selection "latest" once the ad is dismissed or cannot load or show.
 * onStart and onStop pair the registration of an in-app update listener, and back presses open an
 * exit dialog instead of closing the screen.
 */
package com.brinoro.jobsinuk;

import static com.example.util.Constant.ADCLOSED;
import static com.example.util.Constant.POST_USERSTATUS;
import static com.example.util.Constant.SPLASHADVIEWS;
import static com.example.util.Constant.TOTALADCLOSE;
import static com.example.util.Constant.TOTALADVIEWS;
import static com.example.util.Constant.UPDATE_USERSTATUS;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.example.item.ItemSettings;
import com.example.util.ADTYPE;
import com.example.util.BannerAds;
import com.example.util.Constant;
import com.example.util.NativeAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.tmclients.technoutils.Logger;

import java.util.ArrayList;

public class Home extends AppCompatActivity {

    /**
     * Name of the private shared-preferences file from which onCreate reads the "City" key to
     * prefill the location field.
     */
    public String prefName = "jobsapp";
    ArrayList<String> city = new ArrayList<>();
    EditText jobrole;
    Button cvbtn;
    Button recomendbtn;

    Dialog myDialog;
    AutoCompleteTextView joblocation;
    SharedPreferences preferences;
    Button searching;
    MyApplication App;
    Button session;
    TextView txt_loading_ad;
    ProgressBar progress;
    /**
     * Request code passed with the notification permission request; onRequestPermissionsResult
     * matches on the literal 1, so the two must stay equal.
     */
    int PERMISSION_ALL = 1;
    /**
     * Holds only POST_NOTIFICATIONS, and it is requested only on Android 13 (TIRAMISU) and above,
     * where it is a runtime permission.
     */
    String[] PERMISSIONS = {Manifest.permission.POST_NOTIFICATIONS};
    /**
     * Non-cancelable progress dialog shown by Loaddialog while an interstitial loads; each
     * interstitial callback that leaves the screen dismisses it first.
     */
    ProgressDialog pDialog;
    private ItemSettings settings;
    private Logger logger;
    private InterstitialAd interstitialAd;
    /**
     * Ad status re-read from the logger at the start of every loadInterstitialAd call, so a status
     * change made elsewhere is picked up on the next tap.
     */
    String STATUS;
    private OnBackPressedCallback onBackPressedCallback;
    Button button_sign_in;
    LinearLayout mAdViewLayout;

    /**
     * Request code tying startUpdateFlowForResult in onStart to the result check in
     * onActivityResult.
     */
    private static final int RC_APP_UPDATE = 11;

    private AppUpdateManager mAppUpdateManager;
    /**
     * Recreated on every onStart and unregistered in onStop, so each start/stop cycle registers
     * exactly one listener.
     */
    InstallStateUpdatedListener installStateUpdatedListener;
    private ConsentInformation consentInformation;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The consent flow is asynchronous: the form is loaded and shown, if required, only after
        // the status update succeeds, both callbacks ignore their errors, and the ad setup further
        // down does not wait for it.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // Consent has been gathered.
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                });
        // Built once here so Loaddialog and the interstitial callbacks share the same instance; it
        // cannot be cancelled, so the user waits until a callback dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        App = MyApplication.getInstance();

        recomendbtn = findViewById(R.id.recomendbtn);
        searching = findViewById(R.id.searching);
        txt_loading_ad = findViewById(R.id.txt_loading_ad);
        progress = findViewById(R.id.progress);
        session = findViewById(R.id.session);
        button_sign_in = findViewById(R.id.button_sign_in);

        // The request is made only when the permission is missing and notifications are also
        // disabled, so a user whose notifications are already on is not prompted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (!hasPermissions(this, PERMISSIONS) &&
                    !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            }
        }

        // Snapshot of the ad configuration built from the current Constant values; the banner,
        // native and interstitial decisions below read their ids and flags through this object.
        settings = new ItemSettings(Constant.isBannerAd, Constant.adMobBannerId,
                Constant.homeBanner, Constant.homeBannerId, Constant.fbBannerId, Constant.adMobPublisherId,
                Constant.isSplashInterstitialAd, Constant.isListingInterstitial, Constant.isCategoryInterstitial,
                Constant.isHomeInterstitial, Constant.isLatestBtnInterstitial,
                Constant.adMobSplashInterstitialId, Constant.app_open_ad_splash_id, Constant.adMobListingInterstitialId,
                Constant.adMobCategoryInterstitialId, Constant.adMobHomeInterstitialId,
                Constant.adMobLatestBtnInterstitialId, Constant.fbSplashInterstitialId,
                Constant.fbListingInterstitialId, Constant.fbCategoryInterstitialId,
                Constant.fbHomeInterstitialId, Constant.fbLatestBtnInterstitialId,
                Constant.AD_COUNT_SHOW_LISTING, Constant.AD_COUNT_SHOW_CATEGORY,
                Constant.AD_COUNT_SHOW_HOME, Constant.AD_COUNT_SHOW_LATESTBTN,
                Constant.isNativeAd, Constant.nativeID, Constant.NATIVE_MAIN_AD_COUNT,
                Constant.isNativeHomeAd, Constant.nativeHomeId);
        myDialog = new Dialog(this);
        logger = new Logger(Home.this, Constant.LOGGERSAVINGKEY, "JOBS_APP");
        mAdViewLayout = findViewById(R.id.adView);
        jobrole = findViewById(R.id.jobrole);
        joblocation = findViewById(R.id.joblocation);
        preferences = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Falls back to the saved_city string resource when no "City" entry has been stored yet.
        String saved_city = preferences.getString("City", getString(R.string.saved_city));

        joblocation.setText(saved_city);

        // Suggestions for the location field come from Constant.city_list, but any typed text is
        // still accepted and passed on to the search.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item,Constant.city_list);
        joblocation.setAdapter(adapter);

        // Login state only changes the labels and background; both buttons open the same sign-in
        // screen either way.
        if (App.getIsLogin()) {
            session.setBackgroundResource(R.drawable.signout);
            session.setText(R.string.menu_logout);
            button_sign_in.setText("Sign Out");
        } else {
            session.setBackgroundResource(R.drawable.signin);
            session.setText(R.string.login);
            button_sign_in.setText("Sign In");
        }


        LinearLayout admob_layout;
        admob_layout = findViewById(R.id.admob_layout);

        // Decision tree for ads: a null or non-"ACTIVE" status hides the native container and
        // loads no ad; "ACTIVE" always requests the home banner and adds the native ad only when
        // isNativeHomeAd is "on", hiding the container otherwise.
        final String ADSTATUS = logger.RETURNADSTATUS();
        if (ADSTATUS != null) {
            if (ADSTATUS.equals("ACTIVE")) {
                BannerAds.ShowBannerAds(Home.this, mAdViewLayout, "HOME_BANNER_ADMOB",
                        settings.getHomeBanner(), settings.getHomeBannerId());

                // Checked for null first because equals is called on the flag itself; a missing
                // flag is treated the same as "off".
                if (Constant.isNativeHomeAd != null){
                    if (Constant.isNativeHomeAd.equals("on")){
                        NativeAd nativeAd = new NativeAd(this);
                        nativeAd.setProgress(progress, txt_loading_ad);
                        nativeAd.ShowNativeAd(this, ADTYPE.ADMOB, Constant.nativeHomeId, "MAIN",
                                admob_layout, R.id.ad_media, R.id.ad_app_icon, R.layout.layout_admob_home,
                                R.id.ad_headline, R.id.ad_body, R.id.ad_advertiser, R.id.ad_call_to_action,
                                0, R.id.ad_stars, 0);
                    } else {
                        admob_layout.setVisibility(View.GONE);
                    }
                } else {
                    admob_layout.setVisibility(View.GONE);
                    if (ADSTATUS.equals("BLOCKED")){
                        mAdViewLayout.setVisibility(View.GONE);
                    }
                }


            } else {
                admob_layout.setVisibility(View.GONE);
            }
        } else {
            admob_layout.setVisibility(View.GONE);
        }

        // Worked example with a configured count of 3: taps 1 and 2 open the latest list directly,
        // tap 3 resets the counter to 0 and goes through the interstitial. The counter is a static
        // Constant field, so it survives recreation of this activity.
        recomendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.AD_COUNT_LATESTBTN++;
                if (Constant.AD_COUNT_LATESTBTN == settings.getAD_COUNT_SHOW_LATESTBTN()) {
                    Constant.AD_COUNT_LATESTBTN = 0;
                    loadInterstitialAd();
                } else {
                    Intent cv = new Intent(Home.this, MainActivity.class);
                    cv.putExtra("selection", "latest");
                    startActivity(cv);
                }
            }
        });


        // Role and location are passed exactly as typed, including empty strings; this screen does
        // no validation.
        searching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search = jobrole.getText().toString();
                String location = joblocation.getText().toString();

                Intent intent = new Intent(Home.this, SearchActivity.class);
                intent.putExtra("search", search);
                intent.putExtra("location", location);
                startActivity(intent);
            }
        });

        // finish() removes this screen so that pressing back from the sign-in screen does not
        // return here; the stored login flag is left unchanged by this button.
        button_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home.this, SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home.this, SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Enabled from the start, so every back press is captured and shows the exit dialog;
        // registering with this activity as owner ties the callback to its lifecycle.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ExitApp();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Reuses the single myDialog, and setContentView replaces the layout and its listeners on each
     * call, so repeated back presses do not stack dialogs or listeners.
     */
    public void ExitApp(){
        myDialog.setContentView(R.layout.dialog_exit);
        TextView txt_dialog_main = myDialog.findViewById(R.id.txt_dialog_main);
        Button btn_dialog_exit = myDialog.findViewById(R.id.btn_dialog_exit);
        Button btn_dialog_rate = myDialog.findViewById(R.id.btn_dialog_rate);

        btn_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity together with those below it in the task
                // that share its affinity, which is how the app exits.
                finishAffinity();
                myDialog.dismiss();
            }
        });

        btn_dialog_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(gotomarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Asks for confirmation first; "yes" clears the stored login flag, opens sign-in with
     * CLEAR_TOP and finishes this screen, while "no" only closes the dialog.
     */
    private void Logout() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.menu_logout))
                .setMessage(getString(R.string.logout_msg))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.saveIsLogin(false);

                        Intent a = new Intent(getApplicationContext(), SignInActivity.class);
                        a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(a);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                }).show();
    }

    /**
     * Shows the shared progress dialog; callers must make sure a later path dismisses it, since
     * the dialog cannot be cancelled.
     */
    public void Loaddialog(){
        pDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener shows a toast once a flexible update has downloaded and unregisters itself
        // once the update is installed.
        installStateUpdatedListener = installState -> {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                ShowToast();
            } else if (installState.installStatus()  == InstallStatus.INSTALLED) {
                if (mAppUpdateManager != null) {
                    mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                }

            }
        };
        // A new manager is created on every start; onStop unregisters the current listener from
        // it, keeping registrations balanced.
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        mAppUpdateManager.registerListener(installStateUpdatedListener);
        mAppUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    // A flexible update is started only when one is available and the flexible
                    // type is allowed; otherwise a download finished in an earlier session still
                    // triggers the toast.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                    AppUpdateType.FLEXIBLE,
                                    Home.this,
                                    RC_APP_UPDATE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED){
                        ShowToast();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for the update request, including the user cancelling,
        // shows the failure toast; other request codes are ignored.
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "App Update Failed!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void ShowToast() {
        Toast.makeText(this, "App Updated", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result is checked because a single permission is requested; an
                // empty result array, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(Home.this, "Permission Allowed!!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Home.this, "Permissions Denied", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns false at the first permission that is not granted. The result is true when context
     * or the array is null, and for an empty array, because the loop never runs; for example,
     * hasPermissions(ctx) with no arguments returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    

    /**
     * The interstitial is used only when the status is "ACTIVE" and the latest-button setting is
     * "google"; every other value opens the list directly. The catch turns a null status or a null
     * setting into the same direct navigation.
     */
    private void loadInterstitialAd() {
        STATUS = logger.RETURNADSTATUS();
        try {
            if (STATUS.equals("ACTIVE")) {
                if (settings.getIsLatestBtnInterstitial().equals("google")) {
                    Loaddialog();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this,
                            settings.getAdMobLatestBtnInterstitialId(), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd ad) {
                                    super.onAdLoaded(ad);
                                    // The ad is shown as soon as it loads, and its full-screen
                                    // callback is attached right after show() on the same thread.
                                    interstitialAd = ad;
                                    interstitialAd.show(Home.this);
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdClicked() {
                                            super.onAdClicked();
                                            if (settings.getIsLatestBtnInterstitial().equals("google")) {
                                                logger.LOGACTIVITY(POST_USERSTATUS, "HOME_INTERSTITAL_ADMOB");
                                            } else if (settings.getIsLatestBtnInterstitial().equals("facebook")) {
                                                logger.LOGACTIVITY(POST_USERSTATUS, "HOME_INTERSTITAL_ADMOB");
                                            }

                                            // Each click on the ad increments SPLASHADVIEWS; when
                                            // it reaches TOTALADVIEWS the logger records "BLOCKED"
                                            // under UPDATE_USERSTATUS. Clicking does not navigate:
                                            // that waits for dismissal.
                                            SPLASHADVIEWS = SPLASHADVIEWS + 1;
                                            if (SPLASHADVIEWS >= TOTALADVIEWS)
                                                logger.LOGSTATUS(UPDATE_USERSTATUS, "BLOCKED");

                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            // ADCLOSED wraps around: with TOTALADCLOSE at 3,
                                            // closes give 1, then 2, then 3, which resets it to 0.
                                            // The list opens after the progress dialog is
                                            // dismissed.
                                            ADCLOSED = ADCLOSED + 1;
                                            if (ADCLOSED >= TOTALADCLOSE)
                                                ADCLOSED = 0;

                                            pDialog.dismiss();
                                            Intent cv = new Intent(Home.this, MainActivity.class);
                                            cv.putExtra("selection", "latest");
                                            startActivity(cv);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            super.onAdFailedToShowFullScreenContent(adError);
                                            // If the loaded ad cannot be shown, the progress
                                            // dialog is still dismissed and the user still reaches
                                            // the list.
                                            pDialog.dismiss();
                                            Intent cv = new Intent(Home.this, MainActivity.class);
                                            cv.putExtra("selection", "latest");
                                            startActivity(cv);
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            super.onAdImpression();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            super.onAdShowedFullScreenContent();
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // A load failure takes the same exit as a dismissed ad, so the
                                    // tap that triggered the ad never leaves the user stuck on the
                                    // progress dialog.
                                    pDialog.dismiss();
                                    Intent cv = new Intent(Home.this, MainActivity.class);
                                    cv.putExtra("selection", "latest");
                                    startActivity(cv);
                                }
                            });
                } else {
                    // Latest-button setting is not "google": no ad is loaded and no progress
                    // dialog is shown.
                    Intent cv = new Intent(Home.this, MainActivity.class);
                    cv.putExtra("selection", "latest");
                    startActivity(cv);
                }
            } else {
                Intent cv = new Intent(Home.this, MainActivity.class);
                cv.putExtra("selection", "latest");
                startActivity(cv);
            }
        } catch (NullPointerException e){
            Intent cv = new Intent(Home.this, MainActivity.class);
            cv.putExtra("selection", "latest");
            startActivity(cv);
        }
    }
}
