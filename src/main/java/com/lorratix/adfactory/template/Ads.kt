/*
 * Provides the base for ad-network wrappers. Subclasses override the load and show hooks they
 * support, and the defaults here do nothing, so callers can hold any network behind this one type.
 * Native and list native layout resource ids are stored per network through two group setters.
 * Logging runs from a subclass's log lambda into setLog, which prefixes the text by the runtime
 * class and writes it with XwLog under the tag XwAds. Subclasses must implement the four lifecycle
 * hooks, and the host activity forwards its events to them.
 */
package com.lorratix.adfactory.template

import android.app.Activity
import android.view.ViewGroup
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.InterstitialTimerListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener
import com.yklib.xwloglib.XwLog

abstract class Ads {

    open var isInitialize: Boolean = false

    /**
     * Layout resource ids for single native ads, one per network; each stays 0 until
     * setNativeLayout is called.
     */
    var admobNativeLayout: Int = 0
    var facebookNativeLayout: Int = 0
    var caulyNativeLayout: Int = 0
    var wadNativeLayout: Int = 0

    var admobListNativeLayout: Int = 0
    var facebookListNativeLayout: Int = 0
    var caulyListNativeLayout: Int = 0
    var wadListNativeLayout: Int = 0

    //  set Log, tagged with the ad network of this instance
    open val setLog: (Boolean, String) -> Unit = { _, s ->
        XwLog.v("XwAds", when (this) {
            is RdAdmob -> "XwAds_Admob : $s"
            is RdUnity -> "XwAds_Unity : $s"
            is RdAdFit -> "XwAds_AdFit : $s"
            is RdCauly -> "XwAds_Cauly : $s"
            is RdFacebook -> "XwAds_Facebook : $s"
            is RdNone -> "XwAds_None : $s"
            else -> ""
        })
    }

    //  using for Banner Only
    open fun loadBanner(container: ViewGroup, bannerId: String, bannerAdsListener: BannerAdsListener? = null) { }

    //  using for Interstitial Only
    open fun loadInterstitial(interstitialId: String, option: PopUpOption = PopUpOption.OPTION_AUTO_NONE,
                              interstitialAdsListener: InterstitialAdsListener? = null) { }
    /**
     * Returns false by default, so a network without interstitial support tells the caller that
     * nothing was shown.
     */
    open fun showInterstitial(): Boolean { return false }

    //  using for List Native Only
    open fun loadListNative(listNativeId: String, listNativeAdsListener: ListNativeAdsListener) { }

    //  using for Native Only
    open fun loadNative(container: ViewGroup, nativeId: String, nativeAdsListener: NativeAdsListener? = null) { }

    /**
     * Does nothing by default; time defaults to 0, which the AdFit subclass treats as no timer.
     */
    open fun setInterstitialTimer(act: Activity, time: Int = 0, interstitialTimerListener: InterstitialTimerListener) { }

    //  using for Debug TEST Id
    open fun setTestDevice(testKey: String = "", useTestId: Boolean = false) { }

    //  using for Log Customize
    abstract val log: (String) -> Any

    abstract fun onStop()
    abstract fun onPause()
    abstract fun onResume()
    abstract fun onDestroy()

    //  using for List Native Layout
    fun setListNativeLayout(admobListNativeLayout: Int, caulyListNativeLayout: Int,
                            facebookListNativeLayout: Int, wadListNativeLayout: Int) {
        // Arguments arrive in the order admob, cauly, facebook, wad, which differs from the field
        // order above, so callers must pass Cauly second and Facebook third.
        this.admobListNativeLayout = admobListNativeLayout
        this.caulyListNativeLayout = caulyListNativeLayout
        this.facebookListNativeLayout = facebookListNativeLayout
        this.wadListNativeLayout = wadListNativeLayout
    }

    fun setNativeLayout(admobNativeLayout: Int, caulyNativeLayout: Int,
                        facebookNativeLayout: Int, wadNativeLayout: Int) {
        // Takes the same argument order as setListNativeLayout: admob, cauly, facebook, wad.
        this.admobNativeLayout = admobNativeLayout
        this.caulyNativeLayout = caulyNativeLayout
        this.facebookNativeLayout = facebookNativeLayout
        this.wadNativeLayout = wadNativeLayout
    }
}
