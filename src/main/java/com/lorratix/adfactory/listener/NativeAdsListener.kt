/*
 * Callbacks for a native ad: loaded, or failed with a message.
 */
package com.lorratix.adfactory.listener

interface NativeAdsListener {
    fun onNativeLoaded()
    fun onNativeFailToLoad(errorMessage: String)
}
