// Stand-in for the Zensatia ad SDK (com.zensatia.ads.sdk; WSdk and WErrorCode are in the sources), which is
// not served: called members only; every load answers WErrorCode.NO_FILL on the main looper.
package com.zensatia.ads.sdk.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The main image or video area of a native ad layout. */
public class MainAdView extends FrameLayout {
    public MainAdView(Context context) {
        super(context);
    }

    public MainAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
