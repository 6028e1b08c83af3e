/*
 * Maps a JSON ad-list response through Gson's SerializedName keys: result code, message and an
 * XwAdsArray under "list".
 */
package com.lorratix.adfactory.internal.db.data.net

import com.google.gson.annotations.SerializedName
import com.lorratix.adfactory.internal.db.data.voarr.XwAdsArray

data class NetResXwAds(
    @SerializedName("res_code") val res_code : Int = -1,
    @SerializedName("res_msg") val res_msg : String = "",
    @SerializedName("list") val arrAdsList : XwAdsArray = XwAdsArray()
)
