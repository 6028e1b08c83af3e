/*
 * Callbacks for the full-screen ad lifecycle: loaded with the key of the loaded ad, opened,
 * closed, failed to load or show, plus onInterstitialCauly.
 */
package com.lorratix.adfactory.listener

interface InterstitialAdsListener {
    fun onInterstitialLoaded(adsKey: String)
    fun onInterstitialOpend()
    fun onInterstitialClose()
    fun onInterstitialCauly()
    fun onInterstitialFailToLoad(errorMessage: String)
    fun onInterstitialFailToShow(errorMessage: String)
}
