/*
 * Hands the host a ready ViewGroup for a list native ad to add, or a failure message.
 */
package com.lorratix.adfactory.listener

import android.view.ViewGroup

interface ListNativeAdsListener {
    fun onListNativeLoaded(ads: ViewGroup)
    fun onListNativeFail(errorMsg: String)
}
