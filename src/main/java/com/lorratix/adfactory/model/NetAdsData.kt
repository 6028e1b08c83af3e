/*
 * Holds the reply that NetRetrofit.getAdsData parses with Gson; each field reads the JSON key
 * named in its annotation, and the value under the data key is kept as a raw string.
 */
package com.lorratix.adfactory.model

import com.google.gson.annotations.SerializedName

data class NetAdsData(
    @SerializedName("res_code")
    val res_code: Int?=-1 ,
    @SerializedName("res_msg")
    val res_msg : String = "",
    @SerializedName("time_out")
    val time_out : Long = 0,

    @SerializedName("sp_sptype")
    val sp_sptype : Int = 1,
    @SerializedName("sp_pitv")
    val sp_pitv : Int = 0,

    @SerializedName("stat_state")
    val stat_state: Int = 0,

    @SerializedName("data")
    val jsonData : String = ""
)
