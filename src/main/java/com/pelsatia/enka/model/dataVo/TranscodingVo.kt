/*
 * Holds url, preset, duration, snipped and quality read by Gson from the matching JSON keys. It is
 * not Parcelable.
 */
package com.pelsatia.enka.model.dataVo

import com.google.gson.annotations.SerializedName

data class TranscodingVo (
    @SerializedName("url") val url: String,
    @SerializedName("preset") val preset: String,
    @SerializedName("duration") val duration: Int,
    @SerializedName("snipped") val snipped: Boolean,
    @SerializedName("quality") val quality: String
)
