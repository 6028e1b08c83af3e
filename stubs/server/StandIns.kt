// Stand-ins for the three servers the app talks to, none of which can be had here: the app's
// backend (/api/), the song host (/sc/) and the ad library's server (/ads/). One small HTTP server
// on this machine serves all three from the data files in stubs/server/data.
package standin

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

object StandIns {
    const val DEFAULT_PORT = 8321
    val gson = Gson()
    val dataDir = File(System.getProperty("standin.data", "stubs/server/data"))
    private var server: HttpServer? = null

    /** One of the data files, read as [type]. */
    fun <T> read(name: String, type: Class<T>): T = gson.fromJson(File(dataDir, name).readText(), type)

    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    /** Starts the stand-ins once (port 0: any free port) and gives their base URL. */
    @Synchronized
    fun start(port: Int = 0): String {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            AppBackend.register(s, "/api/")
            SongHost.register(s, "/sc/")
            AdServer.register(s, "/ads/")
            s.executor = Executors.newCachedThreadPool()
            s.start()
            server = s
        }
        return url
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println("stand-in servers on " + start(args.firstOrNull()?.toInt() ?: DEFAULT_PORT))
    }
}

/** One request: the path below the server's prefix, the query and form fields, and uploaded files. */
class Request(val exchange: HttpExchange, prefix: String) {
    val path: String = exchange.requestURI.path.removePrefix(prefix)
    /** This server's address under the prefix, as the app reached it. */
    val base = "http://" + exchange.requestHeaders.getFirst("Host") + prefix
    val params = HashMap<String, String>()
    val files = HashMap<String, ByteArray>()
    val uploads = ArrayList<ByteArray>()     // every uploaded file in order (parts may share a name: "photo_url[]")

    init {
        exchange.requestURI.rawQuery?.let { parseForm(it) }
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        if (type.startsWith("multipart/form-data")) parseMultipart(body, type.substringAfter("boundary="))
        else if (body.isNotEmpty()) parseForm(String(body))
    }

    private fun parseForm(text: String) {
        for (pair in text.split('&')) {
            if (pair.isEmpty()) continue
            val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            params[name] = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun parseMultipart(body: ByteArray, boundary: String) {
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) continue
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            if (head.contains("filename=")) { files[name] = content; uploads.add(content) }
            else params[name] = String(content, Charsets.UTF_8)
        }
    }

    fun param(name: String): String = params[name] ?: ""

    fun reply(body: ByteArray, type: String = "application/json; charset=utf-8", code: Int = 200) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    fun json(value: Any) = reply((if (value is JsonElement) value.toString() else StandIns.gson.toJson(value)).toByteArray())

    fun notFound() = reply("{}".toByteArray(), code = 404)
}

/** Registers a handler that gets each request below the prefix. */
fun HttpServer.serve(prefix: String, handler: (Request) -> Unit) {
    createContext(prefix) { exchange ->
        try {
            handler(Request(exchange, prefix))
        } catch (e: Exception) {
            e.printStackTrace()
            exchange.sendResponseHeaders(500, -1)
        } finally {
            exchange.close()
        }
    }
}
