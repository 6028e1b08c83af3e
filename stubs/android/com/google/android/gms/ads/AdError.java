// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which Maven Central does not serve
// in the form the ad library calls: called members only; every load answers "no fill".
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    /**
     * The SDK's AdError also takes an error domain, which this stub leaves out.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
