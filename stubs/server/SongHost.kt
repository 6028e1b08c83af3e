// Stand-in for the song host (SoundCloud's widget API, RetrofitClient.soundService): `resolve` answers the
// track of a link from data/songhost.json with its media.transcodings, refusing a client id that the backend
// stand-in did not issue; a transcoding's resource answers {url} of its stream; the stream is a short PCM WAV
// tone made here. [hits] records each request's path.
package standin

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.sin

object SongHost {
    class Track(val id: Int = 0, val link: String = "", val title: String = "", val seconds: Int = 1,
                val hz: Int = 440, val secret_token: String? = null)

    private class Data(val tracks: List<Track> = emptyList())

    private const val RATE = 8000
    val tracks: List<Track> = StandIns.read("songhost.json", Data::class.java).tracks
    val hits = CopyOnWriteArrayList<String>()

    fun reset() = hits.clear()

    fun register(server: HttpServer, prefix: String) {
        server.serve(prefix) { request ->
            hits.add(request.path)
            val parts = request.path.split('/')
            when {
                request.path.startsWith("stream/") -> {
                    val track = tracks.firstOrNull { "stream/${it.id}.wav" == request.path }
                    if (track == null) request.notFound() else request.reply(wav(track), "audio/wav")
                }
                !issued(request.param("client_id")) -> request.reply("{\"code\":401}".toByteArray(), code = 401)
                request.path == "resolve" -> {
                    val track = tracks.firstOrNull { it.link == request.param("url") }
                    if (track == null) request.notFound() else request.json(resolve(track, request.base))
                }
                // media/soundcloud:tracks:{id}/{key}/stream/{protocol}
                parts.size == 5 && parts[0] == "media" && parts[4] == "progressive" -> {
                    val track = tracks.firstOrNull { "soundcloud:tracks:${it.id}" == parts[1] }
                    if (track == null || (track.secret_token ?: "") != request.param("secret_token")) request.notFound()
                    else request.json(mapOf("url" to request.base + "stream/${track.id}.wav"))
                }
                else -> request.notFound()
            }
        }
    }

    /** A client id is good when the backend stand-in hands it out now. */
    private fun issued(clientId: String) =
        clientId.isNotEmpty() && AppBackend.data.getAsJsonArray("client_ids").any { it.asString == clientId }

    private fun resolve(track: Track, base: String): Map<String, Any?> {
        val media = base + "media/soundcloud:tracks:${track.id}/k${track.id}/stream/"
        val ms = track.seconds * 1000
        fun transcoding(protocol: String) = mapOf("url" to media + protocol, "preset" to "pcm_0_0",
            "duration" to ms, "snipped" to false, "quality" to "sq")
        return mapOf("kind" to "track", "id" to track.id, "title" to track.title, "duration" to ms,
            "permalink_url" to track.link, "secret_token" to track.secret_token,
            "media" to mapOf("transcodings" to listOf(transcoding("hls"), transcoding("progressive"))))
    }

    /** The track's stream: [Track.seconds] of a sine tone, 16-bit mono PCM WAV. */
    private fun wav(track: Track): ByteArray {
        val samples = RATE * track.seconds
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        fun int(v: Int) = data.writeInt(Integer.reverseBytes(v))
        fun short(v: Int) = data.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
        data.writeBytes("RIFF"); int(36 + samples * 2); data.writeBytes("WAVEfmt ")
        int(16); short(1); short(1); int(RATE); int(RATE * 2); short(2); short(16)
        data.writeBytes("data"); int(samples * 2)
        for (i in 0 until samples) short((8000 * sin(2 * PI * track.hz * i / RATE)).toInt())
        return out.toByteArray()
    }
}
