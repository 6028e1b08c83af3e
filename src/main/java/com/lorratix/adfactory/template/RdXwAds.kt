/*
 * Adapts the XwAds banner, native and popup controllers to the Ads interface. Each load destroys
 * the controller the slot held before, builds a new one with a shared listener adapter and starts
 * loading. A loaded view replaces whatever its target container held. The popup's loaded state is
 * kept in popupLoaded, which gates showInterstitial. Pause, resume and stop reach only the banner,
 * native and list-native controllers, while onDestroy tears down all four controllers and drops
 * the interstitial listener.
 */
package com.lorratix.adfactory.template

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorratix.adfactory.R
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.internal.ads.controller.XwAdsBanner
import com.lorratix.adfactory.internal.ads.controller.XwAdsNative
import com.lorratix.adfactory.internal.ads.controller.XwAdsPopup
import com.lorratix.adfactory.internal.ads.handler.XwOutAdsListener
import com.lorratix.adfactory.internal.ads.view.XwAdsBaseBannerView
import com.lorratix.adfactory.internal.lib.XwMobileAds
import com.lorratix.adfactory.internal.lib.XwMobileAds.OnXwAdsBannerListener
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener
import com.lorratix.adfactory.model.XwAdsInfo

//  자체광고(ZS) : internal/ads/controller 의 배너, 네이티브, 팝업을 Ads 로 묶는다
class RdXwAds(private val mActivity: Activity) : Ads() {
    /**
     * Ten seconds in milliseconds, passed to each banner and native builder as its change
     * interval.
     */
    private val CHANGE_INTERVAL = 10 * 1000L

    var appInfo: XwAdsInfo? = null
        set(value) {
            field = value
            // Assigning a non-null XwAdsInfo initializes XwMobileAds right away; assigning null
            // only clears the field.
            value?.let { XwMobileAds.initialize(mActivity, it) }
        }

    private var testMode = false
    private var mAdBanner: XwAdsBanner? = null
    private var mAdNative: XwAdsNative? = null
    private var mAdListNative: XwAdsNative? = null
    private var mAdPopup: XwAdsPopup? = null
    private var popupLoaded = false
    private var interstitialListener: InterstitialAdsListener? = null
    private var listNative: ViewGroup? = null

    override val setLog: (Boolean, String) -> Unit = super.setLog
    override val log: (String) -> Any = { setLog(testMode, it) }

    override fun setTestDevice(testKey: String, useTestId: Boolean) {
        testMode = true
    }

    //  배너, 네이티브 공통 : 받은 광고 뷰를 container 에 넣고 알린다
    private fun bannerListener(container: ViewGroup?, loaded: () -> Unit, failed: (String) -> Unit) =
        object : OnXwAdsBannerListener {
            override fun onLoaded(view: XwAdsBaseBannerView) {
                // Clearing first keeps a single ad view in the container when a reload answers.
                container?.removeAllViews()
                container?.addView(view)
                loaded()
            }

            // The numeric error code becomes the failure message; for example, code 3 gives "XwAds
            // error 3".
            override fun onFailToLoad(errorCode: Int) = failed("XwAds error $errorCode")
        }

    override fun loadBanner(container: ViewGroup, bannerId: String, bannerAdsListener: BannerAdsListener?) {
        log("loadBanner() Call")
        // The previous banner is destroyed before the field is overwritten, since nothing here
        // could reach it afterwards.
        mAdBanner?.onDestroyed()
        mAdBanner = XwAdsBanner.Builder(mActivity, bannerId)
            .addChangeInterval(CHANGE_INTERVAL)
            .addListener(bannerListener(container, { bannerAdsListener?.onBannerLoaded() }) {
                bannerAdsListener?.onBannerFailToLoad(it)
            })
            .build()
        mAdBanner?.loadAd()
    }

    override fun loadNative(container: ViewGroup, nativeId: String, nativeAdsListener: NativeAdsListener?) {
        log("loadNative() Call")
        mAdNative?.onDestroyed()
        mAdNative = XwAdsNative.Builder(mActivity, nativeId)
            .addChangeInterval(CHANGE_INTERVAL)
            .addListener(bannerListener(container, { nativeAdsListener?.onNativeLoaded() }) {
                nativeAdsListener?.onNativeFailToLoad(it)
            })
            .build()
        mAdNative?.loadAd()
    }

    override fun loadListNative(listNativeId: String, listNativeAdsListener: ListNativeAdsListener) {
        log("loadListNative() Call")
        // The container is inflated once without a parent and reused by later list-native loads,
        // so the same ViewGroup goes to onListNativeLoaded each time.
        val container = listNative ?: (mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.ad_list_native_container, null) as ViewGroup
        listNative = container
        mAdListNative?.onDestroyed()
        mAdListNative = XwAdsNative.Builder(mActivity, listNativeId)
            .addChangeInterval(CHANGE_INTERVAL)
            .addListener(bannerListener(container, { listNativeAdsListener.onListNativeLoaded(container) }) {
                listNativeAdsListener.onListNativeFail(it)
            })
            .build()
        mAdListNative?.loadAd()
    }

    override fun loadInterstitial(interstitialId: String, option: PopUpOption, interstitialAdsListener: InterstitialAdsListener?) {
        log("loadInterstitial() Call")
        // Stored for showInterstitial; the callbacks below use the parameter captured by this
        // call.
        interstitialListener = interstitialAdsListener
        mAdPopup?.onDestroyed()
        // Reset so showInterstitial refuses until the new popup reports a load.
        popupLoaded = false
        mAdPopup = XwAdsPopup.Builder(mActivity, interstitialId)
            .addAutoOpen(option == PopUpOption.OPTION_AUTO_SHOW)
            .setAdsListener(object : XwOutAdsListener {
                override fun onAdLoaded() {
                    popupLoaded = true
                    interstitialAdsListener?.onInterstitialLoaded(interstitialId)
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    interstitialAdsListener?.onInterstitialFailToLoad("XwAds popup error $errorCode")
                }

                override fun onAdOpened() {
                    interstitialAdsListener?.onInterstitialOpend()
                }

                override fun onAdClicked() {
                    log("Interstitial is Clicked")
                }

                override fun onAdClosed() {
                    popupLoaded = false
                    interstitialAdsListener?.onInterstitialClose()
                    // OPTION_AUTO_LOAD reloads after each close unless the activity is finishing.
                    // mAdPopup is read at close time, so a later loadInterstitial call sends this
                    // reload to the newer popup.
                    if (option == PopUpOption.OPTION_AUTO_LOAD && !mActivity.isFinishing) mAdPopup?.loadAd()
                }
            })
            .build()
        mAdPopup?.loadAd()
    }

    override fun showInterstitial(): Boolean {
        log("showInterstitial() Call")
        // Opening is refused while the activity is finishing or destroyed, and the call returns
        // false just as it does for an unloaded popup.
        if (!popupLoaded || mActivity.isFinishing || mActivity.isDestroyed) {
            log("interstitial is not loaded")
            return false
        }
        mAdPopup?.openAds()
        interstitialListener?.onInterstitialOpend()
        return true
    }

    /**
     * Stopping is handled the same as pausing.
     */
    override fun onStop() {
        onPause()
    }

    /**
     * The popup controller is not paused here; only the three view controllers are.
     */
    override fun onPause() {
        mAdBanner?.onStop()
        mAdNative?.onStop()
        mAdListNative?.onStop()
    }

    override fun onResume() {
        mAdBanner?.onResume()
        mAdNative?.onResume()
        mAdListNative?.onResume()
    }

    /**
     * Fields are nulled after destruction so later lifecycle calls skip them; appInfo and the
     * cached list-native container are kept.
     */
    override fun onDestroy() {
        mAdBanner?.onDestroyed()
        mAdBanner = null
        mAdNative?.onDestroyed()
        mAdNative = null
        mAdListNative?.onDestroyed()
        mAdListNative = null
        mAdPopup?.onDestroyed()
        mAdPopup = null
        interstitialListener = null
    }
}
