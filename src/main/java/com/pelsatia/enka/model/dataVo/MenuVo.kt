/*
 * Holds one menu entry that Gson decodes from the JSON keys named in each SerializedName, together
 * with a response code and message. It also travels between Android components as a Parcelable.
 * writeToParcel writes the ten fields in declaration order, and the Parcel constructor reads them
 * back in that same order, so the two must change together. CREATOR is how the framework rebuilds
 * instances.
 */
package com.pelsatia.enka.model.dataVo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenuVo (
    @SerializedName("res_code") val res_code: Int,
    @SerializedName("res_msg") val res_msg: String,
    @SerializedName("menu_name") val menu_name: String,
    @SerializedName("icon_url") val icon_url: String,
    @SerializedName("act") val act: Int,
    @SerializedName("click_link") val click_link: String,
    @SerializedName("package_name") val package_name: String?,
    @SerializedName("seq") val seq: Int,
    @SerializedName("sort_key") val sort_key: Int,
    @SerializedName("menu_id") var menu_id: Int)
:  Parcelable {
    /**
     * A null string read back becomes "", except package_name, which stays nullable. Reordering
     * any read would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString()?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString()?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    /**
     * The flags value is ignored, and each write must line up with the read at the same position
     * in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(res_code)
        parcel.writeString(res_msg)
        parcel.writeString(menu_name)
        parcel.writeString(icon_url)
        parcel.writeInt(act)
        parcel.writeString(click_link)
        parcel.writeString(package_name)
        parcel.writeInt(seq)
        parcel.writeInt(sort_key)
        parcel.writeInt(menu_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns a null-filled array, which the framework fills in with createFromParcel.
     */
    companion object CREATOR : Parcelable.Creator<MenuVo> {
        override fun createFromParcel(parcel: Parcel): MenuVo {
            return MenuVo(parcel)
        }

        override fun newArray(size: Int): Array<MenuVo?> {
            return arrayOfNulls(size)
        }
    }
}
