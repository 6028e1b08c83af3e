/*
 * Carries one question-and-answer list row that Gson decodes from its JSON keys. Parcelize
 * generates the Parcelable code, so no read and write order needs upkeep by hand.
 */
package com.pelsatia.enka.model.dataVo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QnAListVo (
    @SerializedName("qna_idx") val qna_idx: Int,
    @SerializedName("wr_time") val wr_time: String,
    @SerializedName("bd_name") val bd_name: String,
    @SerializedName("wr_no") val wr_no: Int,
    @SerializedName("title") val title: String,
    @SerializedName("reply") val reply: String
):  Parcelable
