/*
 * Ordered list of AdInfo entries for one placement, plus the placement number. Each AdInfo carries
 * the type, id, key and sequence number read from JSON, with empty or zero defaults.
 */
package com.lorratix.adfactory.model

import com.google.gson.annotations.SerializedName

//  한 위치(ad_position)의 광고 순서. 앞에서부터 로드하고 실패하면 다음으로 넘어간다.
class AdsInfoArray : ArrayList<AdsInfoArray.AdInfo>() {
    /**
     * Placement this list serves; it starts at 0 until a caller sets it.
     */
    var ad_position = 0

    data class AdInfo(
        @SerializedName("ad_type")
        val ad_type: String = "",
        @SerializedName("ad_id")
        val ad_id: String = "",
        @SerializedName("ad_key")
        val ad_key: String = "",
        @SerializedName("ad_seq")
        val ad_seq: Int = 0
    )
}
