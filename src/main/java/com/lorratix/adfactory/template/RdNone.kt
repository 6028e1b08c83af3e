/*
 * Implements Ads for the case where no ad network is chosen. Every load call reports the failure
 * "No Ads" right away, lifecycle calls do nothing, and showInterstitial always returns false.
 */
package com.lorratix.adfactory.template

import android.view.ViewGroup
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener

class RdNone: Ads() {

    /**
     * The getter builds a new lambda on each access. It always calls setLog with addPrefix set to
     * true.
     */
    override val log: (message: String) -> Any
        get() = { message -> setLog(true, message) }

    /**
     * This uses the base class logger unchanged.
     */
    override val setLog: (addPrefix: Boolean, message: String) -> Unit
        get() = super.setLog

    override fun showInterstitial(): Boolean = false

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onStop() {
    }

    override fun setTestDevice(testKey: String, useTestId: Boolean) {
        // Test devices have no effect here; the call only logs a hint.
        log("No Ads, check the adType of getAds")
    }

    override fun loadNative(container: ViewGroup, nativeId: String, nativeAdsListener: NativeAdsListener?) {
        nativeAdsListener?.onNativeFailToLoad("No Ads")
    }

    override fun loadListNative(listNativeId: String, listNativeAdsListener: ListNativeAdsListener) {
        // This listener is non-nullable, so callers of loadListNative are always told of the
        // failure.
        listNativeAdsListener.onListNativeFail("No Ads")
    }

    override fun loadInterstitial(
        interstitialId: String,
        option: PopUpOption,
        interstitialAdsListener: InterstitialAdsListener?
    ) {
        interstitialAdsListener?.onInterstitialFailToLoad("No Ads")
    }

    override fun loadBanner(
        container: ViewGroup,
        bannerId: String,
        bannerAdsListener: BannerAdsListener?
    ) {
        // Only the banner path logs before failing; the other loads fail without logging.
        log("No Ads, check the adType of getAds")
        bannerAdsListener?.onBannerFailToLoad("No Ads")
    }
}
