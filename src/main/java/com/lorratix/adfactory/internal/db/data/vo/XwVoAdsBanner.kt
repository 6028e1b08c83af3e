/*
 * Holds one banner ad so that Gson can fill it from JSON, Room can store it in the tb_ads_banner
 * table keyed by ad_seq, and Android can pass it between components as a Parcelable. It can be
 * built from defaults, copied from an XwVoAds, or rebuilt from a Parcel. The Parcel constructor
 * reads the fields in the exact order that writeToParcel writes them, so a field added or moved in
 * one must be changed the same way in the other.
 */
package com.lorratix.adfactory.internal.db.data.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, -1 for integers and "" for strings, so Kotlin also generates a
 * no-argument constructor.
 */
@Entity(tableName = "tb_ads_banner")
data class XwVoAdsBanner(
    @SerializedName("ad_seq")
    @PrimaryKey
    var ad_seq: Int = -1,

    @SerializedName("title")
    @ColumnInfo(name = "title")
    var title: String = "",

    @SerializedName("stitle")
    @ColumnInfo(name = "stitle")
    var stitle: String = "",

    @SerializedName("ad_type")
    @ColumnInfo(name = "ad_type")
    var ad_type: Int = -1,

    @SerializedName("action")
    @ColumnInfo(name = "action")
    var action: Int = -1,

    @SerializedName("size_type")
    @ColumnInfo(name = "size_type")
    var size_type: Int = -1,

    @SerializedName("weight")
    @ColumnInfo(name = "weight")
    var weight: Int = -1,

    @SerializedName("icon_url")
    @ColumnInfo(name = "icon_url")
    var icon_url: String = "",

    @SerializedName("image_url")
    @ColumnInfo(name = "image_url")
    var image_url: String = "",

    @SerializedName("click_url")
    @ColumnInfo(name = "click_url")
    var click_url: String = "",

    @SerializedName("package")
    @ColumnInfo(name = "package")
    var strPackage: String = "",

    @SerializedName("min_os")
    @ColumnInfo(name = "min_os")
    var min_os: Int = -1,

    @SerializedName("max_os")
    @ColumnInfo(name = "max_os")
    var max_os: Int = -1,

    @SerializedName("min_ver")
    @ColumnInfo(name = "min_ver")
    var min_ver: Int = -1,

    @SerializedName("max_ver")
    @ColumnInfo(name = "max_ver")
    var max_ver: Int = -1,
) : Parcelable {
    /**
     * Copies an XwVoAds field by field; a null title, stitle, icon_url or image_url becomes "",
     * while click_url and strPackage are passed through unchanged.
     */
    constructor(ads: XwVoAds) : this(
        ad_seq = ads.ad_seq,
        title = ads.title ?: "",
        stitle = ads.stitle ?: "",
        ad_type = ads.ad_type,
        action = ads.action,
        size_type = ads.size_type,
        weight = ads.weight,
        icon_url = ads.icon_url ?: "",
        image_url = ads.image_url ?: "",
        click_url = ads.click_url,
        strPackage = ads.strPackage,
        min_os = ads.min_os,
        max_os = ads.max_os,
        min_ver = ads.min_ver,
        max_ver = ads.max_ver,
    )
    /**
     * Reads one Int, two Strings, four Ints, four Strings and then four Ints, matching
     * writeToParcel; a null string read back becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {}

    /**
     * Values are written by position with no keys, so a change here without the same change in the
     * Parcel constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ad_seq)
        parcel.writeString(title)
        parcel.writeString(stitle)
        parcel.writeInt(ad_type)
        parcel.writeInt(action)
        parcel.writeInt(size_type)
        parcel.writeInt(weight)
        parcel.writeString(icon_url)
        parcel.writeString(image_url)
        parcel.writeString(click_url)
        parcel.writeString(strPackage)
        parcel.writeInt(min_os)
        parcel.writeInt(max_os)
        parcel.writeInt(min_ver)
        parcel.writeInt(max_ver)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the framework finds it when unparcelling; createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the given size.
     */
    companion object CREATOR : Parcelable.Creator<XwVoAdsBanner> {
        override fun createFromParcel(parcel: Parcel): XwVoAdsBanner {
            return XwVoAdsBanner(parcel)
        }

        override fun newArray(size: Int): Array<XwVoAdsBanner?> {
            return arrayOfNulls(size)
        }
    }
}
