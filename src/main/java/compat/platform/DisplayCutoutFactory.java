/*
 * Builds a DisplayCutout from safe insets, bounding rectangles for each edge and waterfall insets,
 * and reads the process exit history from the activity manager.
 */
package compat.platform;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public final class DisplayCutoutFactory {
    public static DisplayCutout createDisplayCutoutWithBounds(Insets safeInsets, Rect left, Rect top, Rect right, Rect bottom, Insets waterfallInsets) {
        return new DisplayCutout(safeInsets, left, top, right, bottom, waterfallInsets);
    }

    public static List<ApplicationExitInfo> getProcessExitReasons(ActivityManager activityManager) {
        // A null package means the caller's own package, and pid 0 with a maximum count of 0
        // selects every recorded exit.
        return activityManager.getHistoricalProcessExitReasons(null,0, 0);
    }
}
