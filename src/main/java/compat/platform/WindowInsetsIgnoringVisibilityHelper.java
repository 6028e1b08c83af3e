/*
 * Sets insets for the given types as if they were visible; the builder rejects a mask that
 * contains the IME type.
 */
package compat.platform;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsIgnoringVisibilityHelper {
    public static void setIgnoringVisibilityInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsetsIgnoringVisibility(typeMask, insets);
    }
}
