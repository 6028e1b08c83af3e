// Part of the Android host stand-in (see Host.kt): the audio output. Robolectric's AudioTrack takes every
// byte at once and counts it as played, as if the device played any length of sound in no time. A device
// plays the frames it was given at their sample rate: here the playback head moves with the clock while the
// track plays, and a write takes only what the track's buffer has room for.
package host

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer

@Implements(AudioTrack::class)
class HostAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var written = 0L    // frames taken
    private var head = 0L       // frames played
    private var clockMs = 0L

    /** Plays the frames due since the last look, while playing. */
    private fun advance() {
        val now = SystemClock.elapsedRealtime()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING)
            head = minOf(written, head + (now - clockMs) * track.sampleRate / 1000)
        clockMs = now
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        advance()
        return head.toInt()
    }

    @Implementation
    override fun play() {
        advance()
        super.play()
    }

    @Implementation
    override fun flush() {
        super.flush()
        written = 0
        head = 0
    }

    @Implementation
    override fun native_write_native_bytes(buffer: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean): Int {
        advance()
        val frame = track.format.frameSizeInBytes
        val room = (track.bufferSizeInFrames - (written - head)) * frame
        val taken = super.native_write_native_bytes(buffer, position, minOf(size.toLong(), room).toInt(), format, blocking)
        written += taken / frame
        return taken
    }
}
