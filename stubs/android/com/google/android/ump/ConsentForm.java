// Stand-in for Google User Messaging Platform (UMP): no consent service is rebuilt, so consent info never updates and no form is shown.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(FormError error);
    }
}
