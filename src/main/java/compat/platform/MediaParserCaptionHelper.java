/*
 * Sets the MediaParser caption-formats parameter; the type of the untyped value is not checked
 * here.
 */
package compat.platform;

import android.media.MediaParser;

public final class MediaParserCaptionHelper {
    public static void setExposeCaptionFormats(MediaParser mediaParser, Object obj) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", obj);
    }
}
