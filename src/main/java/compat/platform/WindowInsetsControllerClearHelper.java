/*
 * Clears the light-status-bar appearance bit: a value of 0 under that mask changes only that bit
 * and leaves the other appearance flags as they are.
 */
package compat.platform;

import android.view.WindowInsetsController;

public final class WindowInsetsControllerClearHelper {
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
