/*
 * Passes AdMob banner load results to the optional BannerAdsListener and logs each outcome through
 * RdAdmob. On failure, rdAdmob.getErrorMessage turns the numeric SDK code into the text used for
 * both the log and the listener.
 */
package com.lorratix.adfactory.template

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.lorratix.adfactory.listener.BannerAdsListener

internal class RdAdmobLoadBannerBannerListenerClosure(
    private val bannerAdsListener: BannerAdsListener?,
    private val rdAdmob: RdAdmob
): AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        val errorCode = rdAdmob.getErrorMessage(error.code)
        rdAdmob.log("Banner Failed to Load, errorCode = $errorCode")
        // When no listener was given, the failure is only logged.
        bannerAdsListener?.onBannerFailToLoad(errorCode)
    }

    override fun onAdLoaded() {
        bannerAdsListener?.onBannerLoaded()
        rdAdmob.log("Banner is Loaded")
    }
}
