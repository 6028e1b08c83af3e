/*
 * Callbacks a banner ad sends its host: loaded, or failed with a message.
 */
package com.lorratix.adfactory.listener

interface BannerAdsListener {
    fun onBannerLoaded()
    fun onBannerFailToLoad(errorMessage: String)
}
