/*
 * Builds a codec performance point from a width, a height and a frame rate, and sets the display
 * cutout on a WindowInsets builder.
 */
package compat.platform;

import android.media.MediaCodecInfo;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public final class PerformancePointHelper {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void setDisplayCutout(WindowInsets.Builder builder, DisplayCutout displayCutout) {
        builder.setDisplayCutout(displayCutout);
    }
}
