/*
 * Retrofit callback for a JSON request whose success and failure handlers both do nothing.
 */
package com.pelsatia.enka.view.activity

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivityGetMenuArrClosure : Callback<JsonObject> {
	override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
	override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {}
}
