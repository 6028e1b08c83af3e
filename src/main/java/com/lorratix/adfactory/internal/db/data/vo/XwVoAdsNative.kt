/*
 * Holds one native ad in three forms: a Room row in tb_ads_native, a Gson-mapped JSON object, and
 * an Android Parcelable. Instances are built from JSON, from the database, from an XwVoAds through
 * the copy constructor, or from a Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order and types, or every later field is read out of place. Constructor defaults are
 * empty strings and -1.
 */
package com.lorratix.adfactory.internal.db.data.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tb_ads_native")
data class XwVoAdsNative(
        @SerializedName("ad_seq")
        @PrimaryKey
        var ad_seq: Int = -1, //광고수신 고유번호
        @SerializedName("title")
        @ColumnInfo(name = "title")
        var title: String = "", //제목
        @SerializedName("stitle")
        @ColumnInfo(name = "stitle")
        var stitle: String = "", //부제목
        @SerializedName("ad_type")
        @ColumnInfo(name = "ad_type")
        var ad_type: Int = -1, //광고타입
        @SerializedName("action")
        @ColumnInfo(name = "action")
        var action: Int = -1, //클릭동작
        @SerializedName("size_type")
        @ColumnInfo(name = "size_type")
        var size_type: Int = -1, //사이즈
        @SerializedName("weight")
        @ColumnInfo(name = "weight")
        var weight: Int = -1, //가중치
        @SerializedName("icon_url")
        @ColumnInfo(name = "icon_url")
        var icon_url: String = "", //앱아이콘
        @SerializedName("image_url")
        @ColumnInfo(name = "image_url")
        var image_url: String = "", //배너이미지URL
        @SerializedName("click_url")
        @ColumnInfo(name = "click_url")
        var click_url: String = "", //클릭URL
        @SerializedName("package")
        @ColumnInfo(name = "package")
        var strPackage: String = "", //페캐지명
        @SerializedName("min_os")
        @ColumnInfo(name = "min_os")
        var min_os: Int = -1, //시작OS
        @SerializedName("max_os")
        @ColumnInfo(name = "max_os")
        var max_os: Int = -1, //끝OS
        @SerializedName("min_ver")
        @ColumnInfo(name = "min_ver")
        var min_ver: Int = -1, //시작버전
        @SerializedName("max_ver")
        @ColumnInfo(name = "max_ver")
        var max_ver: Int = -1 //끝버전
): Parcelable {
    // Copies every field of an XwVoAds. A null title, stitle, icon_url or image_url becomes an
    // empty string, so these non-null properties stay valid.
    constructor(ads : XwVoAds) : this(
            ads.ad_seq,
            ads.title ?: "",
            ads.stitle ?: "",
            ads.ad_type,
            ads.action,
            ads.size_type,
            ads.weight,
            ads.icon_url ?: "",
            ads.image_url ?:"",
            ads.click_url,
            ads.strPackage,
            ads.min_os,
            ads.max_os,
            ads.min_ver,
            ads.max_ver
    )
    // Reads fields in exactly the order writeToParcel writes them: one int, two strings, four
    // ints, four strings, then four ints. A string read back as null becomes "", so null does not
    // survive a round trip.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString()?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()?: "",
            parcel.readString()?: "",
            parcel.readString()?: "",
            parcel.readString()?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    // Writes all fifteen properties. A new property must be written here and read in the Parcel
    // constructor at the same position.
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

    // Returns 0 because no property is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Android uses this CREATOR to rebuild instances when reading them from a Parcel.
    companion object CREATOR : Parcelable.Creator<XwVoAdsNative> {
        override fun createFromParcel(parcel: Parcel): XwVoAdsNative {
            return XwVoAdsNative(parcel)
        }

        /**
         * Returns an array whose slots are all null until the caller fills them.
         */
        override fun newArray(size: Int): Array<XwVoAdsNative?> {
            return arrayOfNulls(size)
        }
    }
}
