// Stand-in for the ad library's server: get_adlist.php and ads_hit.php under the home URL that the app gives
// AdsMobile, and the house-ad (ZS) endpoints that the library's NetRetrofit reaches under the same URL
// (get_ad2.php, ad_exp.php, ad_click.php, ad_act.php, and the ads' images), answering from data/ads.json.
package standin

import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

object AdServer {
    /** A house ad (ZS), served to the ad units (akeys) it lists. */
    class HouseAd(
        val ad_seq: Int = 0, val akeys: List<String> = emptyList(), val title: String = "", val stitle: String = "",
        val ad_type: Int = 2, val action: Int = 1, val size_type: Int = 1, val weight: Int = 1,
        val click_url: String = "", val `package`: String = "", val min_os: Int = 0, val max_os: Int = 0,
        val min_ver: Int = 0, val max_ver: Int = 0, val color: String = "#808080"
    )

    /** One network in a position's order: the library's AdsInfoArray.AdInfo. */
    class AdEntry(val ad_type: String = "", val ad_id: String = "", val ad_key: String = "", val ad_seq: Int = 0)

    /** What get_adlist.php answers; `positions` (main_banner ... exit_native) becomes the library's AdsData. */
    class Data(
        var res_code: Int = 0, var res_msg: String = "", var time_out: Long = 0, var sp_sptype: Int = 1,
        var sp_pitv: Int = 0, var stat_state: Int = 0, var positions: MutableMap<String, List<AdEntry>> = HashMap(),
        var house: List<HouseAd> = emptyList()
    )

    /** One request the server took: the script and its fields. */
    class Hit(val script: String, val fields: Map<String, String>)

    @Volatile var data: Data = load()
    val hits = CopyOnWriteArrayList<Hit>()
    private val clickIds = AtomicInteger(0)
    private val issuedClicks = ConcurrentHashMap.newKeySet<Int>()

    fun load(): Data = StandIns.read("ads.json", Data::class.java)

    /** Back to the data file, with nothing recorded. */
    fun reset() {
        data = load()
        hits.clear()
        issuedClicks.clear()
    }

    fun hits(script: String) = hits.filter { it.script == script }

    fun register(server: HttpServer, prefix: String) {
        server.serve(prefix) { req ->
            val d = data
            val script = req.path
            if (script.endsWith(".php")) hits.add(Hit(script, HashMap(req.params)))
            when {
                script == "get_adlist.php" ->
                    if (decode(req.param("app_key")).isEmpty()) req.json(mapOf("res_code" to 1, "res_msg" to "unknown app"))
                    else req.json(mapOf("res_code" to d.res_code, "res_msg" to d.res_msg, "time_out" to d.time_out,
                        "sp_sptype" to d.sp_sptype, "sp_pitv" to d.sp_pitv, "stat_state" to d.stat_state,
                        "data" to encode(StandIns.gson.toJson(d.positions))))
                script == "ads_hit.php" || script == "ad_exp.php" -> req.json(mapOf("res_code" to 0))
                req.param("app_key").isEmpty() && script in setOf("get_ad2.php", "ad_click.php", "ad_act.php") ->
                    req.json(mapOf("res_code" to 1, "res_msg" to "no app key"))
                script == "get_ad2.php" -> {
                    val list = d.house.filter { req.param("akey") in it.akeys }.map { ad ->
                        StandIns.gson.toJsonTree(ad).asJsonObject.apply {
                            remove("akeys"); remove("color")
                            addProperty("icon_url", req.base + "icon/${ad.ad_seq}.png")
                            addProperty("image_url", req.base + "img/${ad.ad_seq}.png")
                        }
                    }
                    req.json(mapOf("res_code" to 0, "res_msg" to "", "list" to list))
                }
                script == "ad_click.php" -> {
                    val clickId = clickIds.incrementAndGet().also { issuedClicks.add(it) }
                    req.json(mapOf("res_code" to 0, "res_msg" to "", "click_id" to clickId))
                }
                script == "ad_act.php" -> req.json(mapOf("res_code" to if (req.param("click_id").toIntOrNull() in issuedClicks) 0 else 1))
                script.startsWith("img/") || script.startsWith("icon/") -> {
                    val ad = d.house.firstOrNull { it.ad_seq.toString() == script.substringAfter('/').substringBefore('.') }
                    if (ad == null) req.notFound() else req.reply(image(ad, script.startsWith("icon/")), "image/png")
                }
                else -> req.notFound()
            }
        }
    }

    /** A plain image in the ad's colour, of the shape its size_type asks for. */
    private fun image(ad: HouseAd, icon: Boolean): ByteArray {
        val (w, h) = if (icon) 96 to 96 else when (ad.size_type) {
            1 -> 640 to 100
            2 -> 640 to 200
            3 -> 600 to 500
            4 -> 640 to 960
            else -> 400 to 400
        }
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color.decode(ad.color); fillRect(0, 0, w, h); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    // A copy of the ad library's XwEncrypt (src/main/java/com/lorratix/adfactory/internal/lib/XwEncrypt.kt),
    // which runs on Android: AES/CBC/PKCS5Padding with the same key and IV, Base64 without line breaks.
    private fun cipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec("XwAdsLib#Key2024".toByteArray(), "AES"), IvParameterSpec("XwAdsLib#Iv#2024".toByteArray()))
    }

    fun encode(text: String): String = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray()))

    fun decode(text: String): String =
        try { String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text))) } catch (e: Exception) { "" }
}
