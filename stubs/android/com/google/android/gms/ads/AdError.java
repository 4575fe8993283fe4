// Stand-in for Google Mobile Ads (AdMob): no ad service is rebuilt, so no ad is ever served.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }
}
