// Stand-in for the Zensatia ad SDK (com.zensatia.ads.sdk; WSdk and WErrorCode are in the sources), which is
// not served: called members only; every load answers WErrorCode.NO_FILL on the main looper.
package com.zensatia.ads.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zensatia.ads.sdk.WErrorCode;

public class BannerAdView extends FrameLayout {
    private String appId;
    private String adUnitId;
    private boolean testing;
    private BannerAdListener bannerAdListener;
    private boolean destroyed;

    public interface BannerAdListener {
        void onBannerLoaded(BannerAdView banner);

        void onBannerFailed(BannerAdView banner, WErrorCode errorCode);

        void onBannerClicked(BannerAdView banner);

        void onBannerExpanded(BannerAdView banner);

        void onBannerCollapsed(BannerAdView banner);
    }

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setTesting(boolean testing) {
        this.testing = testing;
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerAdListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && bannerAdListener != null) bannerAdListener.onBannerFailed(this, WErrorCode.NO_FILL);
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
