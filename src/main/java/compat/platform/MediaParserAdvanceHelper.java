/*
 * Runs one parsing step of a MediaParser over the adapter's input; read failures surface as
 * IOException, and the boolean result of the step is dropped.
 */
package compat.platform;

import android.media.MediaParser;

import com.google.android.exoplayer2.source.mediaparser.InputReaderAdapterV30;

import java.io.IOException;

public final class MediaParserAdvanceHelper {
    public static void advanceParser(MediaParser mediaParser, InputReaderAdapterV30 inputReaderAdapter) throws IOException {
        mediaParser.advance(inputReaderAdapter);
    }
}
