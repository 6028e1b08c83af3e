// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which Maven Central does not serve
// in the form the ad library calls: called members only; every load answers "no fill".
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_APP_ID_MISSING = 8;

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
