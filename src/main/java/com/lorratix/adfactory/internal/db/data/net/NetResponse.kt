/*
 * Maps a JSON reply of result code, message and click_id; the defaults -1 and empty string stand
 * for unset.
 */
package com.lorratix.adfactory.internal.db.data.net

import com.google.gson.annotations.SerializedName

data class NetResponse(
    @SerializedName("res_code") val res_code : Int = -1,
    @SerializedName("res_msg") val res_msg : String = "",
    @SerializedName("click_id") val click_id : Int = -1
)
