/*
 * Handles Audience Network banner callbacks. On success it notifies the listener and puts adView
 * in place of whatever the container held. On error it reports the message and empties the
 * container, so no earlier banner stays on screen.
 */
package com.lorratix.adfactory.template

import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.lorratix.adfactory.listener.BannerAdsListener

class RdFacebookLoadBannerAdListenerClosure(
    private val bannerAdsListener: BannerAdsListener?,
    private val rdFacebook: RdFacebook,
    private val container: ViewGroup,
    private val adView: AdView
) : AdListener {

    override fun onError(ad: Ad?, error: AdError?) {
        // A null error still yields a string here, because Kotlin's toString on null gives "null".
        bannerAdsListener?.onBannerFailToLoad(error?.errorMessage.toString())
        container.removeAllViews()
        rdFacebook.log.invoke("Banner Failed to Load, errorCode = ${error?.errorMessage}")
    }

    override fun onAdLoaded(ad: Ad?) {
        bannerAdsListener?.onBannerLoaded()
        rdFacebook.log.invoke("Banner is Loaded")
        // Clearing first keeps repeated loads from stacking several banners in the container.
        container.removeAllViews()
        container.addView(adView)
    }

    /**
     * Clicks and impressions are received but not used.
     */
    override fun onAdClicked(ad: Ad?) {
        // Ad clicked callback
    }

    override fun onLoggingImpression(ad: Ad?) {
        // Ad impression logged callback
    }
}
