// Stand-in for the app backend's lyrics script get_lynics.php (sic): `ly_id` is the lyrics id in the app's
// ComEncrypt text scheme; the answer is NetResLyrics from data/lyrics.json, with empty lyrics1 when the id
// has none. Its routes go into AppBackend's.
package standin

import com.google.gson.JsonObject

object Lyrics {
    private val entries = StandIns.read("lyrics.json", Array<JsonObject>::class.java)

    fun register(routes: MutableMap<String, (Request) -> Unit>) {
        routes["get_lynics.php"] = ::lyrics
    }

    private fun lyrics(request: Request) {
        val id = runCatching { Crypto.decode(request.param("ly_id")) }.getOrDefault("")
        val found = entries.firstOrNull { it.get("id").asString == id }
        fun text(name: String) = found?.get(name)?.asString ?: ""
        request.json(mapOf("res_code" to 0, "res_msg" to "", "title" to text("title"), "singer" to text("singer"),
            "lyrics1" to text("lyrics1"), "lyrics2" to text("lyrics2"), "lyrics3" to text("lyrics3")))
    }
}
