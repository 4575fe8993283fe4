package com.brinoro.jobsinuk;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.example.db.DatabaseHelper;
import com.example.fragment.CategoryFragment;
import com.example.fragment.CityFragment;
import com.example.fragment.FavouriteFragment;
import com.example.fragment.LatestFragment;
import com.example.item.ItemSettings;
import com.example.util.BannerAds;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tmclients.technoutils.Logger;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the navigation drawer and shows one screen at a time by replacing the fragment in
 * R.id.Container. The launching intent and the drawer menu both choose which screen that is.
 */
public class MainActivity extends AppCompatActivity {

    private ConsentInformation consentInformation;

    DatabaseHelper databaseHelper;

    // Contains a fragment manager
    private FragmentManager fragmentManager;

    // Contains a navigation drawer items layout
    private DrawerLayout drawerLayout;

    // Contains a toolbar
    Toolbar toolbar;

    // Contains a navigation view layout
    NavigationView navigationView;

    // Declare MyApplication class
    MyApplication MyApp;

    String selection;

    Logger logger;
    String STATUS;

    ItemSettings settings;
    LinearLayout mAdViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        MyApp = MyApplication.getInstance();

        // Initialize fragment manager
        fragmentManager = getSupportFragmentManager();

        // Initialize item drawer layout
        navigationView = findViewById(R.id.navigation_view);

        // Initialize navigation drawer layout
        drawerLayout = findViewById(R.id.drawer_layout);

        // Initialize database helper
        databaseHelper = new DatabaseHelper(getApplicationContext());

        // Set an instance of ConsentRequestParameters class.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        // Initialize a consent information instance so an app can request consent information and load a consent form.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Request an update to the consent information of an app.
        consentInformation.requestConsentInfoUpdate(this, params,
                // The callback for when the consent information has been successfully updated.
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formError -> {
                            // Consent information has been updated.
                        }),
                // The callback for when the consent information cannot be updated.
                formError -> {
                    // Consent information update failed.
                });

        // Initialize logger
        logger = new Logger(this, Constant.LOGGERSAVINGKEY, "JOBS_APP");

        //Initialize item Settings

        if (settings == null) {

            // On a fresh onCreate the field is always null, so settings take the values Constant
            // holds at this moment. Later changes to Constant do not reach this instance.
            settings = new ItemSettings(
                    Constant.isBannerAd,
                    Constant.adMobBannerId,
                    Constant.homeBanner,
                    Constant.homeBannerId,
                    Constant.fbBannerId,
                    Constant.adMobPublisherId,
                    Constant.isSplashInterstitialAd,
                    Constant.isListingInterstitial,
                    Constant.isCategoryInterstitial,
                    Constant.isHomeInterstitial,
                    Constant.isLatestBtnInterstitial,
                    Constant.adMobSplashInterstitialId,
                    Constant.app_open_ad_splash_id,
                    Constant.adMobListingInterstitialId,
                    Constant.adMobCategoryInterstitialId,
                    Constant.adMobHomeInterstitialId,
                    Constant.adMobLatestBtnInterstitialId,
                    Constant.fbSplashInterstitialId,
                    Constant.fbListingInterstitialId,
                    Constant.fbCategoryInterstitialId,
                    Constant.fbHomeInterstitialId,
                    Constant.fbLatestBtnInterstitialId,
                    Constant.AD_COUNT_SHOW_LISTING,
                    Constant.AD_COUNT_SHOW_CATEGORY,
                    Constant.AD_COUNT_SHOW_HOME,
                    Constant.AD_COUNT_SHOW_LATESTBTN,
                    Constant.isNativeAd,
                    Constant.nativeID,
                    Constant.NATIVE_MAIN_AD_COUNT,
                    Constant.isNativeHomeAd,
                    Constant.nativeHomeId
            );
        }

        //Initialize mAdView layout

        mAdViewLayout = findViewById(R.id.adView);

        // Get the selection value from the intent
        Intent intent = getIntent();
        // The "selection" extra chooses the first screen. Without the extra, no fragment is
        // committed here and the container stays as the layout defines it.
        selection = intent.getStringExtra("selection");

        // Execute the specific code based on the selection value
        if (selection != null) {
            // Matching is exact and case-sensitive. Any other non-null value, such as "Latest",
            // falls through to the default branch.
            if (selection.equals("latest")) {
                // Execute the code for the "latest" selection
                toolbar.setTitle(getString(R.string.menu_latest));
                Fragment fragment = new LatestFragment();
                fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();

            } else if (selection.equals("category")) {
                // Execute the code for the "category" selection
                toolbar.setTitle(getString(R.string.menu_category));
                Fragment fragment = new CategoryFragment();
                fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();

            } else if (selection.equals("favourite")) {
                // Execute the code for the "favourite" selection
                toolbar.setTitle(getString(R.string.menu_favourite));
                Fragment fragment = new FavouriteFragment();
                fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();

            } else if (selection.equals("city")) {
                // Execute the code for the "city" selection
                toolbar.setTitle(getString(R.string.city));
                Fragment fragment = new CityFragment();
                fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
            } else {
                // Execute default code if the selection value doesn't match any of the cases
                toolbar.setTitle(getString(R.string.menu_latest));
                // Unknown selections fall back to the same screen and title as "latest".
                Fragment fragment = new LatestFragment();
                fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
            }
        }

        // Navigation drawer item selected
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Close all drawer items
                drawerLayout.closeDrawers();

                Fragment fragment = null;
                // The drawer is closed before any branch runs, including for ids matched by no
                // branch.
                if (item.getItemId() == R.id.menu_go_latest) {

                    // Replace all fragment with LatestFragment
                    toolbar.setTitle(getString(R.string.menu_latest));
                    fragment = new LatestFragment();
                    fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
                    return true;

                } else if (item.getItemId() == R.id.menu_go_city) {
                    // Replace all fragment with CityFragment
                    toolbar.setTitle(getString(R.string.city));
                    fragment = new CityFragment();
                    fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
                    return true;

                } else if (item.getItemId() == R.id.menu_go_category) {

                    // Replace all fragment with CategoryFragment
                    toolbar.setTitle(getString(R.string.menu_category));
                    fragment = new CategoryFragment();
                    fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
                    return true;

                } else if (item.getItemId() == R.id.menu_go_favourite) {

                    // Replace all fragment with FavouriteFragment
                    toolbar.setTitle(getString(R.string.menu_favourite));
                    fragment = new FavouriteFragment();
                    fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
                    return true;

                }  else if (item.getItemId() == R.id.menu_go_profile) {

                    // Open profile screen
                    Intent i = new Intent(MainActivity.this, ProfileActivity.class);
                    // CLEAR_TOP reuses an existing ProfileActivity in the task instead of stacking
                    // a second copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    return true;

                } else if (item.getItemId() == R.id.menu_go_logout) {
                    // Show Logout Dialog
                    Logout();
                    return true;

                } else if (item.getItemId() == R.id.menu_go_share) {

                    // Share app intent
                    ShareApp();
                    return true;

                } else if (item.getItemId() == R.id.menu_go_rate) {

                    // Rate app intent
                    RateApp();
                    return true;

                } else if (item.getItemId() == R.id.menu_go_delete) {

                    String url = "https://www.jobsboard.example/job-apps-final/deleteaccount/index.php?user_email=" + Uri.encode(MyApp.getUserEmail()) + "&app_id=6";
                    Intent deleteintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(deleteintent);
                    return true;

                } else if (item.getItemId() == R.id.menu_go_about) {

                    // Send email intent
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mailto:" + getString(R.string.contact_email)));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Inquiry");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    // A device may have no app that handles mailto:. The exception is caught and
                    // shown as a toast so the activity does not crash.
                    try {
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), " unable to find email app", Toast.LENGTH_LONG).show();
                    }
                    return true;

                }  else if (item.getItemId() == R.id.menu_go_privacy) {

                    Intent privacy = new Intent(MainActivity.this, PrivacyActivity.class);
                    startActivity(privacy);
                    return true;

                }
                // Returning false leaves an unmatched menu item unselected. Every branch above
                // returns true, which marks its item as handled.
                return false;
            }
        });

        // Navigation drawer button to list all draw item
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle
                (this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            // Both overrides only defer to the default toggle behaviour.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        // These items need a signed-in user. They are hidden before the drawer can be opened, and
        // are never re-shown in this activity.
        if (!MyApp.getIsLogin())
        {
            navigationView.getMenu().findItem(R.id.menu_go_profile).setVisible(false);
            navigationView.getMenu().findItem(R.id.menu_go_logout).setVisible(false);
            navigationView.getMenu().findItem(R.id.menu_go_delete).setVisible(false);
        }

        // Fills the drawer header only for a signed-in user. Otherwise the header keeps its layout
        // defaults.
        setHeader();

        // Set navigation drawer layout state listener
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // Runs after the listener is attached, so the toolbar's drawer icon matches the drawer's
        // current open or closed state.
        actionBarDrawerToggle.syncState();

        // Set Banner Ads
        STATUS = logger.RETURNADSTATUS();
        // Check if the network is available or not
        if (JsonUtils.isNetworkAvailable(MainActivity.this)) {
            // Display the appropriate ad based on the value of the STATUS variable
            if (STATUS.equals("ACTIVE")) {
                // If the status is "ACTIVE", display 'google ads'
                BannerAds.ShowBannerAds(this, mAdViewLayout, "MAIN_BANNER_ADMOB", settings.getIsBannerAd(), settings.getAdMobBannerId());
            } else if (STATUS.equals("BLOCKED")) {
                mAdViewLayout.setVisibility(View.GONE);
            }

        } else {
            // INVISIBLE keeps the banner's space in the layout while offline. The BLOCKED case
            // uses GONE, which collapses it. Any status other than ACTIVE or BLOCKED leaves the
            // layout untouched.
            mAdViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Logging out happens only after the user confirms. "No" simply dismisses the dialog.
     */
    private void Logout() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.menu_logout))
                .setMessage(getString(R.string.logout_msg))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // The flag is cleared before SignInActivity starts, so the sign-in screen
                        // already sees a logged-out state.
                        MyApp.saveIsLogin(false);
                        Intent signIn = new Intent(getApplicationContext(), SignInActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the task, so Back from sign-in
                        // cannot return to signed-in screens.
                        signIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(signIn);
                        finish();
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        })
                .show();
    }


    /**
     * The shared text is share_msg followed directly by the package name, with no separator. Any
     * separator must therefore be part of the string resource.
     */
    private void ShareApp() {

        //Share application package url
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + getPackageName());
        share.setType("text/plain");
        startActivity(share);
    }

    private void RateApp(){

        // Get application package
        String appPackage = getPackageName();

        // Link to Google Play Store
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException anfe) {
            // This second startActivity is not guarded. A device with no browser would throw here.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }

    /**
     * Only header view 0 is used, so the drawer layout must define the header with these ids.
     */
    private void setHeader() {

        if (MyApp.getIsLogin()) {
            // Initialize and build item component.
            View header = navigationView.getHeaderView(0);
            TextView navHeaderName = header.findViewById(R.id.header_name);
            TextView navHeaderEmail = header.findViewById(R.id.header_email);
            ShapedImageView navHeaderImage = header.findViewById(R.id.header_image);

            // Enter details to the component.
            navHeaderName.setText(MyApp.getUserName());
            navHeaderEmail.setText(MyApp.getUserEmail());

            // Create a new instance of AsyncHttpClient.
            AsyncHttpClient client = new AsyncHttpClient();

            // Send GET request to fetch user profile data.
            client.get(Constant.USER_PROFILE_URL + MyApp.getLoginUserId(), new AsyncHttpResponseHandler() {
                // This method is called when response is successfully received from the server.
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Convert the response body into a string.
                    String res = new String(responseBody);

                    // Expects {"JOBS_APP":[{"user_image": ...}]}. A missing key, an empty array or
                    // malformed JSON throws JSONException, which is only printed. The name and
                    // email set above stay in place either way.
                    try {

                        // Create a JSONObject from the response string.
                        JSONObject jsonObject = new JSONObject(res);

                        // Get the "JOBS_APP" array from the JSONObject.
                        JSONArray jsonArray = jsonObject.getJSONArray("JOBS_APP");

                        // Get the JSON object at index 0 of the array.
                        JSONObject c = jsonArray.getJSONObject(0);

                        // Extract the user image URL from the JSON object.
                        String userImage = c.getString("user_image");

                        userImage.isEmpty();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // This method is called when the request fails.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            });
        }
    }
}
