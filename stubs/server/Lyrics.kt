// Stand-in for the app backend's lyrics script get_lynics.php (sic): `ly_id` is the lyrics id in the app's
// ComEncrypt text scheme; the answer is NetResLyrics from data/lyrics.json, with empty lyrics1 when the id
// has none. Its routes go into AppBackend's.
package standin

import com.google.gson.JsonObject
import java.io.File

object Lyrics {
    private val entries = StandIns.gson.fromJson(File(StandIns.dataDir, "lyrics.json").readText(), Array<JsonObject>::class.java)

    val routes = mapOf<String, (Request) -> Unit>("get_lynics.php" to { request ->
        val id = runCatching { Crypto.decode(request.param("ly_id")) }.getOrDefault("")
        val found = entries.firstOrNull { it.get("id").asString == id }
        request.json(mapOf("res_code" to 0, "res_msg" to "", "title" to (found?.get("title")?.asString ?: ""),
            "singer" to (found?.get("singer")?.asString ?: ""), "lyrics1" to (found?.get("lyrics1")?.asString ?: ""),
            "lyrics2" to "", "lyrics3" to ""))
    })
}
