// Stand-in for the StartApp SDK (Ad, the loaded or failed ad a listener receives); no network.
package com.startapp.android.publish.adsCommon;

public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
