// Stand-in for the Zensatia ad SDK (com.zensatia.ads.sdk; WSdk and WErrorCode are in the sources), which is
// not served: called members only; every load answers WErrorCode.NO_FILL on the main looper.
package com.zensatia.ads.sdk.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zensatia.ads.sdk.WErrorCode;

public class NativeAd {
    private final NativeAdViewBinder viewBinder;
    private String appId;
    private String unitId;
    private AdListener adListener;
    private View adView;
    private boolean destroyed;

    public interface AdListener {
        void onNativeAdLoaded(NativeAd nativeAd);

        void onNativeAdFailed(NativeAd nativeAd, WErrorCode errorCode);

        void onNativeAdShown(NativeAd nativeAd);

        void onNativeAdClicked(NativeAd nativeAd);
    }

    public NativeAd(Context context, NativeAdViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The view bound to a loaded ad: none until an ad loads. */
    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) adListener.onNativeAdFailed(this, WErrorCode.NO_FILL);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
