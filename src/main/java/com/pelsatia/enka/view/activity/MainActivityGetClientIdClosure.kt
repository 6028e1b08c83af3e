/*
 * Receives the client-id result for the main activity. A response passes its body as a string to
 * parseClientId, while a failure shows a short toast and dismisses waitDialog.
 */
package com.pelsatia.enka.view.activity

import android.widget.Toast
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivityGetClientIdClosure(private val activity: MainActivity) : Callback<JsonObject> {
	override fun onFailure(call: Call<JsonObject>, t: Throwable) {
		Toast.makeText(activity, "Parsing Error", Toast.LENGTH_SHORT).show()
		activity.waitDialog.dismiss()
	}

	override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
		// A null body becomes the string "null" here rather than throwing.
		val body = response.body().toString()
		activity.parseClientId(body)
	}
}
