/*
 * Marks the inset types in the mask as visible or hidden on a builder.
 */
package compat.platform;

import android.view.WindowInsets;

public final class WindowInsetsVisibilityHelper {
    public static void setTypeVisible(WindowInsets.Builder builder, int typeMask, boolean visible) {
        builder.setVisible(typeMask, visible);
    }
}
