// Stand-in for the Kakao AdFit SDK (com.kakao.adfit.ads), which Maven Central does not serve: called members
// only; every load answers "no fill" (AdFit error 302, NO_AD) on the main looper.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends FrameLayout {
    public static final int NO_AD = 302;

    private String clientId;
    private AdListener adListener;
    private boolean testMode;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) adListener.onAdFailed(NO_AD);
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public void pause() {
    }

    public void resume() {
    }
}
