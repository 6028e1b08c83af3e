/*
 * Sets the light-status-bar appearance bit: passing the same flag as both value and mask turns it
 * on without touching the other appearance flags.
 */
package compat.platform;

import android.view.WindowInsetsController;

public final class WindowInsetsControllerHelper {
    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
