/*
 * Passes a list of formats as the MediaParser caption-formats parameter, under the same key string
 * that MediaParserCaptionHelper uses.
 */
package compat.platform;

import android.media.MediaParser;

import java.util.ArrayList;

public final class MediaParserCaptionListHelper {
    public static void noOp() {}

    public static void setExposeCaptionFormatsList(MediaParser mediaParser, ArrayList formats) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", formats);
    }
}
