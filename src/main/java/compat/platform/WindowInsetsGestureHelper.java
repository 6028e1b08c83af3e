/*
 * Sets the mandatory system gesture insets on a WindowInsets builder.
 */
package compat.platform;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsGestureHelper {
    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
