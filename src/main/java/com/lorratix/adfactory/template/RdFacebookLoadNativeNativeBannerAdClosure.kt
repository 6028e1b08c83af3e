/*
 * Does the same work as the native ad listener, but for the native banner ad kept in
 * rdFacebook.mAdBanNative. On load it shows the layout, ignores any ad other than the current
 * mAdBanNative, and unregisters the ad's old views. It adds a horizontal AdOptionsView when
 * optionViewId names a container, then fills the layout through rdFacebook.banInflateAd and
 * notifies the listener. Errors only log and report the message, and the container is left
 * unchanged.
 */
package com.lorratix.adfactory.template

import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.lorratix.adfactory.listener.NativeAdsListener

class RdFacebookLoadNativeNativeBannerAdClosure(
    private val container: ViewGroup,
    private val rdFacebook: RdFacebook,
    private val nativeAdsListener: NativeAdsListener?,
) : NativeAdListener {

    override fun onAdLoaded(ad: Ad?) {
            // The container gets the layout before the checks below, even for callbacks that are
            // then ignored.
            container.removeAllViews()
            container.addView(rdFacebook.nativeAdLayout)
            // Ignore callbacks for an ad other than the current one
            if (rdFacebook.mAdBanNative == null || rdFacebook.mAdBanNative !== ad) {
                return
            }
            if (rdFacebook.nativeAdLayout == null) {
                return
            }
            // Unregister previously registered views
            rdFacebook.mAdBanNative?.unregisterView()

            val facebookNativeModel = rdFacebook.facebookNativeModel
            // When optionViewId is null, optionContainer keeps any value set by an earlier load.
            facebookNativeModel.optionViewId?.let {
                rdFacebook.optionContainer = rdFacebook.nativeAdLayout?.findViewById(it.toInt())
            }
            rdFacebook.optionContainer?.also {
                rdFacebook.optionView =
                    AdOptionsView(rdFacebook.mActivity, rdFacebook.mAdBanNative, rdFacebook.nativeAdLayout!! as NativeAdLayout, AdOptionsView.Orientation.HORIZONTAL, 20)
                it.removeAllViews()
                it.addView(rdFacebook.optionView)
            }

        // mAdBanNative was confirmed non-null by the identity check above.
        rdFacebook.banInflateAd(rdFacebook.mAdBanNative!!,
            rdFacebook.nativeAdLayout!!, facebookNativeModel, rdFacebook.nativeAdLayout)
        nativeAdsListener?.onNativeLoaded()
        rdFacebook.log.invoke("Native is Loaded")
    }

    override fun onError(ad: Ad?, error: AdError?) {
        rdFacebook.log.invoke("Native failed to Load, errorMsg = ${error?.errorMessage}")
        // A null error is passed on as the text "null".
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
