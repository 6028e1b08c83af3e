/*
 * Handles Audience Network native ad callbacks. On load it shows rdFacebook.nativeAdLayout in the
 * container and then goes on only if the callback's ad is the current mAdNative and the layout
 * exists. It then unregisters the ad's old views and, when optionViewId is set, places an
 * AdOptionsView in that child of the layout. Last, it fills the layout through
 * rdFacebook.inflateAd and notifies the listener. State is shared through fields on RdFacebook, so
 * mAdNative and nativeAdLayout must be set before the load finishes.
 */
package com.lorratix.adfactory.template

import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.lorratix.adfactory.listener.NativeAdsListener

class RdFacebookLoadNativeNativeAdClosure(
    private val container: ViewGroup,
    private val rdFacebook: RdFacebook,
    private val nativeAdsListener: NativeAdsListener?,
    ) : NativeAdListener {

    override fun onAdLoaded(ad: Ad?) {
            // This runs before the checks below, so a callback that is ignored still puts the
            // layout into the container.
            container.removeAllViews()
            container.addView(rdFacebook.nativeAdLayout)
            // Ignore callbacks for an ad other than the current one
            if (rdFacebook.mAdNative == null || rdFacebook.mAdNative !== ad) {
                return
            }
            if (rdFacebook.nativeAdLayout == null) {
                return
            }
            // Unregister previously registered views
            rdFacebook.mAdNative?.unregisterView()

            val facebookNativeModel = rdFacebook.facebookNativeModel
            // The id is stored as a number that toInt converts to a view id. With no id,
            // optionContainer keeps whatever value it held before.
            facebookNativeModel.optionViewId?.let {
                rdFacebook.optionContainer = rdFacebook.nativeAdLayout?.findViewById(it.toInt())
            }
            rdFacebook.optionContainer?.also {
                rdFacebook.optionView =
                    AdOptionsView(rdFacebook.mActivity, rdFacebook.mAdNative, rdFacebook.nativeAdLayout!! as NativeAdLayout)
                it.removeAllViews()
                it.addView(rdFacebook.optionView)
            }

        // The non-null assertion relies on the identity check above, which has already returned
        // when mAdNative is null.
        rdFacebook.inflateAd(rdFacebook.mAdNative!!,
            rdFacebook.nativeAdLayout!!, facebookNativeModel, rdFacebook.nativeAdLayout)
        nativeAdsListener?.onNativeLoaded()
        rdFacebook.log.invoke("Native is Loaded")
    }

    override fun onError(ad: Ad?, error: AdError?) {
        rdFacebook.log.invoke("Native failed to Load, errorMsg = ${error?.errorMessage}")
        // A null error reaches the listener as the string "null".
        nativeAdsListener?.onNativeFailToLoad(error?.errorMessage.toString())
    }

    override fun onAdClicked(ad: Ad?) {
        // Ad clicked callback
    }

    override fun onLoggingImpression(ad: Ad?) {
        // Ad impression logged callback
    }

    override fun onMediaDownloaded(ad: Ad?) {
        // Native ad finished downloading all assets
    }
}
