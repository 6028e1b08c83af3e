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
    private var mSend = false
    private var testMode = false
    private var clearHandler: ClearHandler? = null

    override val setLog: (Boolean, String) -> Unit = super.setLog

    override val log: (String) -> Any = {
        setLog(testMode, it)
    }

    fun setAppId(appId: String) {
        if (appId.isEmpty()) {
            setLog(true, "AppId is Empty")
            return
        }
        if (appId.isNotEmpty() && !::mAppId.isInitialized) {
            mAppId = appId
        }
    }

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

        val appId = mAppId
        if (appId.isEmpty()) {
            log("AppId is Empty")
        }

        mAdBanner?.destroy()
        mSend = false
        mAdBanner = BannerAdView(mActivity).apply {
            setAppId(appId)
            adUnitId = bannerId
            setTesting(testMode)
            bannerAdListener = object : BannerAdView.BannerAdListener {
                override fun onBannerClicked(p0: BannerAdView?) {
                    log("onBannerClicked: ")
                }

                override fun onBannerCollapsed(p0: BannerAdView?) {
                    log("onBannerCollapsed: ")
                }

                override fun onBannerExpanded(p0: BannerAdView?) {
                    log("onBannerExpanded: ")
                }

                override fun onBannerFailed(p0: BannerAdView?, p1: WErrorCode?) {
                    if (!mSend) {
                        log("onBannerFailed: ")
                        mSend = true
                        bannerAdsListener?.onBannerFailToLoad("$p1")

                    }
                }

                override fun onBannerLoaded(p0: BannerAdView?) {
                    if (!mSend) {
                        log("onBannerLoaded: ")
                        mSend = true
                        container.run {
                            removeAllViews()
                            addView(p0)
                        }
                        bannerAdsListener?.onBannerLoaded()
                    }
                }
            }
            loadAd()
        }
    }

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
            setInterstitialAdListener(object : WInterstitial.InterstitialAdListener {
                override fun onInterstitialClicked(p0: WInterstitial?) {
                    log("onInterstitialClicked: ")
                }

                override fun onInterstitialDismissed(p0: WInterstitial?) {
                    log("onInterstitialDismissed: ")
                    interstitialAdsListener?.onInterstitialClose()
                }

                override fun onInterstitialFailed(p0: WInterstitial?, p1: WErrorCode?) {
                    log("onInterstitialFailed: ")
                    interstitialAdsListener?.onInterstitialFailToLoad("$p1")
                }

                override fun onInterstitialLoaded(p0: WInterstitial?) {
                    log("onInterstitialLoaded: ")
                    interstitialAdsListener?.onInterstitialLoaded(interstitialId)
                }

                override fun onInterstitialShown(p0: WInterstitial?) {
                    log("onInterstitialShown: ")
                    interstitialAdsListener?.onInterstitialOpend()
                }
            })
            load()
        }
    }

    override fun loadListNative(
        lostNativeId: String,
        listNativeAdsListener: ListNativeAdsListener
    ) {
        log("loadListNative() call")
        if (lostNativeId.isEmpty()) {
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
            adUnitId = lostNativeId
            setTesting(testMode)
            bannerAdListener = object : BannerAdView.BannerAdListener {
                override fun onBannerClicked(p0: BannerAdView?) {
                    log("onNativeAdClicked: ")
                }

                override fun onBannerCollapsed(p0: BannerAdView?) {
                    log("onBannerCollapsed: ")
                }

                override fun onBannerExpanded(p0: BannerAdView?) {
                    log("onNativeAdShown: ")
                }

                override fun onBannerFailed(p0: BannerAdView?, p1: WErrorCode?) {
                    if (!mSend) {
                        mSend = true
                        log("onNativeAdFailed: ")
                        listNativeAdsListener.onListNativeFail("$p1")
                    }
                }

                override fun onBannerLoaded(p0: BannerAdView) {
                    if (!mSend) {
                        mSend = true
                        log("onNativeAdLoaded: ")
                        listNativeAdsListener.onListNativeLoaded(p0)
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
        val nativeViewBinder = NativeAdViewBinder.Builder(wadNativeLayout)
            .titleResId(R.id.native_ad_title)
            .descResId(R.id.native_ad_description)
            .mainImageResId(R.id.native_ad_main)
            .iconImageResId(R.id.native_ad_icon)
            .ctaResId(R.id.native_ad_cta)
            .optoutResId(R.id.native_optout)
            .build()

        mAdNative?.destroy()
        mAdNative = null
        mSend = false
        mAdNative = NativeAd(mActivity, nativeViewBinder).apply {
            setAppId(mAppId)
            unitId = nativeId
            setAdListener(object : NativeAd.AdListener {
                override fun onNativeAdClicked(p0: NativeAd?) {
                    log("onNativeAdClicked: ")
                }

                override fun onNativeAdFailed(p0: NativeAd?, p1: WErrorCode?) {
                    if (!mSend) {
                        log("onNativeAdFailed: ")
                        mSend = true
                        nativeAdsListener?.onNativeFailToLoad("$p1")
                    }
                }

                override fun onNativeAdLoaded(p0: NativeAd?) {
                    if (!mSend) {
                        log("onNativeAdLoaded: ")
                        p0?.let {
                            container.removeAllViews()
                            container.addView(it.getAdView())
                        }
                        mSend = true
                        nativeAdsListener?.onNativeLoaded()
                    }
                }

                override fun onNativeAdShown(p0: NativeAd?) {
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
        if (time == 0) {
            log("don't skip Interstitial")
            return
        }
        clearHandler = ClearHandler(act, time, interstitialTimerListener)
    }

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

    override fun onPause() {
        mAdBanner?.pause()
        mAdInterstitial?.pause()
    }

    override fun onResume() {
        mAdBanner?.resume()
        mAdInterstitial?.resume()
    }
}
