/*
 * Sets the stream type on a playback metrics builder.
 */
package compat.platform;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackStreamHelper {
    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }
}
