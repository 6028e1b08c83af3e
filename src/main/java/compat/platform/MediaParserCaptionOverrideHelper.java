/*
 * Sets the MediaParser flag that controls whether caption declarations found inside the stream are
 * overridden.
 */
package compat.platform;

import android.media.MediaParser;

public final class MediaParserCaptionOverrideHelper {
    public static void setOverrideInBandCaptionDeclarations(MediaParser mediaParser, Boolean override) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", override);
    }
}
