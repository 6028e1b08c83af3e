/*
 * Builds an AudioFocusRequest builder preset to transient focus gain, which suits short
 * interruptions of other audio.
 */
package compat.platform;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusHelper {
    public static AudioFocusRequest.Builder createGainFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
}
