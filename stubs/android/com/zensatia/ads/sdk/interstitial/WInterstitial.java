// Stand-in for the Zensatia ad SDK (com.zensatia.ads.sdk; WSdk and WErrorCode are in the sources), which is
// not served: called members only; every load answers WErrorCode.NO_FILL on the main looper.
package com.zensatia.ads.sdk.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensatia.ads.sdk.WErrorCode;

public class WInterstitial {
    private final String appId;
    private final String unitId;
    private boolean testing;
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(WInterstitial interstitial);

        void onInterstitialFailed(WInterstitial interstitial, WErrorCode errorCode);

        void onInterstitialShown(WInterstitial interstitial);

        void onInterstitialClicked(WInterstitial interstitial);

        void onInterstitialDismissed(WInterstitial interstitial);
    }

    public WInterstitial(Context context, String appId, String unitId) {
        this.appId = appId;
        this.unitId = unitId;
    }

    public void setTesting(boolean testing) {
        this.testing = testing;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) listener.onInterstitialFailed(this, WErrorCode.NO_FILL);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
    }

    public void destroy() {
        destroyed = true;
    }

    public void pause() {
    }

    public void resume() {
    }
}
