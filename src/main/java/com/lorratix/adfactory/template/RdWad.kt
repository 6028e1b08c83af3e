/*
 * Wraps one ad SDK's banner, interstitial, native and banner-backed "list native" formats behind
 * the shared Ads contract for a single Activity. setAppId must store an id before any load call,
 * and setTestDevice switches on both SDK test requests and logging. Each load method destroys the
 * object it replaces, builds a fresh SDK object with a listener that forwards results to the
 * caller's listener, and then starts loading. The lifecycle methods pause, resume and release
 * whatever objects are currently held.
 */
package com.lorratix.adfactory.template

import android.app.Activity
import android.view.ViewGroup

import com.lorratix.adfactory.R
import com.lorratix.adfactory.etc.ClearHandler
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.InterstitialTimerListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener
import com.zensatia.ads.sdk.WErrorCode
import com.zensatia.ads.sdk.banner.BannerAdView
import com.zensatia.ads.sdk.interstitial.WInterstitial
import com.zensatia.ads.sdk.nativeAd.NativeAd
import com.zensatia.ads.sdk.nativeAd.NativeAdViewBinder

internal class RdWad(private val mActivity: Activity) : Ads() {
    private lateinit var mAppId: String
    private var mAdBanner: BannerAdView? = null
    private var mAdInterstitial: WInterstitial? = null
    private var mAdListNative: BannerAdView? = null
    private var mAdNative: NativeAd? = null
    /**
     * One flag shared by the banner, list-native and native loaders. Each of them resets it before
     * loading, and their listeners report a result only while it is false, setting it true at the
     * first report.
     */
    private var mSend = false
    /**
     * Turned on only by setTestDevice and never turned off. It gates log output and is passed to
     * setTesting on banner, list-native and interstitial objects.
     */
    private var testMode = false
    private var clearHandler: ClearHandler? = null

    override val setLog: (Boolean, String) -> Unit = super.setLog

    /**
     * Logs only while testMode is true, whereas setLog(true, ...) calls elsewhere log regardless
     * of it.
     */
    override val log: (String) -> Any = {
        setLog(testMode, it)
    }

    /**
     * Keeps only the first non-empty id. Later calls leave mAppId unchanged, and an empty id is
     * logged even outside test mode.
     */
    fun setAppId(appId: String) {
        if (appId.isEmpty()) {
            setLog(true, "AppId is Empty")
            return
        }
        if (appId.isNotEmpty() && !::mAppId.isInitialized) {
            mAppId = appId
        }
    }

    /**
     * Ignores both arguments. It only enables test mode for SDK objects created after the call.
     */
    override fun setTestDevice(testKey: String, useTestId: Boolean) {
        testMode = true
    }

    override fun loadBanner(
        container: ViewGroup,
        bannerId: String,
        bannerAdsListener: BannerAdsListener?
    ) {
        log("loadBanner() Call")
        if (bannerId.isEmpty()) {
            log("Banner ID Is Empty")
            bannerAdsListener?.onBannerFailToLoad("Banner ID Is Empty")
            return
        }

        // Reading mAppId before setAppId has stored a value throws, because it is a lateinit
        // property.
        val appId = mAppId
        if (appId.isEmpty()) {
            log("AppId is Empty")
        }

        // The previous banner is released before being replaced, so only one banner object is held
        // at a time.
        mAdBanner?.destroy()
        mSend = false
        mAdBanner = BannerAdView(mActivity).apply {
            setAppId(appId)
            adUnitId = bannerId
            setTesting(testMode)
            bannerAdListener = object : BannerAdView.BannerAdListener {
                override fun onBannerClicked(bannerAdView: BannerAdView?) {
                    log("onBannerClicked: ")
                }

                override fun onBannerCollapsed(bannerAdView: BannerAdView?) {
                    log("onBannerCollapsed: ")
                }

                override fun onBannerExpanded(bannerAdView: BannerAdView?) {
                    log("onBannerExpanded: ")
                }

                override fun onBannerFailed(bannerAdView: BannerAdView?, errorCode: WErrorCode?) {
                    // Together with the guard in onBannerLoaded, this delivers at most one outcome
                    // per load unless another loader resets mSend in the meantime.
                    if (!mSend) {
                        log("onBannerFailed: ")
                        mSend = true
                        bannerAdsListener?.onBannerFailToLoad("$errorCode")

                    }
                }

                override fun onBannerLoaded(bannerAdView: BannerAdView?) {
                    if (!mSend) {
                        log("onBannerLoaded: ")
                        mSend = true
                        // Clears the container before adding the banner, so a reload replaces the
                        // old view instead of stacking views.
                        container.run {
                            removeAllViews()
                            addView(bannerAdView)
                        }
                        bannerAdsListener?.onBannerLoaded()
                    }
                }
            }
            loadAd()
        }
    }

    /**
     * The option argument is not read. The app id is checked before the unit id, which is the
     * reverse of the banner and native order.
     */
    override fun loadInterstitial(
        interstitialId: String,
        option: PopUpOption,
        interstitialAdsListener: InterstitialAdsListener?
    ) {
        log("loadInterstitial() Call")
        val appId = mAppId
        if (appId.isEmpty()) {
            log("AppId is Empty")
            interstitialAdsListener?.onInterstitialFailToLoad("AppId is Empty")
            return
        }
        if (interstitialId.isEmpty()) {
            log("Interstitial ID is Empty")
            interstitialAdsListener?.onInterstitialFailToLoad("Interstitial ID is Empty")
            return
        }

        mAdInterstitial?.destroy()
        mAdInterstitial = WInterstitial(mActivity, appId, interstitialId).apply {
            setTesting(testMode)
            // Unlike the other formats, these callbacks have no mSend guard, so every SDK event is
            // forwarded to the listener.
            setInterstitialAdListener(object : WInterstitial.InterstitialAdListener {
                override fun onInterstitialClicked(interstitial: WInterstitial?) {
                    log("onInterstitialClicked: ")
                }

                override fun onInterstitialDismissed(interstitial: WInterstitial?) {
                    log("onInterstitialDismissed: ")
                    interstitialAdsListener?.onInterstitialClose()
                }

                override fun onInterstitialFailed(interstitial: WInterstitial?, errorCode: WErrorCode?) {
                    log("onInterstitialFailed: ")
                    interstitialAdsListener?.onInterstitialFailToLoad("$errorCode")
                }

                override fun onInterstitialLoaded(interstitial: WInterstitial?) {
                    log("onInterstitialLoaded: ")
                    // Passes the unit id back so callers can tell which interstitial finished
                    // loading.
                    interstitialAdsListener?.onInterstitialLoaded(interstitialId)
                }

                override fun onInterstitialShown(interstitial: WInterstitial?) {
                    log("onInterstitialShown: ")
                    interstitialAdsListener?.onInterstitialOpend()
                }
            })
            load()
        }
    }

    /**
     * Loads a BannerAdView but hands the loaded view to the listener instead of placing it in a
     * container. The listener here is non-null, so callbacks are invoked directly.
     */
    override fun loadListNative(
        listNativeId: String,
        listNativeAdsListener: ListNativeAdsListener
    ) {
        log("loadListNative() call")
        if (listNativeId.isEmpty()) {
            log("List Native ID is Empty")
            listNativeAdsListener.onListNativeFail("List Native ID is Empty")
            return
        }
        val appId = mAppId
        if (appId.isEmpty()) {
            log("AppId is Empty")
        }

        mAdListNative?.destroy()
        mSend = false
        mAdListNative = BannerAdView(mActivity).apply {
            setAppId(appId)
            adUnitId = listNativeId
            setTesting(testMode)
            bannerAdListener = object : BannerAdView.BannerAdListener {
                override fun onBannerClicked(bannerAdView: BannerAdView?) {
                    log("onNativeAdClicked: ")
                }

                override fun onBannerCollapsed(bannerAdView: BannerAdView?) {
                    log("onBannerCollapsed: ")
                }

                override fun onBannerExpanded(bannerAdView: BannerAdView?) {
                    log("onNativeAdShown: ")
                }

                override fun onBannerFailed(bannerAdView: BannerAdView?, errorCode: WErrorCode?) {
                    if (!mSend) {
                        mSend = true
                        log("onNativeAdFailed: ")
                        listNativeAdsListener.onListNativeFail("$errorCode")
                    }
                }

                override fun onBannerLoaded(bannerAdView: BannerAdView) {
                    if (!mSend) {
                        mSend = true
                        log("onNativeAdLoaded: ")
                        listNativeAdsListener.onListNativeLoaded(bannerAdView)
                    }
                }
            }
            loadAd()
        }
    }

    override fun loadNative(
        container: ViewGroup,
        nativeId: String,
        nativeAdsListener: NativeAdsListener?
    ) {
        log("loadNative() Call")
        if (nativeId.isEmpty()) {
            log("Native ID is Empty")
            nativeAdsListener?.onNativeFailToLoad("Native ID is Empty")
            return
        }
        // Maps the views of wadNativeLayout to the SDK's native slots (title, description, main
        // image, icon, call-to-action and opt-out) by resource id.
        val nativeViewBinder = NativeAdViewBinder.Builder(wadNativeLayout)
            .titleResId(R.id.native_ad_title)
            .descResId(R.id.native_ad_description)
            .mainImageResId(R.id.native_ad_main)
            .iconImageResId(R.id.native_ad_icon)
            .ctaResId(R.id.native_ad_cta)
            .optoutResId(R.id.native_optout)
            .build()

        mAdNative?.destroy()
        // Cleared before the new object is assigned, so mAdNative never refers to the destroyed
        // instance.
        mAdNative = null
        mSend = false
        mAdNative = NativeAd(mActivity, nativeViewBinder).apply {
            setAppId(mAppId)
            unitId = nativeId
            setAdListener(object : NativeAd.AdListener {
                override fun onNativeAdClicked(nativeAd: NativeAd?) {
                    log("onNativeAdClicked: ")
                }

                override fun onNativeAdFailed(nativeAd: NativeAd?, errorCode: WErrorCode?) {
                    if (!mSend) {
                        log("onNativeAdFailed: ")
                        mSend = true
                        nativeAdsListener?.onNativeFailToLoad("$errorCode")
                    }
                }

                override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                    if (!mSend) {
                        log("onNativeAdLoaded: ")
                        // The view is inserted only when the SDK passes a non-null ad.
                        // onNativeLoaded is still reported either way.
                        nativeAd?.let {
                            container.removeAllViews()
                            container.addView(it.getAdView())
                        }
                        mSend = true
                        nativeAdsListener?.onNativeLoaded()
                    }
                }

                override fun onNativeAdShown(nativeAd: NativeAd?) {
                    log("onNativeAdShown: ")
                }
            })
            loadAd()
        }
    }

    override fun setInterstitialTimer(
        act: Activity,
        time: Int,
        interstitialTimerListener: InterstitialTimerListener
    ) {
        // A time of zero returns early and leaves any existing clearHandler in place. Any other
        // value, including a negative one, replaces it.
        if (time == 0) {
            log("don't skip Interstitial")
            return
        }
        clearHandler = ClearHandler(act, time, interstitialTimerListener)
    }

    /**
     * Returns true only when an interstitial exists and reports isReady, in which case show() has
     * been called. Both the missing case and the not-ready case log and return false.
     */
    override fun showInterstitial(): Boolean {
        log("showInterstitial() Call")
        return mAdInterstitial?.let { interstitialAd ->
            if (interstitialAd.isReady) {
                interstitialAd.show()
                true
            } else {
                log("Interstitial is Not loading")
                false
            }
        } ?: run {
            log("Interstitial is Not loading")
            false
        }
    }

    override fun onStop() {
        //do nothing
    }

    /**
     * Destroys and drops all four held objects, so any later load starts from nothing.
     */
    override fun onDestroy() {
        mAdBanner?.let {
            it.destroy()
            mAdBanner = null
        }
        mAdInterstitial?.let {
            it.destroy()
            mAdInterstitial = null
        }
        mAdNative?.let {
            it.destroy()
            mAdNative = null
        }
        mAdListNative?.let {
            it.destroy()
            mAdListNative = null
        }
    }

    /**
     * Only the banner and interstitial are paused here; the native and list-native objects are
     * left running.
     */
    override fun onPause() {
        mAdBanner?.pause()
        mAdInterstitial?.pause()
    }

    override fun onResume() {
        mAdBanner?.resume()
        mAdInterstitial?.resume()
    }
}
