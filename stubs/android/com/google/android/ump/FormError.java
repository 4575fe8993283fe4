// Stand-in for Google User Messaging Platform (UMP): no consent service is rebuilt, so consent info never updates and no form is shown.
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
