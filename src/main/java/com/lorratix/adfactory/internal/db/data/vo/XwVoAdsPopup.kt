package com.lorratix.adfactory.internal.db.data.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 전면광고 - 테이블 오브젝트
 */
@Entity(tableName = "tb_ads_popup")
data class XwVoAdsPopup(
    // 광고 일련번호
    @SerializedName("ad_seq")
    @PrimaryKey
    var ad_seq: Int = -1,
    // 광고 제목
    @SerializedName("title")
    @ColumnInfo(name = "title")
    var title: String = "",
    // 광고 부제목
    @SerializedName("stitle")
    @ColumnInfo(name = "stitle")
    var stitle: String = "",
    // 광고 타입
    @SerializedName("ad_type")
    @ColumnInfo(name = "ad_type")
    var ad_type: Int = -1,
    // 광고 동작
    @SerializedName("action")
    @ColumnInfo(name = "action")
    var action: Int = -1,
    // 크기 타입
    @SerializedName("size_type")
    @ColumnInfo(name = "size_type")
    var size_type: Int = -1,
    // 가중치
    @SerializedName("weight")
    @ColumnInfo(name = "weight")
    var weight: Int = -1,
    // 아이콘 URL
    @SerializedName("icon_url")
    @ColumnInfo(name = "icon_url")
    var icon_url: String = "",
    // 이미지 URL
    @SerializedName("image_url")
    @ColumnInfo(name = "image_url")
    var image_url: String = "",
    // 클릭 URL
    @SerializedName("click_url")
    @ColumnInfo(name = "click_url")
    var click_url: String = "",
    // 패키지명
    @SerializedName("package")
    @ColumnInfo(name = "package")
    var strPackage: String = "",
    // 최소 OS 버전
    @SerializedName("min_os")
    @ColumnInfo(name = "min_os")
    var min_os: Int = -1,
    // 최대 OS 버전
    @SerializedName("max_os")
    @ColumnInfo(name = "max_os")
    var max_os: Int = -1,
    // 최소 버전
    @SerializedName("min_ver")
    @ColumnInfo(name = "min_ver")
    var min_ver: Int = -1,
    // 최대 버전
    @SerializedName("max_ver")
    @ColumnInfo(name = "max_ver")
    var max_ver: Int = -1
) : Parcelable {

    // Parcelable 인스턴스 생성자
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
    ) {
    }

    // Parcelable 인스턴스 작성
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in exactly the order the Parcel constructor reads them: one Int, two
        // Strings, four Ints, four Strings, four Ints. A Parcel carries no field names, so adding,
        // removing or reordering a field here without the same change in the constructor shifts
        // every later value into the wrong property.
        with(parcel) {
            // 광고 일련번호
            writeInt(ad_seq)
            // 광고 제목
            writeString(title)
            // 광고 부제목
            writeString(stitle)
            // 광고 타입
            writeInt(ad_type)
            // 광고 동작
            writeInt(action)
            // 크기 타입
            writeInt(size_type)
            // 가중치
            writeInt(weight)
            // 아이콘 URL
            writeString(icon_url)
            // 이미지 URL
            writeString(image_url)
            // 클릭 URL
            writeString(click_url)
            // 패키지명
            writeString(strPackage)
            // 최소 OS 버전
            writeInt(min_os)
            // 최대 OS 버전
            writeInt(max_os)
            // 최소 버전
            writeInt(min_ver)
            // 최대 버전
            writeInt(max_ver)
        }
    }

    // Parcelable 인스턴스 설명 구현
    override fun describeContents(): Int {
        // No flags are set, because every field is an Int or a String and none holds a file
        // descriptor.
        return 0
    }

    // Parcelable 인스턴스 생성자 선언
    companion object CREATOR : Parcelable.Creator<XwVoAdsPopup> {
        /**
         * Android finds this creator through the static CREATOR field that the companion object
         * named CREATOR provides, so renaming the companion breaks unparceling.
         */
        override fun createFromParcel(parcel: Parcel): XwVoAdsPopup {
            // Any String read back as null becomes an empty string there, matching the non-null
            // defaults.
            return XwVoAdsPopup(parcel)
        }

        /**
         * Every slot starts as null, as the nullable element type allows.
         */
        override fun newArray(size: Int): Array<XwVoAdsPopup?> {
            return arrayOfNulls(size)
        }
    }

    // XwVoAds 로부터 생성
    constructor(ads: XwVoAds) : this(
        ads.ad_seq,
        ads.title ?: "",
        ads.stitle ?: "",
        ads.ad_type,
        ads.action,
        ads.size_type,
        ads.weight,
        ads.icon_url ?: "",
        ads.image_url ?: "",
        ads.click_url,
        ads.strPackage,
        ads.min_os,
        ads.max_os,
        ads.min_ver,
        ads.max_ver
    )
}
