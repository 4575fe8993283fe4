// Stand-in for Google User Messaging Platform (UMP): no consent service is rebuilt, so consent info never updates and no form is shown.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
