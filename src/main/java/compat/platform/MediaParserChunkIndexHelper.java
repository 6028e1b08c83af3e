/*
 * Sets the MediaParser flag for exposing the chunk index as a media format.
 */
package compat.platform;

import android.media.MediaParser;

public final class MediaParserChunkIndexHelper {
    public static void setExposeChunkIndexAsMediaFormat(MediaParser mediaParser, Boolean expose) {
        mediaParser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", expose);
    }
}
