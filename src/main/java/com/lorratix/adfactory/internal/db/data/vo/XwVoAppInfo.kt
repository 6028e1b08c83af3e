/*
 * Defines the Room row for table tb_ads_appinfo, keyed by app_key, which Gson fills from the JSON
 * names in @SerializedName and which can be passed as a Parcelable. The parcel constructor reads
 * String, Int, String, Int in the same order writeToParcel writes them, so changing one side alone
 * would put values into the wrong fields.
 */
package com.lorratix.adfactory.internal.db.data.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 애플리케이션 정보 - 테이블 오브젝트
 */
@Entity(tableName = "tb_ads_appinfo")
data class XwVoAppInfo(
    // 애플리케이션 키
    @SerializedName("app_key")
    @PrimaryKey
    var app_key: String = "",
    // 광고 버전
    @SerializedName("ad_ver")
    @ColumnInfo(name = "ad_ver")
    var ad_ver: Int = -1,
    // 구글 광고 아이디
    @SerializedName("gaid")
    @ColumnInfo(name = "gaid")
    var gaid: String = "",
    // OS 버전
    @SerializedName("os_ver")
    @ColumnInfo(name = "os_ver")
    var os_ver: Int = -1
) : Parcelable {

    // Parcelable Constructor
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    // Parcelable Writer
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null string read back here becomes "" in the parcel constructor, so empty and missing
        // values arrive the same.
        with(parcel) {
            // 애플리케이션키
            writeString(app_key)
            // 광고버전
            writeInt(ad_ver)
            // GAID
            writeString(gaid)
            // OS버전
            writeInt(os_ver)
        }
    }

    // Parcelable 인스턴스 설명 구현
    override fun describeContents(): Int {
        // Zero marks the contents as holding no file descriptors.
        return 0
    }

    // Parcelable 인스턴스 생성자 선언
    companion object CREATOR : Parcelable.Creator<XwVoAppInfo> {
        override fun createFromParcel(parcel: Parcel): XwVoAppInfo {
            return XwVoAppInfo(parcel)
        }

        /**
         * Every slot of the returned array starts null.
         */
        override fun newArray(size: Int): Array<XwVoAppInfo?> {
            return arrayOfNulls(size)
        }
    }
}
