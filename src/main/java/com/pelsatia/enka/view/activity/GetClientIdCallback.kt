/*
 * Passes the text of the response body to TestActivity.parseClientId; on a network failure it
 * shows a short toast and closes the activity's wait dialog.
 */
package com.pelsatia.enka.view.activity

import android.widget.Toast
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetClientIdCallback (
    private val activity: TestActivity
) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Toast.makeText(activity, "실패", Toast.LENGTH_SHORT).show()
        activity.waitDialog.dismiss()
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // This runs for any HTTP status, and a null body becomes the text "null", which
        // parseClientId's JSON parse rejects.
        activity.parseClientId(response.body().toString())
    }
}
