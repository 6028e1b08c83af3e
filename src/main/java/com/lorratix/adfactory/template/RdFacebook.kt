/*
 * Wraps the Audience Network SDK behind the Ads interface to load and show banner, interstitial,
 * native and list-native ads for one Activity. A native load first inflates the configured layout
 * and walks its view tree. Views whose resource entry names match the fa_ names are collected into
 * a FacebookNativeModel of view ids. A model without a media id loads a NativeBannerAd, otherwise
 * a NativeAd; once it loads, banInflateAd or inflateAd fills the text views, tags the components
 * and registers the clickable views with the SDK. Each load destroys the previous ad of its kind,
 * and onDestroy releases all of them, so one instance holds at most one ad per slot.
 */
package com.lorratix.adfactory.template

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.lorratix.adfactory.R
import com.lorratix.adfactory.etc.ClearHandler
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.InterstitialTimerListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener
import com.lorratix.adfactory.model.FacebookNativeModel
import java.util.ArrayList

/**
 * mActivity supplies the context for every SDK object, the layout inflater and the resource-name
 * lookups. Its isFinishing and isDestroyed state decides whether an interstitial may be shown or
 * reloaded automatically.
 */
class RdFacebook(internal val mActivity: Activity) : Ads() {

    /* Interstitial */
    private var mAdInterstitial: InterstitialAd? = null
    /**
     * Built once per loadInterstitial call and kept, so that onInterstitialDismissed can reload
     * the same ad object with the same listener.
     */
    private var interstitialBuilder: InterstitialAd.InterstitialLoadAdConfig? = null
    /**
     * These three are written only by the interstitial onError under OPTION_AUTO_LOAD. Once set
     * they stay set, and showInterstitial uses them to start a new load when no ad is ready.
     */
    private var interstitialId: String? = null
    private var interstitialOption: PopUpOption? = null
    private var interstitialListener: InterstitialAdsListener? = null


    /* Banner */
    private var mAdBanner: AdView? = null

    /* NativeBanner */
    internal var mAdBanNative: NativeBannerAd? = null
    /**
     * The list-native slot has its own ad objects, layout, model and option views, so a list load
     * never destroys or rebinds the single native slot.
     */
    private var mAdListBanNative: NativeBannerAd? = null

    /* Native */
    internal var mAdNative: NativeAd? = null
    private var mAdListNative: NativeAd? = null
    /**
     * Cleared by onDestroy along with nativeAdLayout. Within the code shown, no method assigns it.
     */
    internal var optionView: AdOptionsView? = null

    /* Native layouts and view ids */
    internal lateinit var facebookNativeModel: FacebookNativeModel
    /**
     * Created by findListAllChildView on its first walk. Later walks copy onto the existing value,
     * so an id found in an earlier layout stays unless the new layout has a view with the same
     * entry name.
     */
    private lateinit var facebookListNativeModel: FacebookNativeModel
    /**
     * Root of the layout most recently inflated by setFacebookNativeModel, replaced on every
     * loadNative and cleared in onDestroy.
     */
    internal var nativeAdLayout: ViewGroup? = null
    /**
     * Root of the layout most recently inflated by setFacebookListNativeModel. onDestroy does not
     * clear it.
     */
    private var nativeListAdLayout: ViewGroup? = null

    /* AD Options */
    internal var optionContainer: ViewGroup? = null
    /**
     * Looked up through the list model's optionViewId after each list ad loads; stays at its
     * previous value if the model has no option id.
     */
    private var optionListContainer: ViewGroup? = null
    private var optionListView: AdOptionsView? = null
    /**
     * Outer container inflated once from ad_list_native_container and reused for every list load.
     * Each loaded list ad empties it and adds the current list layout.
     */
    private var listNative: ViewGroup? = null

    /* ClearHandler */
    private var clearHandler: ClearHandler? = null

    /* TestMode */
    private var bTestMode = false

    /* Banner NativeType */
    internal fun banInflateAd(
        nativeBanAd: NativeBannerAd,
        adView: View,
        nativeModel: FacebookNativeModel,
        nativeAdLayout: ViewGroup?
    ) {

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()

        // Add the AdIconView and all other views
        val iconView: View? = nativeModel.iconViewId?.let {
            // The icon, call-to-action and media ids must resolve inside adView when they are set,
            // because the !! throws otherwise. Only these three views join clickableViews; the
            // text views are tagged but not clickable.
            val i = adView.findViewById<View>(it)!!
            clickableViews.add(i)
            NativeAdBase.NativeComponentTag.tagView(i, NativeAdBase.NativeComponentTag.AD_ICON)
            i
        }

        // The title shows the advertiser name rather than the ad headline.
        val title: TextView? = nativeModel.headlineViewId?.let {
            val t = adView.findViewById<TextView>(it)
            NativeAdBase.NativeComponentTag.tagView(t, NativeAdBase.NativeComponentTag.AD_TITLE)
            t
        }

        val body: TextView? = nativeModel.bodyViewId?.let {
            val b = adView.findViewById<TextView>(it)
            NativeAdBase.NativeComponentTag.tagView(b, NativeAdBase.NativeComponentTag.AD_BODY)
            b
        }

        val socialContext: TextView? = nativeModel.subtitleViewId?.let {
            val s = adView.findViewById<TextView>(it)
            NativeAdBase.NativeComponentTag.tagView(s, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT)
            s
        }

        // The call-to-action view is looked up as a Button, so the layout's fa_call_to_action view
        // must be a Button or a subclass of one.
        val cta: Button? = nativeModel.callToActionId?.let {
            val c = adView.findViewById<Button>(it)!!
            clickableViews.add(c)
            NativeAdBase.NativeComponentTag.tagView(c, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION)
            c
        }

        // The media view is made clickable but not tagged, and it is not passed to
        // registerViewForInteraction.
        val mediaView: View? = nativeModel.mediaViewId?.let {
            val m = adView.findViewById<View>(it)!!
            clickableViews.add(m)
            m
        }

        // Set the Text
        socialContext?.text = nativeBanAd.adSocialContext
        // Each text target is optional. A null id in the model leaves that part of the layout
        // unfilled.
        title?.text = nativeBanAd.advertiserName
        body?.text = nativeBanAd.adBodyText

        // Set the call-to-action button
        cta?.text = nativeBanAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        cta?.visibility = if (nativeBanAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE

        // Without a media view the icon is registered as clickable once more
        if (mediaView == null) {
            // loadListNative calls this method only when the list model has no media id, so on
            // that path this branch always runs and the icon is added to clickableViews a second
            // time.
            iconView?.let { clickableViews.add(it) }
        }

        // On the list path, the same inflated root is passed as both adView and nativeAdLayout.
        nativeBanAd.registerViewForInteraction(nativeAdLayout, iconView as MediaView?, clickableViews)
    }

    /**
     * Depth-first walk that records the id of each child whose entry name matches a fa_ name; when
     * two views share a name, the one visited later wins. A MediaView is treated as a leaf so it
     * can match fa_media. Only a ViewGroup can match fa_option, and its children are still
     * searched. Example: root > LinearLayout(fa_option) > TextView(fa_headline) sets optionViewId
     * first, then headlineViewId.
     */
    private fun findAllChildView(viewGroup: ViewGroup, layoutId: Int) {

        // The layout id is used only when the model is first created. A later call with another
        // layout keeps the original layout id and any ids it does not overwrite.
        if (!this::facebookNativeModel.isInitialized) {
            facebookNativeModel = FacebookNativeModel(layoutId)
        }

        for (index in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(index)
            if (child is ViewGroup && child !is MediaView) {
                // Ids of 0 or below, such as View.NO_ID (-1), are skipped because
                // getResourceEntryName throws for them. Any other unresolvable id throws out to
                // the try in setFacebookNativeModel.
                if (child.id > 0 && mActivity.resources.getResourceEntryName(child.id) == "fa_option") {
                    facebookNativeModel = facebookNativeModel.copy(optionViewId = child.id)
                }

                findAllChildView(child, layoutId)
            } else if (child.id > 0) {
                // Matching uses only the entry name, so a view named fa_headline in any resource
                // package is accepted.
                when (mActivity.resources.getResourceEntryName(child.id)) {
                    "fa_headline" -> {
                        facebookNativeModel = facebookNativeModel.copy(headlineViewId = child.id)
                    }
                    "fa_body" -> {
                        facebookNativeModel = facebookNativeModel.copy(bodyViewId = child.id)
                    }
                    "fa_call_to_action" -> {
                        facebookNativeModel = facebookNativeModel.copy(callToActionId = child.id)
                    }
                    "fa_media" -> {
                        facebookNativeModel = facebookNativeModel.copy(mediaViewId = child.id)
                    }
                    "fa_app_icon" -> {
                        facebookNativeModel = facebookNativeModel.copy(iconViewId = child.id)
                    }
                    "fa_subtitle" -> {
                        facebookNativeModel = facebookNativeModel.copy(subtitleViewId = child.id)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Same walk as findAllChildView, but it writes facebookListNativeModel so that list and single
     * natives keep separate id maps.
     */
    private fun findListAllChildView(viewGroup: ViewGroup, layoutId: Int) {

        if (!this::facebookListNativeModel.isInitialized) {
            facebookListNativeModel = FacebookNativeModel(layoutId)
        }

        for (index in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(index)
            if (child is ViewGroup && child !is MediaView) {
                if (child.id > 0 && mActivity.resources.getResourceEntryName(child.id) == "fa_option") {
                    facebookListNativeModel = facebookListNativeModel.copy(optionViewId = child.id)
                }

                findListAllChildView(child, layoutId)
            } else if (child.id > 0) {
                when (mActivity.resources.getResourceEntryName(child.id)) {
                    "fa_headline" -> {
                        facebookListNativeModel = facebookListNativeModel.copy(headlineViewId = child.id)
                    }
                    "fa_body" -> {
                        facebookListNativeModel = facebookListNativeModel.copy(bodyViewId = child.id)
                    }
                    "fa_call_to_action" -> {
                        facebookListNativeModel = facebookListNativeModel.copy(callToActionId = child.id)
                    }
                    "fa_media" -> {
                        facebookListNativeModel = facebookListNativeModel.copy(mediaViewId = child.id)
                    }
                    "fa_app_icon" -> {
                        facebookListNativeModel = facebookListNativeModel.copy(iconViewId = child.id)
                    }
                    "fa_subtitle" -> {
                        facebookListNativeModel = facebookListNativeModel.copy(subtitleViewId = child.id)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Binds a full NativeAd the same way banInflateAd binds a NativeBannerAd, except that the
     * media view and the icon are handed to registerViewForInteraction as separate arguments.
     */
    internal fun inflateAd(
        nativeAd: NativeAd,
        adView: View,
        nativeModel: FacebookNativeModel,
        nativeAdLayout: ViewGroup?
    ) {

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()

        // Add the AdIconView and all other views
        val iconView: View? = nativeModel.iconViewId?.let {
            val i = adView.findViewById<View>(it)!!
            clickableViews.add(i)
            NativeAdBase.NativeComponentTag.tagView(i, NativeAdBase.NativeComponentTag.AD_ICON)
            i
        }

        val title: TextView? = nativeModel.headlineViewId?.let {
            val t = adView.findViewById<TextView>(it)
            NativeAdBase.NativeComponentTag.tagView(t, NativeAdBase.NativeComponentTag.AD_TITLE)
            t
        }

        val body: TextView? = nativeModel.bodyViewId?.let {
            val b = adView.findViewById<TextView>(it)
            NativeAdBase.NativeComponentTag.tagView(b, NativeAdBase.NativeComponentTag.AD_BODY)
            b
        }

        val socialContext: TextView? = nativeModel.subtitleViewId?.let {
            val s = adView.findViewById<TextView>(it)
            NativeAdBase.NativeComponentTag.tagView(s, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT)
            s
        }

        val cta: Button? = nativeModel.callToActionId?.let {
            val c = adView.findViewById<Button>(it)!!
            clickableViews.add(c)
            NativeAdBase.NativeComponentTag.tagView(c, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION)
            c
        }

        // This is a var because the branch below may replace it with the icon.
        var mediaView: View? = nativeModel.mediaViewId?.let {
            val m = adView.findViewById<View>(it)!!
            clickableViews.add(m)
            m
        }

        // Set the Text
        socialContext?.text = nativeAd.adSocialContext
        title?.text = nativeAd.advertiserName
        body?.text = nativeAd.adBodyText

        // Set the call-to-action button
        cta?.text = nativeAd.adCallToAction
        cta?.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE

        // Without a media view the icon also serves as the media view
        if (mediaView == null) {
            // Reached only when the model has no media id, and it then requires an icon id. The
            // icon is registered as both the media and the icon view, and it is added to
            // clickableViews a second time.
            clickableViews.add(iconView!!)
            mediaView = iconView
        }

        nativeAd.registerViewForInteraction(nativeAdLayout, mediaView as MediaView?, iconView as MediaView?, clickableViews)
    }

    override val setLog: (Boolean, String) -> Unit = super.setLog

    /**
     * Each message is forwarded to the base setLog together with the current bTestMode.
     * setTestDevice only ever sets that flag to true, never back to false.
     */
    override val log: (String) -> Any = { setLog(bTestMode, it)}

    /**
     * Inflates the list layout with no parent (root null) and maps its fa_ views. Any exception,
     * including a failed ViewGroup cast or a resource lookup, is printed and swallowed, and
     * loadListNative continues with whatever layout and model values remain.
     */
    private fun setFacebookListNativeModel(layoutId: Int) {
        try {
            val inflater =
                mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            nativeListAdLayout = inflater.inflate(layoutId, null) as ViewGroup
            findListAllChildView(nativeListAdLayout!!, layoutId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Single-slot counterpart of setFacebookListNativeModel. A failure here is likewise printed
     * and swallowed, and loadNative continues.
     */
    private fun setFacebookNativeModel(layoutId: Int) {
        try {
            val inflater =
                mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            nativeAdLayout = inflater.inflate(layoutId, null) as ViewGroup
            findAllChildView(nativeAdLayout!!, layoutId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the SDK with the application context rather than the Activity.
     */
    fun initialize() {
        AudienceNetworkAds.initialize(mActivity.applicationContext)
    }

    /**
     * Replaces any previous banner with a new AdView of BANNER_HEIGHT_50 and loads it. Placement
     * and listener callbacks are delegated to the closure, which receives the listener, this
     * instance, the container and the new view.
     */
    override fun loadBanner(
        container: ViewGroup,
        bannerId: String,
        bannerAdsListener: BannerAdsListener?
    ) {

        // loadBanner
        log("loadBanner() Call")

        // An empty id fails at once through the listener and leaves the current banner untouched.
        if (bannerId == "") {
            log("Banner Id is Empty")
            bannerAdsListener?.onBannerFailToLoad("Banner ID Is Empty")
            return
        }

        // The old banner is destroyed before the new one takes its place.
        if (mAdBanner != null) mAdBanner?.destroy()
        mAdBanner = null

        mAdBanner = AdView(
            mActivity,
            bannerId,
            AdSize.BANNER_HEIGHT_50
        )

        mAdBanner!!.loadAd(
            mAdBanner!!.buildLoadAdConfig()
                .withAdListener(RdFacebookLoadBannerAdListenerClosure(bannerAdsListener, this, container, mAdBanner!!))
                .build()
        )
    }

    /**
     * Every call destroys the previous InterstitialAd and builds a new one. OPTION_AUTO_SHOW shows
     * the ad as soon as it loads. OPTION_AUTO_LOAD reloads after each dismissal and, after a load
     * error, stores the arguments for showInterstitial.
     */
    override fun loadInterstitial(
        interstitialId: String,
        option: PopUpOption,
        interstitialAdsListener: InterstitialAdsListener?
    ) {

        // loadInterstitial
        log("loadInterstitial() Call")

        if (interstitialId == "") {
            log("Interstitial ID is Empty")
            interstitialAdsListener?.onInterstitialFailToLoad("Interstitial ID is Empty")
            return
        }

        if (mAdInterstitial != null) mAdInterstitial!!.destroy()

        mAdInterstitial = null

        mAdInterstitial = InterstitialAd(mActivity, interstitialId)

        // The listener captures option and interstitialAdsListener from this call, so later
        // reloads of the same ad report to the same listener.
        interstitialBuilder = mAdInterstitial!!.buildLoadAdConfig()
            .withAdListener(object : InterstitialAdListener{

                override fun onInterstitialDisplayed(ad: Ad?) {
                    interstitialAdsListener?.onInterstitialOpend()
                    log("interstitial is Open")
                    // clearHandler is non-null only after setInterstitialTimer ran with a nonzero
                    // time; otherwise no timer starts.
                    clearHandler?.startTime()
                }

                override fun onLoggingImpression(ad: Ad?) {

                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    log("Interstitial is Closed")
                    if (option == PopUpOption.OPTION_AUTO_LOAD &&
                        !mActivity.isFinishing &&
                        !mActivity.isDestroyed) {
                        // Reloads the same ad object with the stored config, whose listener is
                        // this one. Under OPTION_AUTO_LOAD the cycle therefore repeats after each
                        // close while the Activity is alive.
                        mAdInterstitial?.loadAd(interstitialBuilder)
                    }

                    interstitialAdsListener?.onInterstitialClose()
                }

                // Failures are reported to the listener under every option. Only OPTION_AUTO_LOAD
                // also records the arguments for a later retry.
                override fun onError(ad: Ad?, error: AdError?) {
                    log("interstitial Failed to Load errorCode = ${error?.errorCode}, errorMsg = ${error?.errorMessage}")
                    interstitialAdsListener?.onInterstitialFailToLoad("${error?.errorMessage}")

                    if (option == PopUpOption.OPTION_AUTO_LOAD) {
                        // The qualifier is needed because the parameter interstitialId shadows the
                        // field.
                        this@RdFacebook.interstitialId = interstitialId
                        interstitialOption = option
                        interstitialListener = interstitialAdsListener
                    }
                }

                override fun onAdClicked(ad: Ad?) {
                }

                // onInterstitialLoaded receives the id this load was started with.
                override fun onAdLoaded(ad: Ad?) {
                    log("Interstitial is Loaded")
                    interstitialAdsListener?.onInterstitialLoaded(interstitialId)
                    // Auto-show happens only while the Activity is neither finishing nor
                    // destroyed; otherwise the loaded ad waits for showInterstitial.
                    if (option == PopUpOption.OPTION_AUTO_SHOW &&
                            !mActivity.isFinishing &&
                            !mActivity.isDestroyed) {
                        mAdInterstitial?.show()
                        interstitialAdsListener?.onInterstitialOpend()
                    }
                }

            })
            .withCacheFlags(CacheFlag.ALL)
            .build()

        // Starts loading the new ad object with the listener built above.
        mAdInterstitial?.loadAd(interstitialBuilder)
    }

    /**
     * The layout check comes before the id check here, the reverse of the order in loadNative.
     * Both failures reach the listener synchronously.
     */
    override fun loadListNative(listNativeId: String, listNativeAdsListener: ListNativeAdsListener) {
        // loadListNative
        log("loadListNative() Call")

        // The listener always receives this same ViewGroup across loads, with its contents
        // swapped.
        if (listNative == null) {
            listNative = (mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.ad_list_native_container, null) as ViewGroup
        }

        if (facebookListNativeLayout < 0) {
            log("List Native layoutId is Empty")
            listNativeAdsListener.onListNativeFail("List Native layoutId is Empty")
            return
        }

        if (listNativeId == "") {
            log("List Native ID is Empty")
            listNativeAdsListener.onListNativeFail("List Native ID is Empty")
            return
        }

        // Re-inflates a fresh layout on every call, so each load binds to new views rather than
        // reused ones.
        setFacebookListNativeModel(facebookListNativeLayout)

        // A layout without a fa_media view is served as a NativeBannerAd; one with it, as a
        // NativeAd.
        if (facebookListNativeModel.mediaViewId == null) {

            // The previous list ad is unregistered, then destroyed, before the replacement is
            // created.
            if (mAdListBanNative != null) mAdListBanNative?.unregisterView()
            if (mAdListBanNative != null) mAdListBanNative?.destroy()
            mAdListBanNative = null

            mAdListBanNative = NativeBannerAd(mActivity, listNativeId)

            mAdListBanNative!!.loadAd(
                mAdListBanNative!!.buildLoadAdConfig()
                    .withAdListener(object : NativeAdListener {

                        override fun onError(ad: Ad?, error: AdError?) {
                            log("List Native failed to Load, errorMsg = ${error?.errorMessage}")
                            listNativeAdsListener.onListNativeFail("${error?.errorMessage}")
                        }

                        override fun onAdLoaded(ad: Ad?) {

                            // The container is refilled before the staleness check below, so even
                            // an ignored callback swaps in the current layout.
                            listNative?.removeAllViews()
                            listNative?.addView(nativeListAdLayout)

                            // Ignores a callback from an ad that a newer load has already
                            // replaced.
                            if (mAdListBanNative == null || mAdListBanNative != ad) {
                                return
                            }
                            if (nativeListAdLayout == null) return

                            // Clears any earlier registration before banInflateAd registers the
                            // views again.
                            mAdListBanNative?.unregisterView()

                            facebookListNativeModel.optionViewId?.let {
                                optionListContainer = nativeListAdLayout?.findViewById(it)
                            }

                            // Builds the options view with horizontal orientation and a size of
                            // 20. The cast requires the root of the list layout to be a
                            // NativeAdLayout.
                            optionListContainer?.let { container ->

                                optionListView = AdOptionsView(mActivity, mAdListBanNative, nativeListAdLayout!! as NativeAdLayout, AdOptionsView.Orientation.HORIZONTAL, 20)

                                container.removeAllViews()
                                container.addView(optionListView)
                            }

                            // The list layout root serves both as the view searched for ids and as
                            // the registration root.
                            banInflateAd(mAdListBanNative!!, nativeListAdLayout!!, facebookListNativeModel, nativeListAdLayout)

                            // The listener is notified only after the views are bound and
                            // registered.
                            listNative?.let {
                                listNativeAdsListener.onListNativeLoaded(it)
                            }

                            log("List Native is Loaded")
                        }

                        override fun onAdClicked(ad: Ad?) {

                        }

                        override fun onLoggingImpression(ad: Ad?) {

                        }

                        override fun onMediaDownloaded(ad: Ad?) {

                        }
                    })
                    .build()
            )
        } else {

            // Same replace-and-load sequence as the banner branch, but for a NativeAd.
            if (mAdListNative != null) mAdListNative?.unregisterView()
            if (mAdListNative != null) mAdListNative?.destroy()
            mAdListNative = null

            mAdListNative = NativeAd(mActivity, listNativeId)

            mAdListNative!!.loadAd(
                mAdListNative!!.buildLoadAdConfig()
                    .withAdListener(object : NativeAdListener {

                        override fun onError(ad: Ad?, error: AdError?) {
                            log("List Native failed to Load, errorMsg = ${error?.errorMessage}")
                            listNativeAdsListener.onListNativeFail("${error?.errorMessage}")
                        }

                        override fun onAdLoaded(ad: Ad?) {

                            listNative?.removeAllViews()
                            listNative?.addView(nativeListAdLayout)

                            if (mAdListNative == null || mAdListNative != ad) {
                                return
                            }
                            if (nativeListAdLayout == null) return

                            mAdListNative?.unregisterView()

                            facebookListNativeModel.optionViewId?.let {
                                optionListContainer = nativeListAdLayout?.findViewById(it)
                            }

                            // Here the options view uses the default constructor, without the
                            // orientation and size passed in the banner branch.
                            optionListContainer?.let { container ->

                                optionListView = AdOptionsView(mActivity, mAdListNative, nativeListAdLayout!! as NativeAdLayout)

                                container.removeAllViews()
                                container.addView(optionListView)
                            }

                            // inflateAd registers the media view separately, which this branch can
                            // do because the model has a media id.
                            inflateAd(mAdListNative!!, nativeListAdLayout!!, facebookListNativeModel, nativeListAdLayout)

                            listNative?.let {
                                listNativeAdsListener.onListNativeLoaded(it)
                            }

                            log("List Native is Loaded")
                        }

                        override fun onAdClicked(ad: Ad?) {

                        }

                        override fun onLoggingImpression(ad: Ad?) {

                        }

                        override fun onMediaDownloaded(ad: Ad?) {

                        }
                    })
                    .build()
            )
        }
    }

    /**
     * Uses the same media-id test as loadListNative for the single slot. Binding the ad and
     * placing it into the container are left to the closures, which receive this instance.
     */
    override fun loadNative(
        container: ViewGroup,
        nativeId: String,
        nativeAdsListener: NativeAdsListener?
    ) {

        // loadNative
        log("loadNative() Call")

        // The id check runs before the layout check, so an empty id wins when both are invalid.
        if (nativeId == "") {
            log("Native ID is Empty")
            nativeAdsListener?.onNativeFailToLoad("Native ID is Empty")
            return
        }

        if (facebookNativeLayout < 0) {
            log("Native layoutId is Empty")
            nativeAdsListener?.onNativeFailToLoad("Native layoutId is Empty")
            return
        }

        // Inflates a fresh layout and updates facebookNativeModel before the ad type is chosen.
        setFacebookNativeModel(facebookNativeLayout)

        if (facebookNativeModel.mediaViewId == null) {

            // The previous native banner ad is unregistered, then destroyed, before a new one is
            // created.
            if (mAdBanNative != null) mAdBanNative?.unregisterView()
            if (mAdBanNative != null) mAdBanNative?.destroy()
            mAdBanNative = null

            mAdBanNative = NativeBannerAd(mActivity, nativeId)

            mAdBanNative!!.loadAd(
                mAdBanNative!!.buildLoadAdConfig()
                    .withAdListener(
                        RdFacebookLoadNativeNativeBannerAdClosure(container, this, nativeAdsListener)
                    )
                    .build()
            )
        } else {

            // Same replacement for the full NativeAd slot.
            if (mAdNative != null) mAdNative?.unregisterView()
            if (mAdNative != null) mAdNative?.destroy()
            mAdNative = null

            mAdNative = NativeAd(mActivity, nativeId)

            mAdNative!!.loadAd(
                mAdNative!!.buildLoadAdConfig()
                    .withAdListener(
                        RdFacebookLoadNativeNativeAdClosure(container, this, nativeAdsListener)
                    )
                    .build()
            )
        }
    }

    /**
     * Releases every ad, unregistering native ads before destroying them. The list layouts,
     * listNative, clearHandler and the stored interstitial retry arguments are kept.
     */
    override fun onDestroy() {
        if (mAdBanner != null) mAdBanner?.destroy()
        mAdBanner = null
        if (mAdNative != null) mAdNative?.unregisterView()
        if (mAdNative != null) mAdNative?.destroy()
        mAdNative = null
        if (mAdBanNative != null) mAdBanNative?.unregisterView()
        if (mAdBanNative != null) mAdBanNative?.destroy()
        mAdBanNative = null
        if (mAdListNative != null) mAdListNative?.unregisterView()
        if (mAdListNative != null) mAdListNative?.destroy()
        mAdListNative = null
        if (mAdListBanNative != null) mAdListBanNative?.unregisterView()
        if (mAdListBanNative != null) mAdListBanNative?.destroy()
        mAdListBanNative = null
        if (mAdInterstitial != null) mAdInterstitial?.destroy()
        mAdInterstitial = null
        nativeAdLayout = null
        optionView = null
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onStop() {
        TODO("Not yet implemented")
    }

    /**
     * A time of 0 leaves any earlier ClearHandler in place. Any other value replaces it, and the
     * handler is started each time an interstitial is displayed.
     */
    override fun setInterstitialTimer(act: Activity, time: Int, interstitialTimerListener: InterstitialTimerListener) {
        if (time == 0) {
            log("don't skip Interstitial")
            return
        }

        clearHandler = ClearHandler(act, time, interstitialTimerListener)
    }

    /**
     * Logging is turned on whatever useTestId is. An empty key registers no test device, while
     * setTestMode still receives useTestId.
     */
    override fun setTestDevice(testKey: String, useTestId: Boolean) {
        bTestMode = true
        if (testKey.isNotEmpty()) AdSettings.addTestDevice(testKey)
        AdSettings.setTestMode(useTestId)
    }

    /**
     * Returns true only when the ad reports loaded and the Activity is alive. Otherwise it returns
     * false, and if an earlier auto-load error stored arguments, it starts a fresh load with them.
     * Example: an OPTION_AUTO_LOAD load fails, then showInterstitial returns false and reloads.
     */
    override fun showInterstitial(): Boolean {

        // showInterstitial
        log("showInterstitial() Call")

        if (mAdInterstitial != null) {

            if (mAdInterstitial!!.isAdLoaded &&
                !mActivity.isFinishing &&
                !mActivity.isDestroyed) {

                mAdInterstitial?.show()

                return true
            } else {
                log("interstitial is not loaded")
                if (interstitialId != null && interstitialOption != null) {
                    loadInterstitial(interstitialId!!, interstitialOption!!, interstitialListener)
                }

                return false
            }
        } else {
            // With no ad object yet, no retry is attempted, even if retry arguments were stored.
            log("interstitial is not loaded")

            return false
        }
    }
}
