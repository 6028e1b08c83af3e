/*
 * Wraps the Cauly ad SDK to load banner, list-native, native-slot and interstitial ads behind the
 * Ads base class. initialize builds one shared CaulyAdInfo from an app id, and every load method
 * fails fast through its listener while that info is null, so initialize must run first. The
 * banner, native and list-native loads each create a fresh CaulyAdView with the shared info and
 * share the m_bSend flag, so only the first receive or fail callback reaches the caller's
 * listener. Interstitial state (loaded flag, listener) is kept in fields so showInterstitial can
 * show an ad requested earlier. The lifecycle methods pause, resume and destroy the held views,
 * and the layout-scanning helpers record view ids by resource entry name into CaulyNativeModel
 * copies.
 */
package com.lorratix.adfactory.template

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fsn.cauly.CaulyAdInfo
import com.fsn.cauly.CaulyAdInfoBuilder
import com.fsn.cauly.CaulyAdView
import com.fsn.cauly.CaulyAdViewListener
import com.fsn.cauly.CaulyInterstitialAd
import com.fsn.cauly.CaulyInterstitialAdListener
import com.fsn.cauly.CaulyNativeAdView
import com.lorratix.adfactory.R
import com.lorratix.adfactory.etc.ClearHandler
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.InterstitialTimerListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener
import com.lorratix.adfactory.model.CaulyNativeModel

class RdCauly(private val mActivity: Activity) : Ads() {

    /**
     * Set only by initialize; null means not initialized, and each load method checks it before
     * doing anything else.
     */
    private var adInfo: CaulyAdInfo? = null
    /**
     * Holds the view from loadBanner or loadNative, whichever ran last; onPause, onResume and
     * onDestroy act on this view.
     */
    private var mAdBanner: CaulyAdView? = null
    private var mAdNative: CaulyNativeAdView? = null
    /**
     * Created by loadListNative and moved into listNative only when an ad arrives.
     */
    private var mAdListNative: CaulyAdView? = null
    private var mAdInterstitial:CaulyInterstitialAd? = null
    /**
     * Created on the first layout scan with the layout id, then replaced by a copy each time a
     * matching view id is found.
     */
    private lateinit var caulyNativeModel:CaulyNativeModel
    private lateinit var caulyListNativeModel:CaulyNativeModel

    private var bTestMode: Boolean = false
    /**
     * One-shot guard reset to false at the start of each banner, native or list load and set true
     * by the first receive or fail callback, so later callbacks on the same view don't notify the
     * listener again. All three loads share it, so starting one resets the guard for any load
     * still pending.
     */
    private var m_bSend: Boolean = false
    private lateinit var mAppId:String
    // 전면형 광고
    private var interstitialId:String? = null
    /**
     * True between onReceiveInterstitialAd and the next fail, leave or close callback;
     * showInterstitial only shows while it is true.
     */
    private var interstitialLoaded:Boolean = false
    /**
     * Listener from the latest loadInterstitial, used by showInterstitial to report that the ad
     * opened.
     */
    private var interstitialListener: InterstitialAdsListener? = null
    private var interstitialOption: PopUpOption? = null
    /**
     * Assigned only by setInterstitialTimer when the time is nonzero.
     */
    private lateinit var clearHandler: ClearHandler

    /**
     * Inflated once from ad_list_native_container and reused; each list ad received replaces its
     * children.
     */
    private var listNative: ViewGroup? = null
    /**
     * Walks the view tree depth-first and maps views to model fields by resource entry name. For
     * example, a leaf whose id's entry name is ca_headline sets headline to that id. Leaves with
     * id <= 0 are skipped, because getResourceEntryName needs a real resource id. A later match
     * for the same name overwrites an earlier one.
     */
    private fun findAllChildView( viewGroup:ViewGroup, nativeAdLayoutId:Int){
        if (!::caulyNativeModel.isInitialized)caulyNativeModel = CaulyNativeModel(nativeAdLayoutId)
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                // ViewGroup 일시, 재귀함수실행
                if (viewGroup.id > 0 && mActivity.resources.getResourceEntryName(viewGroup.id) == "ca_call_to_action") {
                    caulyNativeModel = caulyNativeModel.copy(callToAction = viewGroup.id)
                }

                findAllChildView(child, nativeAdLayoutId)
            } else if (child.id > 0) {
                when (mActivity.resources.getResourceEntryName(child.id)) {
                    "ca_app_icon" -> caulyNativeModel = caulyNativeModel.copy(appIcon = child.id)
                    "ca_headline" -> caulyNativeModel = caulyNativeModel.copy(headline = child.id)
                    "ca_subtitle" -> caulyNativeModel = caulyNativeModel.copy(subtitle = child.id)
                    "ca_body" -> caulyNativeModel = caulyNativeModel.copy(body = child.id)
                    "ca_call_to_action" -> caulyNativeModel = caulyNativeModel.copy(callToAction = child.id)
                    "ca_media" -> caulyNativeModel = caulyNativeModel.copy(media = child.id)
                }
            }
        }

    }
    /**
     * Same depth-first scan as findAllChildView, but it writes into caulyListNativeModel so the
     * two layout models stay separate.
     */
    private fun findListAllChildView( viewGroup:ViewGroup, nativeAdLayoutId:Int){
        if (!::caulyListNativeModel.isInitialized)caulyListNativeModel = CaulyNativeModel(nativeAdLayoutId)
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                // ViewGroup 일시, 재귀함수실행
                if (viewGroup.id > 0 && mActivity.resources.getResourceEntryName(viewGroup.id) == "ca_call_to_action") {
                    caulyListNativeModel = caulyListNativeModel.copy(callToAction = viewGroup.id)
                }

                findListAllChildView(child, nativeAdLayoutId)
            } else if (child.id > 0) {
                when (mActivity.resources.getResourceEntryName(child.id)) {
                    "ca_app_icon" -> caulyListNativeModel = caulyListNativeModel.copy(appIcon = child.id)
                    "ca_headline" -> caulyListNativeModel = caulyListNativeModel.copy(headline = child.id)
                    "ca_subtitle" -> caulyListNativeModel = caulyListNativeModel.copy(subtitle = child.id)
                    "ca_body" -> caulyListNativeModel = caulyListNativeModel.copy(body = child.id)
                    "ca_call_to_action" -> caulyListNativeModel = caulyListNativeModel.copy(callToAction = child.id)
                    "ca_media" -> caulyListNativeModel = caulyListNativeModel.copy(media = child.id)
                }
            }
        }

    }
    /**
     * Inflates the layout without a parent only to read its ids. Any inflate failure or failed
     * cast (for example a root that is not a ViewGroup) is printed, and the model is left as it
     * was.
     */
    private fun setCaulyListNativeModel(nativeAdLayoutId:Int){
        try {
            val layoutInflater =
                mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            findListAllChildView(
                layoutInflater.inflate(
                    nativeAdLayoutId,
                    null
                ) as ViewGroup, nativeAdLayoutId
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun setCaulyNativeModel(nativeAdLayoutId:Int){
        try {
            val layoutInflater =
                mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            findAllChildView(
                layoutInflater.inflate(
                nativeAdLayoutId,
                null
            ) as ViewGroup, nativeAdLayoutId)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override val setLog = super.setLog
    /**
     * Every log call passes bTestMode to the base setLog, and only setTestDevice switches that
     * flag on.
     */
    override val log: (msg: String) -> Any =  { setLog(bTestMode, it) }

    override fun setInterstitialTimer(
        act: Activity,
        time: Int,
        interstitialTimerListener: InterstitialTimerListener
    ) {
        // A zero time sets no timer and keeps any existing clearHandler.
        if (time == 0) {
            log("don't skip Interstitial")
            return
        }
        clearHandler = ClearHandler(act, time, interstitialTimerListener)
    }

    internal fun initialize(appId: String) {
        // An empty id is logged with the flag forced to true, and any earlier adInfo stays in
        // place.
        if (appId.isEmpty()){
            setLog(true,"App Id is Empty")
            return
        }
        // Cleared first, so if building throws, the load methods see the not-initialized state.
        adInfo = null
        RdCauly(mActivity)
        adInfo = CaulyAdInfoBuilder(appId)
            .banner_interval(false)
            .effect("None")
            .bannerHeight("Fixed")
            .statusbarHide(true)
            .build()
        // Stored only after the info has been built successfully.
        mAppId = appId
    }

    override fun loadBanner(
        container: ViewGroup, bannerId: String, bannerAdsListener: BannerAdsListener?
    ) {

        log("loadBanner() Call")

        if (adInfo == null){
            log("is not initialize")
            bannerAdsListener?.onBannerFailToLoad("is not initialize")
            return
        }

        // The previous banner is destroyed before a new one is made, so only one banner view is
        // live at a time.
        mAdBanner?.destroy()
        mAdBanner = null
        m_bSend = false

        mAdBanner = CaulyAdView(mActivity)
            .apply {
                setAdInfo(adInfo)
            }

        mAdBanner?.setAdViewListener(object : CaulyAdViewListener {

            override fun onReceiveAd(adView: CaulyAdView?, isFree: Boolean) {
                // Receive and fail share the guard, so the listener hears exactly one outcome per
                // load.
                if (!m_bSend) {
                    log("Banner is Loaded")
                    m_bSend = true
                    bannerAdsListener?.onBannerLoaded()
                }
            }

            override fun onFailedToReceiveAd(adView: CaulyAdView?, errorCode: Int, errorMsg: String?) {
                if (!m_bSend) {
                    log("Banner Failed to Load, errorCode = $errorMsg" )

                    m_bSend = true
                    bannerAdsListener?.onBannerFailToLoad(errorMsg.toString())
                }
            }

            override fun onShowLandingScreen(adView: CaulyAdView?) {
            }

            override fun onCloseLandingScreen(adView: CaulyAdView?) {
            }
        })
        // The container is emptied so the new banner is its only child.
        container.removeAllViews()
        container.addView(mAdBanner)
    }

    override fun loadListNative(
        listNativeId: String,
        listNativeAdsListener: ListNativeAdsListener
    ) {
        // Inflated lazily on the first call, even when the adInfo check below then fails.
        if (listNative == null){
            listNative = (mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.ad_list_native_container,null) as ViewGroup
        }

        log("loadListNative() Call")

        if (adInfo == null){
            log("is not initialize")
            listNativeAdsListener.onListNativeFail("no init")
            return
        }

        log("loadNative() Call")

        // The old view is destroyed, and its reference stays in the field until the next line
        // replaces it.
        mAdListNative?.destroy()
        m_bSend = false
        mAdListNative = CaulyAdView(mActivity)
            .apply {
                setAdInfo(adInfo)
            }

        mAdListNative?.setAdViewListener(object : CaulyAdViewListener {

            // On the first success the delivered adView is moved into listNative, and the listener
            // gets that container rather than the view. The log line runs on every receive, but
            // the listener is called only once.
            override fun onReceiveAd(adView: CaulyAdView?, isFree: Boolean) {
                if (!m_bSend) {
                    m_bSend = true
                    listNative?.let {
                        it.removeAllViews()
                        it.addView(adView)
                        listNativeAdsListener.onListNativeLoaded(it)
                    }
                }
                log("Banner is Loaded")

            }

            override fun onFailedToReceiveAd(adView: CaulyAdView?, errorCode: Int, errorMsg: String?) {
                if (!m_bSend) {
                    m_bSend = true
                    listNativeAdsListener.onListNativeFail(errorMsg.toString())
                    log("Banner Failed to Load, errorCode = $errorMsg" )
                }
            }

            override fun onShowLandingScreen(adView: CaulyAdView?) {

            }

            override fun onCloseLandingScreen(adView: CaulyAdView?) {
            }
        })
        mAdListNative?.setShowPreExpandableAd(true)
    }

    override fun loadNative(
        container: ViewGroup,
        nativeId: String,
        nativeAdsListener: NativeAdsListener?
    ) {
        log("loadNative() Call")

        if (adInfo == null){
            log("is not initialize")
            nativeAdsListener?.onNativeFailToLoad("is not initialize")
            return
        }

        // Uses the mAdBanner field, so a native-slot load destroys and replaces any banner from
        // loadBanner, and the reverse.
        mAdBanner?.destroy()
        m_bSend = false
        mAdBanner = CaulyAdView(mActivity)
            .apply {
                setAdInfo(adInfo)
            }

        mAdBanner?.setAdViewListener(object : CaulyAdViewListener {

            override fun onReceiveAd(adView: CaulyAdView?, isFree: Boolean) {
                if (!m_bSend) {
                    m_bSend = true
                    nativeAdsListener?.onNativeLoaded()
                }
                log("Banner is Loaded")
            }

            override fun onFailedToReceiveAd(adView: CaulyAdView?, errorCode: Int, errorMsg: String?) {
                if (!m_bSend) {
                    m_bSend = true
                    nativeAdsListener?.onNativeFailToLoad( errorMsg.toString())
                    log("Banner Failed to Load, errorCode = $errorMsg" )
                }
            }

            override fun onShowLandingScreen(adView: CaulyAdView?) {
            }

            override fun onCloseLandingScreen(adView: CaulyAdView?) {
            }
        })
        mAdBanner?.setShowPreExpandableAd(true)
        // The container is emptied before the new view is added, as in loadBanner.
        container.removeAllViews()
        container.addView(mAdBanner)
    }

    override fun loadInterstitial(
        interstitialId: String,
        option: PopUpOption,
        interstitialAdsListener: InterstitialAdsListener?
    ) {
        log("loadInterstitial() Call")
        if (adInfo == null){
            log("is not initialize")
            interstitialAdsListener?.onInterstitialFailToLoad("no init")
            return
        }
        // Stored before the request so showInterstitial can report the open through this listener.
        interstitialListener = interstitialAdsListener
        mAdInterstitial = null
        // Each call builds a new interstitial object; the callbacks below capture this call's
        // option, id and listener.
        mAdInterstitial = CaulyInterstitialAd().apply {
            setAdInfo(adInfo)
        }
        mAdInterstitial?.setInterstialAdListener(object: CaulyInterstitialAdListener {
            override fun onFailedToReceiveInterstitialAd(
                ad: CaulyInterstitialAd?,
                errorCode: Int,
                errorMsg: String?
            ) {
                interstitialLoaded = false
                log("interstitial Failed to Load errorCode = $errorCode, errorMsg = $errorMsg"  )
                interstitialAdsListener?.onInterstitialFailToLoad( errorMsg.toString())
                // On failure with AUTO_LOAD, the id, option and listener are saved in fields;
                // nothing here requests again.
                if (option == PopUpOption.OPTION_AUTO_LOAD){
                    this@RdCauly.interstitialId = interstitialId
                    interstitialOption = option
                    interstitialListener = interstitialAdsListener
                }
            }


            override fun onReceiveInterstitialAd(ad: CaulyInterstitialAd?, isChargeable: Boolean) {
                interstitialLoaded = true
                log("Interstitial is Loaded")

                interstitialAdsListener?.onInterstitialLoaded(interstitialId)
                // With AUTO_SHOW the ad is shown as soon as it arrives, unless the activity is
                // finishing or destroyed. interstitialLoaded stays true until a close or leave
                // callback.
                if (option == PopUpOption.OPTION_AUTO_SHOW) {
                    if (!mActivity.isFinishing && !mActivity.isDestroyed ) {
                        mAdInterstitial?.show()
                        interstitialAdsListener?.onInterstitialOpend()
                    }
                }
            }

            override fun onLeaveInterstitialAd(ad: CaulyInterstitialAd?) {
                interstitialLoaded = false
                interstitialAdsListener?.onInterstitialCauly()
            }

            override fun onClosedInterstitialAd(ad: CaulyInterstitialAd?) {
                interstitialLoaded = false
                log("Interstitial is Closed")
                // With AUTO_LOAD the same object requests again after close, so a later receive
                // fires these callbacks again with the same option and listener.
                if (option == PopUpOption.OPTION_AUTO_LOAD) {
                    if (!mActivity.isFinishing && !mActivity.isDestroyed ) {
                        mAdInterstitial?.requestInterstitialAd(mActivity)
                    }
                }
                interstitialAdsListener?.onInterstitialClose()
            }
        })
        // The request starts only after the listener is attached, so no callback can arrive before
        // there is a handler.
        mAdInterstitial?.requestInterstitialAd(mActivity)
    }

    override fun setTestDevice(testKey: String, useTestId: Boolean) {
        // Only the flag is set; testKey and useTestId are not used.
        bTestMode = true
    }

    /**
     * Returns true only when an interstitial object exists, has reported loaded, and the activity
     * is neither finishing nor destroyed. Every other case returns false, including an exception
     * from show. The loaded flag is not cleared here; close or leave clears it.
     */
    override fun showInterstitial(): Boolean {

        log("showInterstitial() Call")

        if (mAdInterstitial == null){
            log("is not initialize")
            return false
        }
        try {

            if (interstitialLoaded){
                if (!mActivity.isFinishing && !mActivity.isDestroyed ){

                    mAdInterstitial?.show()
                    interstitialListener?.onInterstitialOpend()

                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override fun onPause() {
        // Only mAdBanner is paused, which is whichever of the banner or native-slot views was
        // loaded last.
        mAdBanner?.pause()
    }

    override fun onResume() {
        mAdBanner?.resume()
    }

    override fun onStop() {
        TODO("Not yet implemented")
    }

    /**
     * Destroys and nulls each held view, so later load calls build new ones.
     */
    override fun onDestroy() {
        mAdBanner?.destroy()
        mAdBanner = null

        mAdNative?.destroy()
        mAdNative = null

        mAdListNative?.destroy()
        mAdListNative = null
    }
}
