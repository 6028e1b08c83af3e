/*
 * Sets the same insets for every type in the mask on a WindowInsets builder.
 */
package compat.platform;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsTypedHelper {
    public static void setTypedInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
