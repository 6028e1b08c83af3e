// Stand-in for the Cauly ad SDK (com.fsn.cauly), which Maven Central does not serve: called members only;
// every request answers "no fill" (Cauly code 200, "No Ad") on the main looper.
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CaulyAdView extends RelativeLayout {
    private CaulyAdInfo adInfo;
    private CaulyAdViewListener listener;
    private boolean showPreExpandableAd;
    private boolean destroyed;

    public CaulyAdView(Context context) {
        super(context);
    }

    public CaulyAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ad info starts the request, as the SDK does; its answer comes on the main looper. */
    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) listener.onFailedToReceiveAd(this, 200, "No Ad");
        });
    }

    public void setAdViewListener(CaulyAdViewListener listener) {
        this.listener = listener;
    }

    public void setShowPreExpandableAd(boolean show) {
        showPreExpandableAd = show;
    }

    public void destroy() {
        destroyed = true;
    }

    public void pause() {
    }

    public void resume() {
    }
}
