/*
 * Sets the MediaParser flag for reporting crypto information carried in-band.
 */
package compat.platform;

import android.media.MediaParser;

public final class MediaParserCryptoHelper {
    public static void setInBandCryptoInfo(MediaParser mediaParser, Boolean crypto) {
        mediaParser.setParameter("android.media.mediaparser.inBandCryptoInfo", crypto);
    }
}
