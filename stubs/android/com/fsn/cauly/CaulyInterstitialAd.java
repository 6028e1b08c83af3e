// Stand-in for the Cauly ad SDK (com.fsn.cauly), which Maven Central does not serve: called members only;
// every request answers "no fill" (Cauly code 200, "No Ad") on the main looper.
package com.fsn.cauly;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CaulyInterstitialAd {
    private CaulyAdInfo adInfo;
    private CaulyInterstitialAdListener listener;

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setInterstialAdListener(CaulyInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void requestInterstitialAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFailedToReceiveInterstitialAd(this, 200, "No Ad");
        });
    }

    /** Nothing was received, so there is nothing to show. */
    public void show() {
    }
}
