/*
 * Reads the width from a media format, builds a DisplayCutout from safe insets and four edge
 * rectangles, and sets a bubble's desired height.
 */
package compat.platform;

import android.app.Notification;
import android.graphics.Insets;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.view.DisplayCutout;

public final class PlatformMediaHelper {
    public static int getMediaWidth(MediaFormat mediaFormat) {
        // Returns -1 when the format has no width key, for example an audio-only format.
        return mediaFormat.getInteger(MediaFormat.KEY_WIDTH, -1);
    }

    public static DisplayCutout createDisplayCutout(Insets safeInsets,
                                                     Rect left, Rect top, Rect right, Rect bottom) {
        return new DisplayCutout(safeInsets, left, top, right, bottom);
    }

    public static void setBubbleDesiredHeight(Notification.BubbleMetadata.Builder builder, int height) {
        // The int is handed to setDesiredHeightResId, so it is read as a dimension resource id
        // rather than as pixels.
        builder.setDesiredHeightResId(height);
    }
}
