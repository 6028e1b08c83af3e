/*
 * Sets the MediaParser flag that controls whether supplemental data is included in parsing output.
 */
package compat.platform;

import android.media.MediaParser;

public final class MediaParserSupplementalHelper {
    public static void setIncludeSupplementalData(MediaParser mediaParser, Boolean includeSupplemental) {
        mediaParser.setParameter("android.media.mediaparser.includeSupplementalData", includeSupplemental);
    }
}
