/*
 * Sets system gesture insets on a WindowInsets builder; noOp does nothing.
 */
package compat.platform;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsSystemGestureHelper {
    public static void noOp() {}

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
