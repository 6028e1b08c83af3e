/*
 * Sets the playback type on a playback metrics builder; noOp does nothing.
 */
package compat.platform;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackTypeHelper {
    public static void noOp() {}

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }
}
