/*
 * Wraps the AdFit SDK behind Ads. A fresh BannerAdView is built for each banner, interstitial,
 * native and list native request, and any previous view of that kind is destroyed first. Each load
 * checks the id, attaches an AdListener that reports one result to the caller, starts loadAd and,
 * for banner and native, places the view in the caller's container. Interstitials are loaded ahead
 * of time and shown later by showInterstitial, which passes the view to AdfitInterstitial and uses
 * up the loaded state. The host must forward pause, resume and destroy so the views follow the
 * activity.
 */
package com.lorratix.adfactory.template

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.kakao.adfit.ads.ba.BannerAdView
import com.lorratix.adfactory.R
import com.lorratix.adfactory.etc.AdfitInterstitial
import com.lorratix.adfactory.etc.ClearHandler
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.InterstitialTimerListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener

class RdAdFit(private val mActivity: Activity) : Ads() {

    //  Log Setting
    private var testMode = false
    /**
     * Reuses the base lambda unchanged; it ignores the Boolean and tags the text by the runtime
     * class.
     */
    override val setLog: (Boolean, String) -> Unit = super.setLog
    /**
     * Reads testMode at call time; for example, log("loadBanner() Call") reaches XwLog as
     * "XwAds_AdFit : loadBanner() Call", because the inherited when picks the RdAdFit branch.
     */
    override val log: (String) -> Any = { setLog(testMode, it) }

    //  Banner Setting
    private var mAdBanner: BannerAdView? = null

    //  Interstitial Setting
    private var mAdInterstitial: BannerAdView? = null
    /**
     * Kept across loads, so a later loadInterstitial with a null listener leaves the earlier
     * listener in place, and showInterstitial passes it on to AdfitInterstitial.
     */
    private var mInterstitialListener: InterstitialAdsListener? = null
    private var clearHandler : ClearHandler? = null
    private var interstitialId = ""

    //  Native Setting
    private var mAdNative: BannerAdView? = null

    //  List Native Setting
    private var listNative: ViewGroup? = null
    private var mAdListNative: BannerAdView? = null

    //  etc Setting
    private var loaded = false
    /**
     * A single flag shared by the banner, native and list native paths; each of those loads resets
     * it to false before building its view.
     */
    private var m_bSend = false

    //  BANNER AD ADFIT Source
    override fun loadBanner(container: ViewGroup, bannerId: String, bannerAdsListener: BannerAdsListener?) {
        log("loadBanner() Call")

        if (bannerId.isEmpty()) {
            log("Banner ID Is Empty")
            bannerAdsListener?.onBannerFailToLoad("Banner ID Is Empty")
            return
        }

        // Destroys the previous banner view before creating its replacement, so only one banner
        // view is held at a time.
        mAdBanner?.destroy()
        mAdBanner = null
        m_bSend = false

        mAdBanner = BannerAdView(mActivity)
        mAdBanner?.let {
            it.setClientId(bannerId)
            it.setAdListener(object : com.kakao.adfit.ads.AdListener{
                override fun onAdLoaded() {
                    // m_bSend lets through only the first of the load and fail callbacks for this
                    // load and drops any later one.
                    if (!m_bSend) {
                        m_bSend = true
                        bannerAdsListener?.onBannerLoaded()
                    }
                }
                override fun onAdClicked() { }
                override fun onAdFailed(errorCode: Int) {
                    if (!m_bSend) {
                        m_bSend = true
                        val errorMessage = getErrorMessage(errorCode)
                        log("banner Failed to Load, $errorMessage")
                        bannerAdsListener?.onBannerFailToLoad(errorMessage)
                    }
                }
            })
            it.loadAd()
            // Clears the container first so it holds only this ad view; the view is added after
            // loadAd has started.
            container.removeAllViews()
            container.addView(it)
        }
    }

    //  INTERSTITIAL AD ADFIT Source
    override fun loadInterstitial(interstitialId: String, option: PopUpOption, interstitialAdsListener: InterstitialAdsListener?) {
        log("loadInterstitial() Call")

        if (interstitialId.isEmpty()) {
            log("Interstitial ID is Empty")
            interstitialAdsListener?.onInterstitialFailToLoad("Interstitial ID is Empty")
            return
        }
        // A null listener leaves the previous one in place instead of clearing it.
        interstitialAdsListener?.let { mInterstitialListener = it }
        this.interstitialId = interstitialId

        this.mAdInterstitial?.destroy()
        this.mAdInterstitial = null
        // Cleared so that showInterstitial refuses to show until the new view reports onAdLoaded.
        loaded = false

        this.mAdInterstitial = BannerAdView(mActivity)
        this.mAdInterstitial?.let {
            it.setTestMode(testMode)
            it.setClientId(interstitialId)
            it.setAdListener(object : com.kakao.adfit.ads.AdListener{
                override fun onAdLoaded() {
                    // Only the first load callback notifies; loaded stays true until
                    // showInterstitial uses it up or a failure resets it.
                    if (loaded) { return }
                    loaded = true
                    log("Interstitial is Loaded")
                    mInterstitialListener?.onInterstitialLoaded(interstitialId)
                }
                override fun onAdClicked() { }
                override fun onAdFailed(errorCode: Int) {
                    val errorMessage = getErrorMessage(errorCode)
                    log("Interstitial Failed to Load, $errorMessage")
                    mInterstitialListener?.onInterstitialFailToLoad(errorMessage)
                    // Failure reports without a guard and leaves loaded false, so showInterstitial
                    // returns false.
                    loaded = false
                }
            })
            it.loadAd()
        }
    }

    //  LIST NATIVE AD ADFIT Source
    override fun loadListNative(listNativeId: String, listNativeAdsListener: ListNativeAdsListener) {
        log("loadListNative() Call")
        // The list container is inflated once from ad_list_native_container and reused, with its
        // children cleared on later calls; this runs before the id check, so even an empty id
        // leaves a cleared container.
        if (listNative == null) {
            val inflater = mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            listNative = inflater.inflate(R.layout.ad_list_native_container, null) as ViewGroup
        }
        else { listNative?.removeAllViews() }

        if (listNativeId.isEmpty()) {
            log("List Native Id is Empty")
            listNativeAdsListener.onListNativeFail("list Native Id is Empty")
            return
        }
        mAdListNative?.destroy()
        m_bSend = false
        mAdListNative = BannerAdView(mActivity)
        mAdListNative?.let {
            it.setTestMode(testMode)
            it.setClientId(listNativeId)
            it.setAdListener(object : com.kakao.adfit.ads.AdListener{
                override fun onAdLoaded() {
                    if (m_bSend) return
                    log("List Native is Loaded")
                    m_bSend = true
                    // The caller receives the container that wraps the ad view, not the
                    // BannerAdView itself.
                    listNative?.let { listNativeAdsListener.onListNativeLoaded(it) }
                }
                override fun onAdClicked() { }
                override fun onAdFailed(errorCode: Int) {
                    if (!m_bSend) {
                        val errorMessage = getErrorMessage(errorCode)
                        log("List Native Failed to Load, $errorMessage")
                        m_bSend = true
                        listNativeAdsListener.onListNativeFail(errorMessage)
                    }
                }
            })
            it.loadAd()
            // Places the ad view in the reusable container after loadAd starts, leaving this view
            // as the container's only child.
            listNative?.let { container ->
                container.removeAllViews()
                container.addView(it)
            }
        }
    }

    //  NATIVE AD ADFIT Source
    override fun loadNative(container: ViewGroup, nativeId: String, nativeAdsListener: NativeAdsListener?) {
        log("loadNative() Call")
        if (nativeId.isEmpty()) {
            log("nativeId is Empty")
            nativeAdsListener?.onNativeFailToLoad("nativeId is Empty")
            return
        }

        mAdNative?.destroy()
        m_bSend = false
        mAdNative = BannerAdView(mActivity)
        mAdNative?.let {
            it.setTestMode(testMode)
            it.setClientId(nativeId)
            it.setAdListener(object : com.kakao.adfit.ads.AdListener{
                override fun onAdLoaded() {
                    if (!m_bSend) {
                        log("Native is Loaded")
                        m_bSend = true
                        nativeAdsListener?.onNativeLoaded()
                    }
                }
                override fun onAdClicked() { }
                override fun onAdFailed(errorCode: Int) {
                    if (!m_bSend) {
                        val errorMessage = getErrorMessage(errorCode)
                        log("Native Failed to Load, $errorMessage")
                        m_bSend = true
                        nativeAdsListener?.onNativeFailToLoad(errorMessage)
                    }
                }
            })
            it.loadAd()
            container.removeAllViews()
            container.addView(it)
        }
    }

    //  ON DESTROY ADFIT SUPPORT
    override fun onDestroy() {
        // Destroys and drops all four views; a later load works again, because every load path
        // builds a fresh BannerAdView.
        mAdBanner?.destroy()
        mAdBanner = null
        mAdInterstitial?.destroy()
        mAdInterstitial = null
        mAdNative?.destroy()
        mAdNative = null
        mAdListNative?.destroy()
        mAdListNative = null
    }

    //  LIFECYCLE ADFIT SUPPORT
    override fun onPause() {
        // Forwards the host's pause to the banner, interstitial and native views.
        mAdBanner?.pause()
        mAdInterstitial?.pause()
        mAdNative?.pause()
    }
    override fun onResume() {
        mAdBanner?.resume()
        mAdInterstitial?.resume()
        mAdNative?.resume()
    }
    override fun onStop() { TODO("Not yet implemented") }

    //  SET INTERSTITIAL TIMER ADFIT SUPPORT
    override fun setInterstitialTimer(act: Activity, time: Int, interstitialTimerListener: InterstitialTimerListener) {
        // A time of 0, the default in Ads, returns before any ClearHandler is made; any other
        // value, for example 5, builds ClearHandler(act, 5, listener) and stores it.
        if (time == 0) {
            log("don't skip Interstitial")
            return
        }

        clearHandler = ClearHandler(act, time, interstitialTimerListener)
    }

    //  SET TEST DEVICE ADFIT SUPPORT
    override fun setTestDevice(testKey: String, useTestId: Boolean) {
        // Only sets testMode; the flag reaches the interstitial, native and list native views
        // created afterwards, since each calls setTestMode when it is built.
        this.testMode = true
    }

    //  insert Interstitial Source
    override fun showInterstitial(): Boolean {
        log("showInterstitial() Call")
        // Shows only when a load has completed, the view exists and the activity is neither
        // finishing nor destroyed; otherwise it returns false and changes nothing.
        if (loaded && mAdInterstitial != null && !mActivity.isFinishing && !mActivity.isDestroyed) {
            mAdInterstitial?.let {
                AdfitInterstitial.openInterstitial(mActivity, it, mInterstitialListener, null)
            }
            // Uses up the load, so each loaded interstitial is shown at most once and another
            // loadInterstitial is needed before the next show.
            loaded = false
            return true
        }
        log("interstitial is not loaded")
        return false
    }

    //  SET ERROR MESSAGE CAUSE OF ERROR CODE SUPPORT
    fun getErrorMessage(errorCode: Int): String {
        // Maps AdFit error codes to messages; for example, 302 becomes "NO_AD ERROR", and a code
        // not listed, such as 400, becomes "Unknown ERROR".
        return when (errorCode) {
            301 -> "Error that occurs when you receive an invalid ad response"
            302 -> "NO_AD ERROR"
            501 -> "AD load Fail ERROR"
            601 -> "ADFIT SDK ERROR"
            202 -> "network error"
            else -> "Unknown ERROR"
        }
    }
}
