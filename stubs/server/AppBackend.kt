// Stand-in for the app's own backend (RetrofitClient.zeroService, AppConfig.RETRO_BASIC_URL), under /api/ of
// the stand-in server (StandIns.kt); see the class comment.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/**
 * Stand-in for the app's own backend (RetrofitClient.zeroService): login, the song list and its zip, the
 * song host's client ids, the drawer menu with its icons, the update file, heartbeat and hits, answered from
 * data/backend.json. Tests may change [data] (then [reset]); [hits] counts each script's calls, [appHits] keeps
 * the song ids of app_hit.php.
 */
object AppBackend {
    lateinit var data: JsonObject
    val hits = ConcurrentHashMap<String, Int>()
    val appHits = CopyOnWriteArrayList<String>()
    /** Scripts that fail with HTTP 500 and no body, as a broken server does; tests add to it. */
    val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val routes = HashMap<String, (Request) -> Unit>()

    init {
        reset()
        routes["app_run.php"] = ::appRun
        routes["get_list.php"] = ::getList
        routes["list.zip"] = { it.reply(listZip(), "application/zip") }
        routes["get_sc_client.php"] = ::getClientIds
        routes["drawer_menu.php"] = ::drawerMenu
        routes["update.apk"] = { it.reply("enka update".toByteArray(), "application/vnd.android.package-archive") }
        routes["heartbeat.php"] = { it.json(mapOf("res_code" to 0, "res_msg" to "")) }
        for (script in listOf("hit_sc_client.php", "drawer_hit.php"))
            routes[script] = { it.json(mapOf("res_code" to 0)) }
        routes["app_hit.php"] = { appHits.add(it.param("id")); it.json(mapOf("res_code" to 0)) }
        QnA.register(routes)
        Lyrics.register(routes)
    }

    fun reset() {
        data = StandIns.read("backend.json", JsonObject::class.java)
        hits.clear()
        appHits.clear()
        failing.clear()
    }

    fun register(server: HttpServer, prefix: String) {
        server.serve(prefix) { request ->
            val name = if (request.path.startsWith("icon/")) "icon" else request.path
            hits.merge(name, 1, Int::plus)
            when {
                name in failing -> request.reply(ByteArray(0), code = 500)
                name == "icon" -> request.reply(icon(), "image/png")
                else -> routes[name]?.invoke(request) ?: request.notFound()
            }
        }
    }

    private fun appRun(request: Request) {
        val login = data.getAsJsonObject("login").deepCopy()
        login.addProperty("user_key", Crypto.encode(login.get("user_key").asString))
        login.addProperty("market_url", request.base + "update.apk")
        request.json(login)
    }

    private fun getList(request: Request) {
        val key = data.get("list_key").asString
        if (request.param("update_key") == key) request.json(mapOf("res_code" to 0, "update" to 0))
        else request.json(mapOf("res_code" to 0, "update" to 1, "list_url" to request.base + "list.zip"))
    }

    /** The song list as the app's ListInitTask reads it: one UTF-8 JSON entry, links encoded. */
    private fun listZip(): ByteArray {
        val list = JsonArray()
        for (song in data.getAsJsonArray("songs")) {
            val item = song.asJsonObject.deepCopy()
            item.addProperty("link", Crypto.encode(item.get("link").asString, Crypto.LINK_KEY))
            list.add(item)
        }
        val json = JsonObject().apply {
            addProperty("ukey", data.get("list_key").asString)
            add("grp", data.get("groups"))
            add("spc", data.get("spc"))
            add("list", list)
        }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("list.json"))
            zip.write(json.toString().toByteArray(Charsets.UTF_8))
            zip.closeEntry()
        }
        return out.toByteArray()
    }

    private fun getClientIds(request: Request) {
        val ids = data.getAsJsonArray("client_ids").map { it.asString }
        val plain = JsonObject().apply {
            addProperty("client_id1", ids.getOrElse(0) { "" })
            addProperty("client_id2", ids.getOrElse(1) { "" })
        }
        request.json(mapOf("data" to Crypto.encode(plain.toString())))
    }

    private fun drawerMenu(request: Request) {
        val menu = JsonArray()
        for (entry in data.getAsJsonArray("menu")) {
            val item = entry.asJsonObject.deepCopy()
            item.addProperty("res_code", 0)
            item.addProperty("res_msg", "")
            item.addProperty("icon_url", Crypto.encode(request.base + "icon/" + item.get("seq").asInt + ".png"))
            menu.add(item)
        }
        request.json(menu)
    }

    private fun icon(): ByteArray {
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB), "png", out)
        return out.toByteArray()
    }
}
