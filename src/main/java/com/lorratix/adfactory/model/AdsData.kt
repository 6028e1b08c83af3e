/*
 * Gson model of the ad list, with seven placement arrays read from the JSON names main_banner
 * through exit_native. filterAds edits these lists in place, dropping every entry of one ad type
 * from all placements in a single call. An example is removing one ad network everywhere once it
 * should not be used.
 */
package com.lorratix.adfactory.model

import com.google.gson.annotations.SerializedName
import com.lorratix.adfactory.AdsMobile

//  get_adlist.php 의 data (XwEncrypt 로 풀어낸 JSON)
data class AdsData(
    @SerializedName("main_banner")
    val arrMainBanner: ArrayList<AdsInfoArray.AdInfo> = ArrayList(),
    @SerializedName("etc_banner")
    val arrEtcBanner: ArrayList<AdsInfoArray.AdInfo> = ArrayList(),
    @SerializedName("start_popup")
    val arrStartPopup: ArrayList<AdsInfoArray.AdInfo> = ArrayList(),
    @SerializedName("play_popup")
    val arrPlayPopup: ArrayList<AdsInfoArray.AdInfo> = ArrayList(),
    @SerializedName("play_native")
    val arrPlayNative: ArrayList<AdsInfoArray.AdInfo> = ArrayList(),
    @SerializedName("list_native")
    val arrListNative: ArrayList<AdsInfoArray.AdInfo> = ArrayList(),
    @SerializedName("exit_native")
    val arrExitNative: ArrayList<AdsInfoArray.AdInfo> = ArrayList()
) {
    //  nAdType 광고를 모든 위치에서 뺀다
    fun filterAds(nAdType: Int) {
        // An entry is removed when AdsMobile.parseAdTypeString of its ad_type equals nAdType.
        // Entries whose type parses to any other number stay in place and keep their order.
        listOf(arrMainBanner, arrEtcBanner, arrStartPopup, arrPlayPopup, arrPlayNative, arrListNative, arrExitNative)
            .forEach { arr -> arr.removeAll { AdsMobile.parseAdTypeString(it.ad_type) == nAdType } }
    }
}
