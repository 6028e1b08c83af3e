/*
 * Copies an existing ContentInfo into a new builder so it can be edited, and sets the media
 * duration in milliseconds on a playback metrics builder.
 */
package compat.platform;

import android.media.metrics.PlaybackMetrics;
import android.view.ContentInfo;

public final class ContentInfoHelper {
    public static ContentInfo.Builder newContentInfoBuilder(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }

    public static void setMediaDuration(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }
}
