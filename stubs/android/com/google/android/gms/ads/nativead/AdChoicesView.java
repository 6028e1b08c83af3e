// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which Maven Central does not serve
// in the form the ad library calls: called members only; every load answers "no fill".
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }

    public AdChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
