/*
 * Keeps ad click records in an ArrayList that meets the Parcelable contract. Unlike the banner,
 * native and popup lists, it puts no bytes into a Parcel. The overrides of remove, indexOf,
 * contains and size only delegate to ArrayList, and describeContents flags no special contents.
 */
package com.lorratix.adfactory.internal.db.data.voarr

import android.os.Parcel
import android.os.Parcelable
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsClick

class XwAdsClickArray() : ArrayList<XwVoAdsClick>(), Parcelable {
    constructor(parcel: Parcel) : this() {

    }

    /**
     * Each of these overrides returns exactly what the ArrayList version returns.
     */
    override fun remove(element: XwVoAdsClick): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): XwVoAdsClick {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    override fun lastIndexOf(element: XwVoAdsClick): Int {
        return super.lastIndexOf(element)
    }

    override fun indexOf(element: XwVoAdsClick): Int {
        return super.indexOf(element)
    }

    override fun contains(element: XwVoAdsClick): Boolean {
        return super.contains(element)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Click lists are not written to the parcel.
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android reads the static CREATOR field to rebuild the type, so the companion carries that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<XwAdsClickArray> {
        override fun createFromParcel(parcel: Parcel): XwAdsClickArray {
            return XwAdsClickArray(parcel)
        }

        override fun newArray(size: Int): Array<XwAdsClickArray?> {
            return arrayOfNulls(size)
        }
    }
}
