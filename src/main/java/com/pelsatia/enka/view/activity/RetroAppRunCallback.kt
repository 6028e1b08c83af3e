/*
 * Retrofit callback for the splash screen's app-run request: a network failure or an empty body
 * opens the network error dialog, and otherwise the LoginVo goes to the activity's login parser.
 */
package com.pelsatia.enka.view.activity

import com.pelsatia.enka.R
import com.pelsatia.enka.model.netVo.LoginVo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetroAppRunCallback(
    private val activity : SplashActivity) : Callback<LoginVo> {
    override fun onFailure(call: Call<LoginVo>, t: Throwable) {
        val errorString = activity.resources.getString(R.string.network_error)
        activity.showErrorDialog(errorString)
    }

    override fun onResponse(
        call: Call<LoginVo>, response: Response<LoginVo>
    ) {
        // Retrofit gives a null body for unsuccessful HTTP statuses, so those also get the error
        // dialog.
        if (response.body() == null) {
            val errorString = activity.resources.getString(R.string.network_error)
            activity.showErrorDialog(errorString)
        } else {
            response.body()?.let { activity.parseLoginJson(it) }
        }
    }
}
