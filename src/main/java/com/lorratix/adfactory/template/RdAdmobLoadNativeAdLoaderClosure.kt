/*
 * Passes AdMob native ad load results to the optional NativeAdsListener and logs them through
 * RdAdmob. On failure, getErrorMessage maps the SDK error code to the string that is logged and
 * passed on.
 */
package com.lorratix.adfactory.template

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.lorratix.adfactory.listener.NativeAdsListener

internal class RdAdmobLoadNativeAdLoaderClosure(
    private val nativeAdsListener: NativeAdsListener?, private val rdAdmob: RdAdmob
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        val errorCode = rdAdmob.getErrorMessage(error.code)
        rdAdmob.log("Native failed to Load, errorCode = $errorCode")
        nativeAdsListener?.onNativeFailToLoad(errorCode)
    }

    override fun onAdLoaded() {
        nativeAdsListener?.onNativeLoaded()
        rdAdmob.log("Native is Loaded")
    }
}
