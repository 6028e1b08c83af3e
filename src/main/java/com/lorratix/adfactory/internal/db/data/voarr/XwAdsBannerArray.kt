/*
 * Keeps banner ad records in an ArrayList that can be written to a Parcel. XwAdsArray.convert
 * fills it after clearing it. Writing puts the count first and then each record in list order. The
 * list-method overrides only pass through to ArrayList.
 */
package com.lorratix.adfactory.internal.db.data.voarr

import android.os.Parcel
import android.os.Parcelable
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsBanner

class XwAdsBannerArray() : ArrayList<XwVoAdsBanner>(), Parcelable {

    constructor(parcel: Parcel) : this() {

    }

    override fun remove(element: XwVoAdsBanner): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): XwVoAdsBanner {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    override fun lastIndexOf(element: XwVoAdsBanner): Int {
        return super.lastIndexOf(element)
    }

    override fun indexOf(element: XwVoAdsBanner): Int {
        return super.indexOf(element)
    }

    override fun contains(element: XwVoAdsBanner): Boolean {
        return super.contains(element)
    }

    /**
     * A list of 2 writes the int 2, then record 0, then record 1. An empty list writes only 0,
     * since the range 0..-1 runs no iterations.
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
     * The companion is named CREATOR so that Android finds the static field it requires on every
     * Parcelable type.
     */
    companion object CREATOR : Parcelable.Creator<XwAdsBannerArray> {
        override fun createFromParcel(parcel: Parcel): XwAdsBannerArray {
            return XwAdsBannerArray(parcel)
        }

        /**
         * Gives Android a null-filled array of the requested length.
         */
        override fun newArray(size: Int): Array<XwAdsBannerArray?> {
            return arrayOfNulls(size)
        }
    }
}
