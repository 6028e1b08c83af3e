/*
 * Stores one ad click as a Room row in tb_ads_click, which Gson can serialize and Android
 * components can pass as a Parcelable. The secondary constructor builds a click from an XwVoAds:
 * it copies the ad's ids, stores akey in encoded form and stamps the current time. writeToParcel
 * and the Parcel constructor must keep the same field order, four ints followed by three strings.
 */
package com.lorratix.adfactory.internal.db.data.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.lorratix.adfactory.internal.lib.XwEncrypt
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * strPackage is the primary key, so the table holds at most one row per package value.
 */
@Entity(tableName = "tb_ads_click")
data class XwVoAdsClick (

    @SerializedName("click_seq")    @ColumnInfo(name="click_seq")
    var click_seq: Int = 0,

    @SerializedName("ad_seq")       @ColumnInfo(name="ad_seq")
    var ad_seq: Int = -1,

    @SerializedName("ad_type")      @ColumnInfo(name="ad_type")
    var ad_type: Int = -1,

    @SerializedName("action")       @ColumnInfo(name="action")
    var action: Int = -1,

    @SerializedName("akey")         @ColumnInfo(name="akey")
    var akey: String = "",

    @SerializedName("package")      @PrimaryKey
    var strPackage: String = "",

    @SerializedName("createTime")   @ColumnInfo(name="createTime")
    var createTime: String = ""

) : Parcelable {

    /**
     * The stored akey is the value returned by XwEncrypt.encodeText, not the raw argument.
     * click_seq falls back to 0 when the caller omits it.
     */
    constructor(ads: XwVoAds, akey: String, click_seq: Int = 0) : this(
        click_seq   = click_seq,
        ad_seq      = ads.ad_seq,
        ad_type     = ads.ad_type,
        action      = ads.action,
        akey        = XwEncrypt.encodeText(akey),
        strPackage  = ads.strPackage,
        createTime  = kotlin.run {
            // The pattern gives a 19-character, second-precision timestamp, and a new formatter is
            // built on every call.
            val dtSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
            val curTime = Calendar.getInstance().time
            dtSdf.format(curTime)
        }
    )

    /**
     * A null string read from the parcel becomes "", so no field is null after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(click_seq)
            writeInt(ad_seq)
            writeInt(ad_type)
            writeInt(action)
            writeString(akey)
            writeString(strPackage)
            writeString(createTime)
        }
    }

    /**
     * Android locates the creator through the static CREATOR field, so the companion object keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<XwVoAdsClick> {
        override fun createFromParcel(parcel: Parcel): XwVoAdsClick {
            return XwVoAdsClick(parcel)
        }

        override fun newArray(size: Int): Array<XwVoAdsClick?> {
            return arrayOfNulls(size)
        }
    }
}
