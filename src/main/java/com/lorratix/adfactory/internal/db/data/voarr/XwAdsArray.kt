/*
 * Holds a list of generic ad records, copies it into the banner, native or popup list types, and
 * writes itself to an Android Parcel. Each convert overload empties its target and then appends
 * one typed record per element, in the same order. writeToParcel puts the element count first and
 * then lets each record write its own fields. The CREATOR companion gives Android its way to
 * rebuild the type.
 */
package com.lorratix.adfactory.internal.db.data.voarr

import android.os.Parcel
import android.os.Parcelable
import com.lorratix.adfactory.internal.db.data.vo.XwVoAds
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsBanner
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsNative
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsPopup

class XwAdsArray() : ArrayList<XwVoAds>(), Parcelable {

    constructor(parcel: Parcel) : this() {

    }

    /**
     * Replaces the whole content of arr rather than appending. A target holding 5 entries and a
     * source of 2 ends with exactly those 2, in source order, and an empty source leaves arr
     * empty.
     */
    fun convert(arr: XwAdsBannerArray) {

        arr.clear()

        for(ads in this) {

            // Arguments are positional, so their order must match the XwVoAdsBanner constructor.
            // Only title, stitle, icon_url and image_url turn null into an empty string, and the
            // other fields pass through unchanged.
            arr.add(XwVoAdsBanner(

                    ads.ad_seq
                    , ads.title ?: ""
                    , ads.stitle ?: ""
                    , ads.ad_type
                    , ads.action
                    , ads.size_type
                    , ads.weight
                    , ads.icon_url ?: ""
                    , ads.image_url ?: ""
                    , ads.click_url
                    , ads.strPackage
                    , ads.min_os
                    , ads.max_os
                    , ads.min_ver
                    , ads.max_ver

            ))

        }
    }

    /**
     * Same copy as the banner overload, but it yields XwVoAdsNative records, and any earlier
     * contents of arr are lost.
     */
    fun convert(arr: XwAdsNativeArray) {

        arr.clear()

        for(ads in this) {

            arr.add(XwVoAdsNative(

                    ads.ad_seq
                    , ads.title ?: ""
                    , ads.stitle ?: ""
                    , ads.ad_type
                    , ads.action
                    , ads.size_type
                    , ads.weight
                    , ads.icon_url ?: ""
                    , ads.image_url ?: ""
                    , ads.click_url
                    , ads.strPackage
                    , ads.min_os
                    , ads.max_os
                    , ads.min_ver
                    , ads.max_ver

            ))

        }
    }

    /**
     * Same copy again, with XwVoAdsPopup records.
     */
    fun convert(arr: XwAdsPopupArray) {

        arr.clear()

        for(ads in this) {

            arr.add(XwVoAdsPopup(

                    ads.ad_seq
                    , ads.title ?: ""
                    , ads.stitle ?: ""
                    , ads.ad_type
                    , ads.action
                    , ads.size_type
                    , ads.weight
                    , ads.icon_url ?: ""
                    , ads.image_url ?: ""
                    , ads.click_url
                    , ads.strPackage
                    , ads.min_os
                    , ads.max_os
                    , ads.min_ver
                    , ads.max_ver

            ))

        }
    }

    /**
     * Each of these overrides returns exactly what the ArrayList version returns.
     */
    override fun remove(element: XwVoAds): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): XwVoAds {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    override fun lastIndexOf(element: XwVoAds): Int {
        return super.lastIndexOf(element)
    }

    override fun indexOf(element: XwVoAds): Int {
        return super.indexOf(element)
    }

    override fun contains(element: XwVoAds): Boolean {
        return super.contains(element)
    }

    /**
     * A reader must take the int and then that many records. With 3 ads the parcel gets 3 and then
     * ads 0, 1 and 2. With none, only 0 is written, because 0..-1 is an empty range.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(this.size)

        for(i in 0..this.size - 1) {
            this[i].writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up through
     * reflection.
     */
    companion object CREATOR : Parcelable.Creator<XwAdsArray> {
        override fun createFromParcel(parcel: Parcel): XwAdsArray {
            return XwAdsArray(parcel)
        }

        override fun newArray(size: Int): Array<XwAdsArray?> {
            return arrayOfNulls(size)
        }
    }
}
