/*
 * Sets the MediaParser transport-stream flag for ignoring the AVC stream.
 */
package compat.platform;

import android.media.MediaParser;

public final class MediaParserIgnoreAvcHelper {
    public static void setIgnoreAvcStream(MediaParser mediaParser, Boolean ignore) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", ignore);
    }
}
