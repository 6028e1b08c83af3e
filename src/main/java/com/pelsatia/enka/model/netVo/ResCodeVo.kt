/*
 * Gson-mapped response holder: res_code starts at -1 and res_msg empty until parsed.
 */
package com.pelsatia.enka.model.netVo

import com.google.gson.annotations.SerializedName

class ResCodeVo{

    @SerializedName("res_code")
    var res_code: Int? = -1

    @SerializedName("res_msg")
    var res_msg: String = ""


}
