/*
 * A Room row for table tb_link that can also travel in a Parcel. It has field copying in place and
 * two checks on nPlayType. @Parcelize builds the Parcel code from the primary constructor, and the
 * secondary constructor reads the same fields back by hand.
 */
package com.pelsatia.enka.model.dataVo

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

/**
 * Each instance maps to one tb_link row keyed by nAppLinkId. Because every parameter has a
 * default, this() can build an empty instance.
 */
@Entity(tableName = "tb_link")
@Parcelize
data class LinkVo(
        @PrimaryKey
        var nAppLinkId: Int = 0,
        var nGroupId: Int = 0,
        var nLinkId: Int = 0,
        var nOrd: Int = 0,
        var strIcon: String = "",
        var strTitle: String = "",
        var nMediaType: Int = 0,
        var nPlayType: Int = 0,
        var nPlayMode: Int = 0,
        var nSortType: Int = 0,
        var strLink: String = "",
        var strTime: String = "",
        var nScore: Int = 0,
        var nMin: Int = 0,
        var nMax: Int = 0,
        var nCheckMode: Int = 0,
        var strChatKey: String = "",
        var lyricsId: Int = 0,
        var nNo: Int = 0,
        var strGroupName: String = "",
        var bFav: Boolean = false,
        var bSelected: Boolean = false,
        var strLowerTitle: String = "",
        var strAdsTag: String? = "",
) : Parcelable {
    // Reads what writeToParcel writes: every field, in the constructor's order.
    constructor(src: Parcel) : this() {
        // Parcel values have no names, so reads must follow the write order exactly. One step out
        // of place shifts every later field.
        nAppLinkId = src.readInt()
        nGroupId = src.readInt()
        nLinkId = src.readInt()
        nOrd = src.readInt()
        // A null string falls back to empty, which keeps the non-null String fields non-null.
        strIcon = src.readString() ?: ""
        strTitle = src.readString() ?: ""
        nMediaType = src.readInt()
        nPlayType = src.readInt()
        nPlayMode = src.readInt()
        nSortType = src.readInt()
        strLink = src.readString() ?: ""
        strTime = src.readString() ?: ""
        nScore = src.readInt()
        nMin = src.readInt()
        nMax = src.readInt()
        nCheckMode = src.readInt()
        strChatKey = src.readString() ?: ""
        lyricsId = src.readInt()
        nNo = src.readInt()
        strGroupName = src.readString() ?: ""
        // Booleans travel as ints. Only 1 gives true, and any other value gives false.
        bFav = src.readInt() == 1
        bSelected = src.readInt() == 1
        strLowerTitle = src.readString() ?: ""
        // strAdsTag is nullable, so a null read is kept rather than turned into an empty string.
        strAdsTag = src.readString()
    }

    /**
     * This overwrites every field in place, including the key nAppLinkId, so existing references
     * to this object now carry tb's identity.
     */
    fun set(tb: LinkVo) {
        this.nAppLinkId = tb.nAppLinkId
        this.nGroupId = tb.nGroupId
        this.nLinkId = tb.nLinkId
        this.nOrd = tb.nOrd
        this.strIcon = tb.strIcon
        this.strTitle = tb.strTitle
        this.nMediaType = tb.nMediaType
        this.nPlayType = tb.nPlayType
        this.nPlayMode = tb.nPlayMode
        this.nSortType = tb.nSortType
        this.strLink = tb.strLink
        this.strTime = tb.strTime
        this.nScore = tb.nScore
        this.nMin = tb.nMin
        this.nMax = tb.nMax
        this.nCheckMode = tb.nCheckMode
        this.strChatKey = tb.strChatKey
        this.lyricsId = tb.lyricsId
        this.nNo = tb.nNo
        this.strGroupName = tb.strGroupName
        this.bFav = tb.bFav
        this.bSelected = tb.bSelected
        this.strLowerTitle = tb.strLowerTitle
        this.strAdsTag = tb.strAdsTag
    }

    /**
     * This is true only for 11 or 12, so an nPlayType of 13 gives false.
     */
    fun isTubeTypeCheck(): Boolean {
        return nPlayType == 11 || nPlayType == 12
    }

    /**
     * The values 31 to 33 never overlap 11 and 12, so at most one of the two checks can be true.
     */
    fun isRadioTypeCheck(): Boolean {
        return nPlayType == 31 || nPlayType == 32 || nPlayType == 33
    }
}
