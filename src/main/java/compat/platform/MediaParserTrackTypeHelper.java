/*
 * Sets the MediaParser flag for exposing track types eagerly, before full parsing.
 */
package compat.platform;

import android.media.MediaParser;

public final class MediaParserTrackTypeHelper {
    public static void setEagerlyExposeTrackType(MediaParser mediaParser, Boolean eagerlyExpose) {
        mediaParser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", eagerlyExpose);
    }
}
