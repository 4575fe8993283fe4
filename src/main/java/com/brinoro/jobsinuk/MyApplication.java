/*
 * Holds the app-wide login state in one private SharedPreferences file and exposes the running
 * Application as a static singleton. getInstance returns null until onCreate has run. The
 * preferences are opened lazily on the first read or write and then reused.
 */
package com.brinoro.jobsinuk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class MyApplication extends Application {

    private static MyApplication mInstance;
    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = getSharedPreferences("JobsInUK", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void saveIsLogin(boolean flag) {
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // read right after sees the new flag.
        getPreferences().edit().putBoolean("IsLoggedIn", flag).apply();
    }

    public boolean getIsLogin() {
        return getPreferences().getBoolean("IsLoggedIn", false);
    }

    public void saveLogin(String user_id, String user_name, String email) {
        getPreferences().edit().putString("user_id", user_id).putString("user_name", user_name).putString("email", email).apply();
    }

    public String getLoginUserId() {
        // Null when nobody has signed in, unlike name and email, which default to empty strings.
        return getPreferences().getString("user_id", null);
    }

    public String getUserName() {
        return getPreferences().getString("user_name", "");
    }

    public String getUserEmail() {
        return getPreferences().getString("email", "");
    }

    public void saveIsJobProvider(boolean flag) {
        getPreferences().edit().putBoolean("IsJobProvider", flag).apply();
    }

    public boolean getIsJobProvider() {
        return getPreferences().getBoolean("IsJobProvider", false);
    }
}
