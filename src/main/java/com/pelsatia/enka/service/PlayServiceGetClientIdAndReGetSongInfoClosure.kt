/*
 * Retrofit callback: on a response it parses a client id from the body into the service, then
 * requests song info for songId again. On failure it shows a toast and sets play state 4.
 */
package com.pelsatia.enka.service

import android.widget.Toast
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayServiceGetClientIdAndReGetSongInfoClosure(val service: PlayService, val songId: String) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Toast.makeText(service, "Parsing error", Toast.LENGTH_SHORT).show()
        service.updatePlayState(4, false)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // A null body becomes the text "null", and the songId request still follows.
        val strResult = response.body().toString()
        service.parseClientId(strResult)
        service.requestSongInfo(songId)
    }
}
