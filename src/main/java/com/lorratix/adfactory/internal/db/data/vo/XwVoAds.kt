/*
 * Describes one ad record that Gson fills from JSON keys, Room stores in the table
 * AdsBannerENTITY, and Android passes between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle all fifteen fields in the same order and types, with ints and
 * strings interleaved, because a Parcel holds no field names. CREATOR calls that constructor when
 * the record is read back.
 */
package com.lorratix.adfactory.internal.db.data.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(tableName = "AdsBannerENTITY")
data class XwVoAds(
    @SerializedName("ad_seq")
    var ad_seq: Int = -1,

    @SerializedName("title")
    var title: String? = "",

    @SerializedName("stitle")
    var stitle: String? = "",

    @SerializedName("ad_type")
    var ad_type: Int = -1,

    @SerializedName("action")
    var action: Int = -1,

    @SerializedName("size_type")
    var size_type: Int = -1,

    @SerializedName("weight")
    var weight: Int = -1,

    @SerializedName("icon_url")
    var icon_url: String? = "",

    @SerializedName("image_url")
    var image_url: String? = "",

    @SerializedName("click_url")
    var click_url: String = "",

    @SerializedName("package")
    var strPackage: String = "",

    @SerializedName("min_os")
    var min_os: Int = -1,

    @SerializedName("max_os")
    var max_os: Int = -1,

    @SerializedName("min_ver")
    var min_ver: Int = -1,

    @SerializedName("max_ver")
    var max_ver: Int = -1

) : Parcelable {
    /**
     * Reads the fields back in the exact order writeToParcel wrote them. A null string, possible
     * for the nullable title, stitle, icon_url and image_url, becomes an empty string, so a null
     * does not survive the round trip.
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
    )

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
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<XwVoAds> {
        override fun createFromParcel(parcel: Parcel): XwVoAds {
            return XwVoAds(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<XwVoAds?> {
            return arrayOfNulls(size)
        }
    }

}
