/*
 * Test screen that keeps a transcoding list, a player manager, a lazily built wait dialog and a
 * link URL, and parses client id replies passed in by GetClientIdCallback.
 */
package com.pelsatia.enka.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelsatia.enka.common.ComEncrypt
import com.pelsatia.enka.lib.ExoPlayerManager
import com.pelsatia.enka.model.arr.TranscodingArr
import com.pelsatia.enka.view.dialog.WaitDialog
import org.json.JSONObject

class TestActivity : AppCompatActivity() {

    private val transcoding = TranscodingArr()
    lateinit var exoPlayerManager: ExoPlayerManager
    internal val waitDialog: WaitDialog by lazy { WaitDialog(this) }
    var linkUrl: String = ""

    internal fun parseClientId(json: String) {
        // malformed or undecodable responses are ignored
        try {
            // The reply carries an encoded payload under "data"; ComEncrypt decodes it, and the
            // result is parsed again as JSON holding client_id1 and client_id2.
            val data = JSONObject(json).getString("data")
            val dataDecode = ComEncrypt.decodeText(data)

            val jsonObject = JSONObject(dataDecode)
            val clientId1 = jsonObject.getString("client_id1")
            val clientId2 = jsonObject.getString("client_id2")
        } catch (e: Exception) {
        }
    }
}
