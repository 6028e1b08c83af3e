/*
 * Creates an empty builder for a playback error metrics event.
 */
package compat.platform;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorEventFactory {
    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}
