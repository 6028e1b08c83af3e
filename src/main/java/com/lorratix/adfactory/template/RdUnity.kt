/*
 * Implements Ads so that every load request fails at once. The banner, interstitial, native and
 * list-native loads each log the call with appId, then hand noFill to the given listener's failure
 * callback inside the same call. The lifecycle hooks do nothing, and test mode only turns on
 * logging.
 */
package com.lorratix.adfactory.template

import android.app.Activity
import android.view.ViewGroup
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener

//  Unity Ads : 이 빌드에는 SDK 가 없어서 모든 요청이 no fill 로 끝난다
class RdUnity(mActivity: Activity) : Ads() {
    /**
     * Used only in log lines.
     */
    var appId = ""
    private var testMode = false

    override val setLog: (Boolean, String) -> Unit = super.setLog
    /**
     * Reads testMode on each call, so setTestDevice takes effect for later log lines.
     */
    override val log: (String) -> Any = { setLog(testMode, it) }

    private val noFill = "No fill : Unity Ads SDK is not available"

    /**
     * Both arguments are ignored; the call only enables logging.
     */
    override fun setTestDevice(testKey: String, useTestId: Boolean) {
        testMode = true
    }

    override fun loadBanner(container: ViewGroup, bannerId: String, bannerAdsListener: BannerAdsListener?) {
        log("loadBanner() Call, appId = $appId")
        bannerAdsListener?.onBannerFailToLoad(noFill)
    }

    override fun loadInterstitial(interstitialId: String, option: PopUpOption, interstitialAdsListener: InterstitialAdsListener?) {
        log("loadInterstitial() Call, appId = $appId")
        interstitialAdsListener?.onInterstitialFailToLoad(noFill)
    }

    override fun loadNative(container: ViewGroup, nativeId: String, nativeAdsListener: NativeAdsListener?) {
        log("loadNative() Call, appId = $appId")
        nativeAdsListener?.onNativeFailToLoad(noFill)
    }

    /**
     * This listener is non-null, so the failure always reaches it.
     */
    override fun loadListNative(listNativeId: String, listNativeAdsListener: ListNativeAdsListener) {
        log("loadListNative() Call, appId = $appId")
        listNativeAdsListener.onListNativeFail(noFill)
    }

    override fun onStop() {}
    override fun onPause() {}
    override fun onResume() {}
    override fun onDestroy() {}
}
