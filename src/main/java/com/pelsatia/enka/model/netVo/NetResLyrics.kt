/*
 * Holds a Gson-parsed response with a result code and message, a title, a singer and three lyrics
 * strings, each defaulting to 0 or "" when its key is absent.
 */
package com.pelsatia.enka.model.netVo

import com.google.gson.annotations.SerializedName

class NetResLyrics {
    @SerializedName("res_code")
    var res_code:Int = 0

    @SerializedName("res_msg")
    var res_msg:String = ""

    @SerializedName("title")
    var title:String = ""

    @SerializedName("singer")
    var singer:String = ""

    @SerializedName("lyrics1")
    var lyrics1:String = ""

    @SerializedName("lyrics2")
    var lyrics2:String = ""

    @SerializedName("lyrics3")
    var lyrics3:String = ""

}
