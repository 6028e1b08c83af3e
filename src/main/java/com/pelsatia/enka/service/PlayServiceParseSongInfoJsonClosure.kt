/*
 * Retrofit callback for song info. A non-null body goes as JSON text to parseResource. A network
 * failure or a missing body shows the play error toast and sets play state 4.
 */
package com.pelsatia.enka.service

import android.widget.Toast
import com.google.gson.JsonObject
import com.pelsatia.enka.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayServiceParseSongInfoJsonClosure(val service: PlayService) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Toast.makeText(service, service.getString(R.string.play_error_msg), Toast.LENGTH_SHORT).show()
        service.updatePlayState(4, false)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // For non-successful HTTP responses Retrofit leaves body() null. Checking first keeps the
        // text "null" out of parseResource.
        if (null != response.body()) {
            val strResult = response.body().toString()
            service.parseResource(strResult)
        } else {
            Toast.makeText(service, service.getString(R.string.play_error_msg), Toast.LENGTH_SHORT).show()
            service.updatePlayState(4, false)
        }
    }
}
