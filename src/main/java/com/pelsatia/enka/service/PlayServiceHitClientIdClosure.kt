/*
 * Retrofit callback for a request whose outcome is only logged under PlayService's tag. The
 * response body and the error are both ignored.
 */
package com.pelsatia.enka.service

import android.util.Log
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayServiceHitClientIdClosure : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Log.d(PlayService.TAG, "hit fail")
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

        Log.d(PlayService.TAG, "hit success")
    }
}
