/*
 * Sets tappable element insets on a WindowInsets builder.
 */
package compat.platform;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsTappableHelper {
    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
