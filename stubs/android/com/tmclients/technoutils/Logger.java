// Stand-in for the technoutils ad Logger: keeps the ad status locally; it sends nothing over the network.
package com.tmclients.technoutils;

import android.content.Context;
import android.content.SharedPreferences;

public class Logger {

    private static final String KEY_AD_STATUS = "ad_status";
    private static final String DEFAULT_STATUS = "ACTIVE";

    private final SharedPreferences prefs;

    public Logger(Context context, String key, String arrayName) {
        Context app = context.getApplicationContext();
        this.prefs = (app != null ? app : context).getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public String RETURNADSTATUS() {
        return prefs.getString(KEY_AD_STATUS, DEFAULT_STATUS);
    }

    public void LOGSTATUS(String url, String status) {
        prefs.edit().putString(KEY_AD_STATUS, status).apply();
    }

    public void LOGACTIVITY(String url, String tag) {
        // Nothing is sent anywhere.
    }

    public void LOGUSERDEVICEINFO(String url, String token, String appId, String version, String clientId) {
        // Nothing is sent anywhere.
    }
}
