/*
 * Sets the MediaParser flag for ignoring the timestamp offset during parsing.
 */
package compat.platform;

import android.media.MediaParser;

public final class MediaParserTimestampHelper {
    public static void setIgnoreTimestampOffset(MediaParser mediaParser, Boolean ignore) {
        mediaParser.setParameter("android.media.mediaparser.ignoreTimestampOffset", ignore);
    }
}
