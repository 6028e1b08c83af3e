/*
 * Wraps the AudioFocusRequest.Builder constructor so the caller chooses the focus-gain type.
 */
package compat.platform;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int gainFocus) {
        return new AudioFocusRequest.Builder(gainFocus);
    }
}
