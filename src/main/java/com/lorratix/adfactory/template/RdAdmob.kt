/*
 * Implements the ad operations of Ads on top of the Google Mobile Ads SDK for one Activity,
 * covering banners, interstitials, a single native ad and a list native ad. Before each native
 * load, the native layout is inflated and scanned, and child view resource entry names such as
 * ad_headline are matched to build an AdmobNativeModel. populateUnifiedNativeAdView then uses that
 * model to bind the loaded ad's assets. Loaded ads are held in fields, so a new load destroys or
 * drops the previous one, and onDestroy releases them. setTestDevice should come before the load
 * calls, because it switches every later request to test unit ids and test device configuration.
 */
package com.lorratix.adfactory.template

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.lorratix.adfactory.R
import com.lorratix.adfactory.etc.ClearHandler
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.InterstitialTimerListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener
import com.lorratix.adfactory.model.AdmobNativeModel

/**
 * Every view is inflated from mActivity, and every interstitial is shown on it.
 */
internal class RdAdmob(private val mActivity: Activity) : Ads() {
    /**
     * These ad unit ids replace the caller's ids whenever a test device id is set and useTestId is
     * still true.
     */
    private val adMobTestBannerId = "ca-app-pub-3940256099942544/6300978111"

    private val adMobTestInterstitialId = "ca-app-pub-3940256099942544/1033173712"

    private val adMobTestNativeId = "ca-app-pub-3940256099942544/2247696110"

    /**
     * Each model is created on its first scan, with that scan's layout id as rootLayout. Later
     * scans only copy new view ids into it, so rootLayout stays the first layout scanned.
     */
    private lateinit var admobNativeModel: AdmobNativeModel
    private lateinit var admobListNativeModel: AdmobNativeModel
    /**
     * These hold the current ads. A banner or native load destroys the ad held here before storing
     * the new one, while an interstitial load only drops its reference.
     */
    private var mAdBanner: AdView? = null
    private var mAdInterstitial: InterstitialAd? = null
    private var mAdListNative: NativeAd? = null
    private var mAdNative: NativeAd? = null
    private var clearHandler: ClearHandler? = null
    /**
     * Null until setTestDevice is called, and never changed once set. A non-null value turns on
     * test requests and also allows loads with an empty unit id.
     */
    private var testDeviceId: String? = null
    /**
     * Only setTestDevice changes this, and only from true to false. When it is false, a test
     * device still gets test configuration but the caller's unit ids are used.
     */
    private var useTestId: Boolean = true
    /**
     * Saved by loadInterstitial so that showInterstitial can repeat the same load.
     */
    private var interstitialOption: PopUpOption? = null
    private var interstitialId: String? = null
    private var interstitialListener: InterstitialAdsListener? = null
    /**
     * The list native container is inflated once, on the first loadListNative, and then reused, so
     * the same ViewGroup is handed to every onListNativeLoaded.
     */
    private var listNative: ViewGroup? = null
    /**
     * Set by onDestroy. Native ads that arrive afterwards are destroyed at once instead of being
     * shown.
     */
    private var nativeDestroyed = false
    private var listNativeDestroyed = false
    override val setLog: (Boolean, String) -> Unit = super.setLog
    /**
     * Passes whether a test device id is set as the first argument to setLog, so the effect of
     * logging depends on setTestDevice having been called.
     */
    override val log: (String) -> Unit = {
        setLog(testDeviceId != null, it)
    }

    init {
        // Every load method and showInterstitial check this flag before doing anything else.
        isInitialize = true
    }

    /**
     * Walks the view tree depth first and records the id of each leaf whose resource entry name is
     * one of the known asset names. For example, a TextView whose id is named ad_headline sets
     * headlineViewId to that id, while a view named ad_title is ignored. If two views share a
     * name, the one visited last wins.
     */
    private fun findAllChildView(viewGroup: ViewGroup, layoutId: Int) {
        if (!this::admobNativeModel.isInitialized)
            admobNativeModel = AdmobNativeModel(layoutId)
        for (i in 0 until viewGroup.childCount) {

            val nextChild = viewGroup.getChildAt(i)
            // a MediaView is a ViewGroup, but it is matched by its own id instead of being searched
            if (nextChild is ViewGroup && nextChild !is MediaView) {
                findAllChildView(nextChild, layoutId)
            } else {
                // Views without an id have View.NO_ID, which is -1. This check skips them before
                // getResourceEntryName, which throws for ids it cannot resolve.
                if (nextChild.id > 0) {
                    when (mActivity.resources.getResourceEntryName(nextChild.id)) {
                        "ad_media" -> admobNativeModel =
                            admobNativeModel.copy(mediaViewId = nextChild.id)
                        "ad_headline" -> admobNativeModel =
                            admobNativeModel.copy(headlineViewId = nextChild.id)
                        "ad_body" -> admobNativeModel =
                            admobNativeModel.copy(bodyViewId = nextChild.id)
                        "ad_call_to_action" -> admobNativeModel =
                            admobNativeModel.copy(callToActionViewId = nextChild.id)
                        "ad_app_icon" -> admobNativeModel =
                            admobNativeModel.copy(iconViewId = nextChild.id)
                        "ad_price" -> admobNativeModel =
                            admobNativeModel.copy(priceViewId = nextChild.id)
                        "ad_stars" -> admobNativeModel =
                            admobNativeModel.copy(starRatingViewId = nextChild.id)
                        "ad_store" -> admobNativeModel =
                            admobNativeModel.copy(storeViewId = nextChild.id)
                        "ad_choice" -> admobNativeModel =
                            admobNativeModel.copy(choiceViewId = nextChild.id)
                    }
                }
            }
        }
    }

    /**
     * Performs the same scan as findAllChildView but fills admobListNativeModel, which keeps the
     * list native layout's ids apart from the single native layout's ids.
     */
    private fun findListAllChildView(viewGroup: ViewGroup, layoutId: Int) {
        if (!this::admobListNativeModel.isInitialized)
            admobListNativeModel = AdmobNativeModel(layoutId)
        for (i in 0 until viewGroup.childCount) {

            val nextChild = viewGroup.getChildAt(i)
            // a MediaView is a ViewGroup, but it is matched by its own id instead of being searched
            if (nextChild is ViewGroup && nextChild !is MediaView) {
                findListAllChildView(nextChild, layoutId)
            } else {
                if (nextChild.id > 0) {
                    when (mActivity.resources.getResourceEntryName(nextChild.id)) {
                        "ad_media" -> {
                            admobListNativeModel =
                                admobListNativeModel.copy(mediaViewId = nextChild.id)
                        }
                        "ad_headline" -> admobListNativeModel =
                            admobListNativeModel.copy(headlineViewId = nextChild.id)
                        "ad_body" -> admobListNativeModel =
                            admobListNativeModel.copy(bodyViewId = nextChild.id)
                        "ad_call_to_action" -> admobListNativeModel =
                            admobListNativeModel.copy(callToActionViewId = nextChild.id)
                        "ad_app_icon" -> admobListNativeModel =
                            admobListNativeModel.copy(iconViewId = nextChild.id)
                        "ad_price" -> admobListNativeModel =
                            admobListNativeModel.copy(priceViewId = nextChild.id)
                        "ad_stars" -> admobListNativeModel =
                            admobListNativeModel.copy(starRatingViewId = nextChild.id)
                        "ad_store" -> admobListNativeModel =
                            admobListNativeModel.copy(storeViewId = nextChild.id)
                        "ad_choice" -> {
                            admobListNativeModel = admobListNativeModel.copy(choiceViewId = nextChild.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private fun populateUnifiedNativeAdView(
        nativeAd: NativeAd, adView: NativeAdView, admobNativeModel: AdmobNativeModel
    ) {

        // An asset is bound only when the scanned layout had a view with the matching name. The
        // view is looked up inside adView, so the inflated ad layout must contain the same ids
        // that the scan found.
        admobNativeModel.mediaViewId?.let {
            adView.mediaView = adView.findViewById(it)
        }

        // The headline view must be a TextView, or the cast throws. Its text is set without any
        // empty check.
        admobNativeModel.headlineViewId?.let {
            adView.headlineView = adView.findViewById(it)
            (adView.headlineView as TextView).text = nativeAd.headline
        }

        // Body, call to action, icon, price and store follow one pattern: register the view with
        // adView, hide it when the asset is missing, and otherwise fill it. Body, price and store
        // treat an empty string like null, while call to action checks only for null.
        admobNativeModel.bodyViewId?.let {
            adView.bodyView = adView.findViewById(it)
            if (nativeAd.body.isNullOrEmpty()) {
                adView.bodyView?.visibility = View.GONE
            } else {
                adView.bodyView?.let {
                    if (it.visibility == View.VISIBLE)
                        it.visibility = View.VISIBLE
                    (it as TextView).text = nativeAd.body
                }
            }
        }

        admobNativeModel.callToActionViewId?.let {
            adView.callToActionView = adView.findViewById(it)
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.GONE
            } else {
                adView.callToActionView?.let { v ->
                    if (v.visibility == View.VISIBLE)
                        v.visibility = View.VISIBLE
                    (v as TextView).text = nativeAd.callToAction
                }
            }
        }

        // The icon view must be an ImageView, and its drawable comes from the ad's icon image.
        admobNativeModel.iconViewId?.let {
            adView.iconView = adView.findViewById(it)
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                adView.iconView?.let { v ->
                    (v as ImageView).setImageDrawable(nativeAd.icon?.drawable)

                    if (v.visibility == View.VISIBLE)
                        v.visibility = View.VISIBLE
                }
            }
        }

        admobNativeModel.priceViewId?.let {
            adView.priceView = adView.findViewById(it)
            if (nativeAd.price.isNullOrEmpty()) {
                adView.priceView?.visibility = View.GONE
            } else {
                adView.priceView?.let { v ->
                    (v as TextView).text = nativeAd.price
                    if (v.visibility == View.VISIBLE)
                        v.visibility = View.VISIBLE
                }
            }
        }

        // The rating view must be a RatingBar. A rating of 0 or less is still set on the bar but
        // then hidden, so a rating of 0.0 shows nothing while a rating of 3.5 stays visible.
        admobNativeModel.starRatingViewId?.let {
            adView.starRatingView = adView.findViewById(it)
            if (nativeAd.starRating == null) {
                adView.starRatingView?.visibility = View.GONE

            } else {
                adView.starRatingView?.let { v ->
                    (v as RatingBar).rating = nativeAd.starRating!!.toFloat()
                    if (v.visibility == View.VISIBLE)
                        v.visibility = View.VISIBLE
                    if (nativeAd.starRating!!.toFloat() <= 0) {
                        v.visibility = View.GONE
                    }
                }
            }
        }

        admobNativeModel.storeViewId?.let {
            adView.storeView = adView.findViewById(it)
            if (nativeAd.store.isNullOrEmpty()) {
                adView.storeView?.visibility = View.GONE
            } else {
                adView.storeView?.let { v ->
                    (v as TextView).text = nativeAd.store
                    if (v.visibility == View.VISIBLE)
                        v.visibility = View.VISIBLE
                }
            }
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Inflates the layout without a parent only to read its view ids, and the inflated view is
     * then discarded. Any exception thrown while inflating or scanning is printed rather than
     * rethrown.
     */
    private fun setAdmobListNativeModel(layoutId: Int): AdmobNativeModel {
        try {
            val inflater = mActivity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val rootView = inflater.inflate(layoutId, null)
            findListAllChildView((rootView as ViewGroup), layoutId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return admobListNativeModel
    }

    /**
     * Counterpart of setAdmobListNativeModel for the single native layout; it fills
     * admobNativeModel.
     */
    private fun setAdmobNativeModel(layoutId: Int): AdmobNativeModel {
        try {
            val inflater = mActivity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val rootView = inflater.inflate(layoutId, null)
            findAllChildView((rootView as ViewGroup), layoutId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return admobNativeModel
    }

    override fun loadBanner(
        container: ViewGroup, bannerId: String, bannerAdsListener: BannerAdsListener?
    ) {
        log("loadBanner() Call")
        // A failure before any request is reported through the listener with a fixed message, and
        // no other state changes.
        if (!isInitialize) {
            log("is not initialize")
            bannerAdsListener?.onBannerFailToLoad("is not initialize")
            return
        }
        // An empty id is rejected only when no test device is set.
        if (bannerId.isEmpty() && testDeviceId == null) {
            log("Banner Id is Empty")
            bannerAdsListener?.onBannerFailToLoad("Banner ID Is Empty")
            return
        }
        // The old banner is destroyed before the new one is created, so this instance keeps at
        // most one AdView alive.
        mAdBanner?.destroy()
        mAdBanner = null
        val adRequest = AdRequest.Builder().build()
        // Adds the test device id to the global MobileAds request configuration, which applies to
        // every later request from the app, not only this one.
        if (testDeviceId != null) MobileAds.setRequestConfiguration(
            MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(listOf(testDeviceId)).build())
        // For example, with testDeviceId set and useTestId true, the test banner unit is loaded
        // whatever bannerId was passed; with useTestId false, the caller's bannerId is used.
        val id = if (testDeviceId != null && useTestId) adMobTestBannerId else bannerId
        mAdBanner = AdView(mActivity)
        // Uses the full width of the container at a height of 50 dp.
        mAdBanner?.adSize = AdSize(AdSize.FULL_WIDTH, 50)
        mAdBanner?.adUnitId = id
        // The listener object is built from both the caller's listener and this instance.
        mAdBanner?.adListener = RdAdmobLoadBannerBannerListenerClosure(bannerAdsListener, this)
        mAdBanner?.loadAd(adRequest)
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The banner is added right after loadAd, before any ad arrives, and it replaces whatever
        // the container held.
        container.removeAllViews()
        container.addView(mAdBanner, lp)
    }

    override fun loadInterstitial(
        interstitialId: String, option: PopUpOption,
        interstitialAdsListener: InterstitialAdsListener?
    ) {
        log("loadInterstitial() Call")
        if (!isInitialize) {
            log("is not initialize")
            interstitialAdsListener?.onInterstitialFailToLoad("is not initialize")
            return
        }
        if (interstitialId.isEmpty() && testDeviceId == null) {
            log("Interstitial ID is Empty")
            interstitialAdsListener?.onInterstitialFailToLoad("Interstitial ID is Empty")
            return
        }

        // Saving these before the request lets showInterstitial repeat this exact load later.
        this.interstitialId = interstitialId
        interstitialOption = option
        interstitialListener = interstitialAdsListener
        // Dropping the old ad here means showInterstitial returns false until the new load
        // succeeds.
        mAdInterstitial = null
        val adRequest = AdRequest.Builder().build()
        if (testDeviceId != null) MobileAds.setRequestConfiguration(
            MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(listOf(testDeviceId)).build())
        val id = if (testDeviceId != null && useTestId) adMobTestInterstitialId else interstitialId
        InterstitialAd.load(mActivity,
            id,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mAdInterstitial = interstitialAd
                    // The callback is attached before the listener is told about the load, so it
                    // is in place as soon as onInterstitialLoaded runs.
                    mAdInterstitial!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            mAdInterstitial = null
                            interstitialAdsListener?.onInterstitialClose()
                            log("Interstitial is Closed")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // A show failure uses the same listener method as a load failure and
                            // leaves mAdInterstitial set.
                            val errorCode = getErrorMessage(adError.code)
                            log("Interstitial failed to Load, errorCode = $errorCode")
                            interstitialAdsListener?.onInterstitialFailToLoad(errorCode)
                        }

                        override fun onAdImpression() {
                            Log.d("fullScreen", "onAdImpression")
                            // Called when an impression is recorded for an ad.
                        }

                        override fun onAdShowedFullScreenContent() {
                            // The timer handler exists only after setInterstitialTimer has been
                            // called with a non-zero time.
                            if (clearHandler != null) {
                                clearHandler!!.startTime()
                            }
                            log("interstitial is Open")
                            interstitialAdsListener?.onInterstitialOpend()
                        }
                    }

                    // Reports the caller's id even when a test unit id was the one loaded.
                    interstitialAdsListener?.onInterstitialLoaded(interstitialId)
                    log("Interstitial is Loaded")

                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mAdInterstitial = null
                    val errorCode = getErrorMessage(loadAdError.code)
                    log("Interstitial failed to Load, errorCode = $errorCode")
                    interstitialAdsListener?.onInterstitialFailToLoad(errorCode)

                }
            })

    }

    override fun loadListNative(
        listNativeId: String, listNativeAdsListener: ListNativeAdsListener
    ) {
        // The container is inflated before the initialize and id checks, so even a call that fails
        // creates it once.
        if (listNative == null)
            listNative =
                (mActivity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater).inflate(R.layout.ad_list_native_container, null) as ViewGroup

        log("loadListNative() Call")
        if (!isInitialize) {
            log("is not initialize")
            listNativeAdsListener.onListNativeFail("is not initialize")
            return
        }
        if (listNativeId.isEmpty() && testDeviceId == null) {
            log("List Native ID is Empty")
            listNativeAdsListener.onListNativeFail("List Native ID is Empty")
            return
        }
        // admobListNativeLayout comes from Ads, and a negative value is treated as no layout
        // given.
        if (admobListNativeLayout < 0) {
            log("ListNative layoutId is Empty")
            listNativeAdsListener.onListNativeFail("List Native layoutId is Empty")
            return
        }
        // Rebuilds the view id model before the request so that the callback below can use it.
        setAdmobListNativeModel(admobListNativeLayout)
        val id = if (testDeviceId != null && useTestId) adMobTestNativeId else listNativeId

        val builder = AdLoader.Builder(mActivity, id)

        builder.forNativeAd { nativeAd ->
            if (listNativeDestroyed) return@forNativeAd nativeAd.destroy()
            // The previous list ad is destroyed before the new one takes its place.
            mAdListNative?.destroy()
            mAdListNative = nativeAd
            val inflater = mActivity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val adView = inflater.inflate(admobListNativeModel.rootLayout, null) as NativeAdView
            populateUnifiedNativeAdView(nativeAd, adView, admobListNativeModel)
            // Each new ad replaces the container's content, so the container holds at most one ad
            // view.
            listNative?.removeAllViews()
            listNative?.addView(adView)
        }
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                val errorCode = getErrorMessage(loadAdError.code)
                log("List Native failed to Load, errorCode = $errorCode")
                listNativeAdsListener.onListNativeFail(errorCode)
            }

            override fun onAdClosed() {
            }

            override fun onAdLoaded() {
                // Hands the shared container to the listener; the forNativeAd callback above is
                // what puts the ad view into it.
                listNative?.let {
                    listNativeAdsListener.onListNativeLoaded(it)
                }
                log("List Native is Loaded")
            }
        }).build()

        // This request sets no test device configuration of its own, so it uses whatever earlier
        // banner or interstitial loads set globally.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun loadNative(
        container: ViewGroup, nativeId: String, nativeAdsListener: NativeAdsListener?
    ) {
        log("loadNative() Call")
        if (!isInitialize) {
            log("is not initialize")
            nativeAdsListener?.onNativeFailToLoad("is not initialize")
            return
        }
        if (nativeId.isEmpty() && testDeviceId == null) {
            log("Native ID is Empty")
            nativeAdsListener?.onNativeFailToLoad("Native ID is Empty")
            return
        }
        if (admobNativeLayout < 0) {
            log("Native layoutId is Empty")
            nativeAdsListener?.onNativeFailToLoad("Native layoutId is Empty")
            return
        }
        // Rescans the single native layout before each request; the model's rootLayout still stays
        // the first layout scanned.
        setAdmobNativeModel(admobNativeLayout)
        val id = if (testDeviceId != null && useTestId) adMobTestNativeId else nativeId

        val builder = AdLoader.Builder(mActivity, id)
        builder.forNativeAd { nativeAd ->
            if (nativeDestroyed) return@forNativeAd nativeAd.destroy()
            mAdNative?.destroy()
            mAdNative = nativeAd
            val inflater = mActivity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val adView = inflater.inflate(
                admobNativeModel.rootLayout, null
            ) as NativeAdView
            populateUnifiedNativeAdView(
                nativeAd, adView, admobNativeModel
            )
            // Unlike the list path, the ad view goes straight into the caller's container and
            // replaces its content.
            container.removeAllViews()
            container.addView(adView)
        }
        // Load events go to RdAdmobLoadNativeAdLoaderClosure, which is built with the caller's
        // listener and this instance.
        val adLoader = builder.withAdListener(RdAdmobLoadNativeAdLoaderClosure(nativeAdsListener, this)).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Sets the destroyed flags and releases the banner and native ads, so ads delivered later by
     * pending loads are destroyed on arrival. The interstitial is not touched here.
     */
    override fun onDestroy() {
        mAdBanner?.destroy()
        mAdBanner = null
        nativeDestroyed = true
        if (mAdNative != null) {
            mAdNative!!.destroy()
            mAdNative = null
        }
        listNativeDestroyed = true
        if (mAdListNative != null) {
            mAdListNative!!.destroy()
            mAdListNative = null
        }
    }

    /**
     * Only the banner is paused and resumed, so these calls should follow the Activity's onPause
     * and onResume.
     */
    override fun onPause() {
        mAdBanner?.pause()
    }

    override fun onResume() {
        mAdBanner?.resume()
    }

    override fun onStop() {
    }

    /**
     * A time of 0 keeps any existing handler and only logs. Any other value, negative ones
     * included, replaces the handler with a new ClearHandler.
     */
    override fun setInterstitialTimer(
        act: Activity, time: Int, interstitialTimerListener: InterstitialTimerListener
    ) {
        if (time == 0) {
            log("don't skip Interstitial")
            return
        } else
            clearHandler = ClearHandler(act, time, interstitialTimerListener)
    }

    /**
     * Only the first call sets the device id. Later calls return early and cannot change useTestId
     * either. An empty key falls back to a built-in device id.
     */
    override fun setTestDevice(testKey: String, useTestId: Boolean) {
        if (testKey.isEmpty()) {
            if (testDeviceId != null) return
            testDeviceId = "B3EEABB8EE11C2BE770B684D95219ECB"
        } else {
            if (testDeviceId != null) return
            testDeviceId = testKey
        }
        if (!useTestId) this.useTestId = false
        // This only logs; the device id has already been stored even when not initialized.
        if (!isInitialize) log("setTestDevice() call, but is not initialize")
    }

    override fun showInterstitial(): Boolean {
        log("showInterstitial() Call")
        if (!isInitialize) {
            log("is not initialize")
            return false
        }
        // No stored ad means either nothing was loaded, the load failed, or the last ad was
        // dismissed.
        if (mAdInterstitial == null) {
            log("call showInterstitial after loadInterstitial")
            return false
        } else {
            // When the Activity is finishing or destroyed, the ad is not shown. Instead, the saved
            // id, option and listener start a fresh load, and the call returns false.
            if (mActivity.isFinishing || mActivity.isDestroyed) {
                log("interstitial is not loaded")
                val id = interstitialId
                if (id != null && interstitialOption != null) {
                    loadInterstitial(id, interstitialOption!!, interstitialListener)
                }
            } else {
                mAdInterstitial?.show(mActivity)
                return true
            }
        }
        return false
    }

    /**
     * Maps AdRequest error codes to messages for the listeners. For example, ERROR_CODE_NO_FILL
     * gives the inventory message, and any code not listed gives Unknown ErrorCode.
     */
    fun getErrorMessage(errorCode: Int): String = when (errorCode) {
        AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Something happened internally; for instance, an invalid response was received from the ad server."
        AdRequest.ERROR_CODE_INVALID_REQUEST -> "The ad request was invalid; for instance, the ad unit ID was incorrect."
        AdRequest.ERROR_CODE_NETWORK_ERROR -> "The ad request was unsuccessful due to network connectivity."
        AdRequest.ERROR_CODE_NO_FILL -> "The ad request was successful, but no ad was returned due to lack of ad inventory."
        AdRequest.ERROR_CODE_APP_ID_MISSING -> "The ad request was not made due to a missing app ID."
        else -> "Unknown ErrorCode"
    }

}
