// Part of the stand-in for the app's backend (AppBackend.kt): song requests and Q&A. set_qna.php stores a
// user's question with its photos; get_qna_list.php and get_qna_detail.php answer from what was stored for
// the asking user (user_id, encoded as the app sends it), with the answer data/qna.json gives: its questions
// were asked and answered before. qna_img.php serves the stored photos, as sent (orgin) and as thumbnails.
package standin

import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

object QnA {
    const val MAX_PHOTOS = 3
    const val THUMB_SIZE = 200

    class Question(val qna_idx: Int, val userId: String, val bd_name: String, val wr_time: String, val title: String,
                   val contents: String, val photos: List<ByteArray>, val reply_contents: String)

    val questions = CopyOnWriteArrayList<Question>()

    init {
        reset()
    }

    /** Back to the questions of data/qna.json. */
    fun reset() {
        questions.clear()
        val data = StandIns.read("qna.json", JsonObject::class.java)
        for (item in data.getAsJsonArray("questions")) {
            val q = item.asJsonObject
            fun text(name: String) = q.get(name)?.asString ?: ""
            add(text("user_id"), text("bd_name"), text("wr_time"), text("title"), text("contents"), emptyList(), text("reply_contents"))
        }
    }

    fun register(routes: MutableMap<String, (Request) -> Unit>) {
        routes["set_qna.php"] = ::setQnA
        routes["get_qna_list.php"] = ::list
        routes["get_qna_detail.php"] = ::detail
        routes["qna_img.php"] = ::photo
    }

    @Synchronized
    private fun add(userId: String, bdName: String, time: String, title: String, contents: String,
                    photos: List<ByteArray>, reply: String): Question {
        val q = Question(questions.size + 1, userId, bdName, time, title, contents, photos, reply)
        questions.add(q)
        return q
    }

    private fun user(request: Request) = Crypto.decode(request.param("user_id"))

    private fun setQnA(request: Request) {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        add(user(request), request.param("bd_name"), time, request.param("title"), request.param("contents"),
            request.uploads.take(MAX_PHOTOS), "")
        request.json(mapOf("res_code" to 0, "res_msg" to ""))
    }

    /** The user's questions, newest first; wr_no counts them in the order asked. */
    private fun list(request: Request) {
        val mine = questions.filter { it.userId == user(request) }
        val items = mine.mapIndexed { i, q ->
            mapOf("qna_idx" to q.qna_idx, "wr_time" to q.wr_time, "bd_name" to q.bd_name, "wr_no" to i + 1,
                "title" to q.title, "reply" to reply(q))
        }.reversed()
        request.json(mapOf("list" to mapOf("list" to items)))
    }

    private fun detail(request: Request) {
        val idx = request.param("qna_idx").toIntOrNull()
        val q = questions.firstOrNull { it.qna_idx == idx && it.userId == user(request) }
            ?: return request.json(mapOf("res_code" to 1, "res_msg" to "no such question"))
        val answer = linkedMapOf<String, Any>("res_code" to 0, "res_msg" to "", "bd_name" to q.bd_name,
            "wr_time" to q.wr_time, "title" to q.title, "contents" to q.contents)
        for (n in 1..MAX_PHOTOS) for (size in listOf("resize", "orgin")) {
            answer["img_url${n}_$size"] = if (n > q.photos.size) ""
                else request.base + "qna_img.php?qna_idx=${q.qna_idx}&no=$n&size=$size"
        }
        answer["reply"] = reply(q)
        answer["reply_contents"] = q.reply_contents
        request.json(answer)
    }

    private fun reply(q: Question) = if (q.reply_contents.isEmpty()) "0" else "1"

    private fun photo(request: Request) {
        val q = questions.firstOrNull { it.qna_idx == request.param("qna_idx").toIntOrNull() }
        val bytes = q?.photos?.getOrNull((request.param("no").toIntOrNull() ?: 0) - 1) ?: return request.notFound()
        request.reply(if (request.param("size") == "resize") thumbnail(bytes) else bytes, "image/jpeg")
    }

    /** The photo scaled down to THUMB_SIZE wide at most (as sent, if it is no image ImageIO reads). */
    private fun thumbnail(bytes: ByteArray): ByteArray {
        val image = ImageIO.read(ByteArrayInputStream(bytes)) ?: return bytes
        if (image.width <= THUMB_SIZE) return bytes
        val height = image.height * THUMB_SIZE / image.width
        val thumb = BufferedImage(THUMB_SIZE, height, BufferedImage.TYPE_INT_RGB)
        thumb.createGraphics().apply { drawImage(image, 0, 0, THUMB_SIZE, height, null); dispose() }
        val out = ByteArrayOutputStream()
        ImageIO.write(thumb, "jpg", out)
        return out.toByteArray()
    }
}
