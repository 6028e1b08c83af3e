/*
 * Loads banner, interstitial, native and list-native ads by working through an ordered
 * AdsInfoArray, in which each entry names an ad network, an id and a key. Each load method checks
 * the head entry, builds an Ads object through AdFactory, and reports request, success, failure
 * and exposure events through NetRetrofit. It then passes the outcome to the listeners supplied by
 * the Builder. On a load failure, the failing entry is removed from the caller's array and the
 * same method runs again on the next entry, until the array is empty. Only one Ads object, m_ads,
 * is live at a time, so starting any load destroys the previous ad.
 */
package com.lorratix.adfactory

import android.app.Activity
import android.view.ViewGroup
import com.lorratix.adfactory.etc.AdsConst
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.factory.AdFactory
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener
import com.lorratix.adfactory.model.AdsInfoArray
import com.lorratix.adfactory.net.NetRetrofit
import com.lorratix.adfactory.template.Ads
import com.yklib.xwloglib.XwLog
import java.util.concurrent.atomic.AtomicReference

class AdsMgr(builder: Builder) {
    val TAG = "AdsMgr"
    /**
     * The single active ad shared by every load, show and lifecycle method; each successful start
     * of a load replaces it, and the final failure of a waterfall sets it to null.
     */
    var m_ads: Ads? = null
    private var m_hInterstitialAdsListener: InterstitialAdsListener? = null
    var m_hBannerListener: BannerAdsListener? = null
    private var m_hNativeListener: NativeAdsListener? = null
    private var m_hNativeListListener: ListNativeAdsListener? = null

    /**
     * Snapshot of the entry that last loaded a native or list-native ad, together with its
     * ad_position. sendNativeExposure reads both; -1 and null mean nothing has loaded yet.
     */
    private var m_loadNative: AdsInfoArray.AdInfo? = null
    private var m_loadNativePosition: Int = -1

    /**
     * Layout resource ids from the Builder, where -1 means not set. Native and list-native loads
     * refuse to run unless all four are set, even though only one network is used per entry.
     */
    private var m_admobNativeLayout: Int = -1
    private var m_caulyNativeLayout: Int = -1
    private var m_facebookNativeLayout: Int = -1
    private var m_wadNativeLayout: Int = -1

    private val m_activity: Activity
    private val m_testKey: String
    private val m_logMode: Boolean

    init {
        m_activity = builder.activity
        m_hInterstitialAdsListener = builder.interstitialAdsListener
        m_hBannerListener = builder.bannerListener
        m_hNativeListener = builder.nativeListener
        m_hNativeListListener = builder.nativeListListener
        // A null test key becomes empty, and an empty key means setTestDevice is never called.
        m_testKey = builder.testKey ?: ""
        m_logMode = builder.logMode
        m_admobNativeLayout = builder.admobNativeLayout
        m_caulyNativeLayout = builder.caulyNativeLayout
        m_facebookNativeLayout = builder.facebookNativeLayout
        m_wadNativeLayout = builder.wadnativeLayout
        // File logging is only initialised when logMode is on; XwLog calls elsewhere run
        // regardless.
        if (m_logMode)
            XwLog.initXwLog(m_activity, "AdFactoryLog", "log.txt", m_logMode)
    }

    /**
     * Tries the head entry of arrAdsInfo as a native ad rendered into container. On failure it
     * drops that entry and calls itself again, so the caller's array shrinks as networks fail.
     */
    fun loadNative(container: ViewGroup, arrAdsInfo: AdsInfoArray) {

        if (arrAdsInfo.isEmpty()) {
            XwLog.e(TAG, "AdInfoArray is empty in loadNative method")
            m_hNativeListener?.onNativeFailToLoad("")
            return
        }

        // Only index 0 is read; later entries are only reached after the head has been removed by
        // a failure callback.
        val nAdType = AdsMobile.parseAdTypeString(arrAdsInfo.get(0).ad_type)
        val ad_type = arrAdsInfo.get(0).ad_type
        val ad_id = arrAdsInfo.get(0).ad_id
        val strAdsKey = arrAdsInfo.get(0).ad_key
        val ad_seq = arrAdsInfo.get(0).ad_seq

        if (nAdType == AdsConst.ADTYPE_NOAD) {
            XwLog.e(TAG, "nAdType is ADTYPE_NOAD in loadNative method")
            m_hNativeListener?.onNativeFailToLoad("")
            return
        }

        // Cauly native is accepted only for the AD_PLAY_NATIVE position, and any other position
        // fails at once with an explanatory message.
        if (nAdType == AdsConst.ADTYPE_CAULY) {
            if (arrAdsInfo.ad_position != AdsConst.AD_PLAY_NATIVE) {
                m_hNativeListener?.onNativeFailToLoad("Cauly only supports play native")
                return
            }
        }

        // These network types need an ad_id to build their Ads object, so an empty id fails before
        // anything is created or reported.
        if ((nAdType == AdsConst.ADTYPE_NEW_ADMOB || nAdType == AdsConst.ADTYPE_UNITY || nAdType == AdsConst.ADTYPE_CAULY) && ad_id.isEmpty()) {
            XwLog.e(TAG, "AdInfoArray[0] data is empty in loadNative method")
            m_hNativeListener?.onNativeFailToLoad("")
            return
        }

        // Cauly may proceed with an empty ad_key; every other type needs a non-empty key,
        // otherwise the else branch reports failure.
        if (nAdType == AdsConst.ADTYPE_CAULY || strAdsKey.isNotEmpty()) {
            if (m_admobNativeLayout == -1 || m_caulyNativeLayout == -1 || m_facebookNativeLayout == -1 || m_wadNativeLayout == -1) {
                XwLog.e(TAG, "nativeLayout is empty in loadNative method")
                m_hNativeListener?.onNativeFailToLoad("")
                return
            }

            val ads = AdFactory.getAds(nAdType, m_activity, ad_id)
            if (m_testKey.isNotEmpty())
                ads.setTestDevice(m_testKey)

            ads.setNativeLayout(m_admobNativeLayout, m_caulyNativeLayout, m_facebookNativeLayout, m_wadNativeLayout)

            // The previous ad is destroyed before it is replaced, so two ads are never left alive
            // at once.
            m_ads?.onDestroy()
            m_ads = ads

            // The request event is sent before loading starts, so each attempt in the waterfall
            // produces its own request record followed by a success or fail record.
            NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_LOAD_REQUEST, arrAdsInfo.ad_position)

            m_ads?.loadNative(container, strAdsKey, object : NativeAdsListener {
                override fun onNativeLoaded() {
                    XwLog.v(TAG, "onNativeLoaded :")

                    // A copy is kept because arrAdsInfo belongs to the caller and may later lose
                    // its head entry through removeAt.
                    m_loadNative = arrAdsInfo.get(0).copy()
                    m_loadNativePosition = arrAdsInfo.ad_position

                    NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_LOAD_SUCCESS, arrAdsInfo.ad_position)

                    m_hNativeListener?.onNativeLoaded()
                }

                override fun onNativeFailToLoad(errorMessage: String) {
                    NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_LOAD_FAIL, arrAdsInfo.ad_position)

                    XwLog.v(TAG, "onNativeFailToLoad : $errorMessage")

                    // With entries [A, B, C], a failure of A leaves [B, C] and retries with B. If
                    // C then fails, the array is empty, the ad is destroyed and the caller's
                    // listener receives C's error message.
                    if (arrAdsInfo.size > 0)
                        arrAdsInfo.removeAt(0)

                    if (arrAdsInfo.size == 0) {
                        m_ads?.onDestroy()
                        m_ads = null
                        m_hNativeListener?.onNativeFailToLoad(errorMessage)
                    } else
                        loadNative(container, arrAdsInfo)
                }
            })
        } else {
            XwLog.e(TAG, "strAdsKey is empty in loadNative method")
            m_hNativeListener?.onNativeFailToLoad("")
        }
    }

    /**
     * The same waterfall as loadNative, but with no container and with a list-native layout. On
     * success it hands the caller the ViewGroup built by the ad.
     */
    fun loadListNative(arrAdsInfo: AdsInfoArray) {

        // Without a list listener the method returns silently, because no outcome could be
        // delivered.
        if (m_hNativeListListener == null) {
            XwLog.e(TAG, "Listener is empty loadListNative method")
            return
        }

        if (arrAdsInfo.isEmpty()) {
            XwLog.e(TAG, "AdInfoArray is empty in loadListNative method")
            m_hNativeListListener?.onListNativeFail("")
            return
        }

        val nAdType = AdsMobile.parseAdTypeString(arrAdsInfo.get(0).ad_type)
        val ad_type = arrAdsInfo.get(0).ad_type
        val ad_id = arrAdsInfo.get(0).ad_id
        val strAdsKey = arrAdsInfo.get(0).ad_key
        val ad_seq = arrAdsInfo.get(0).ad_seq

        if (nAdType == AdsConst.ADTYPE_NOAD) {
            XwLog.e(TAG, "nAdType is ADTYPE_NOAD in loadListNative method")
            m_hNativeListListener?.onListNativeFail("")
            return
        }

        if ((nAdType == AdsConst.ADTYPE_NEW_ADMOB || nAdType == AdsConst.ADTYPE_UNITY || nAdType == AdsConst.ADTYPE_CAULY) && ad_id.isEmpty()) {
            XwLog.e(TAG, "AdInfoArray[0] data is empty in loadListNative method")
            m_hNativeListListener?.onListNativeFail("")
            return
        }

        if (nAdType == AdsConst.ADTYPE_CAULY || strAdsKey.isNotEmpty()) {
            if (m_admobNativeLayout == -1 || m_caulyNativeLayout == -1 || m_facebookNativeLayout == -1 || m_wadNativeLayout == -1) {
                XwLog.e(TAG, "nativeLayout is empty in loadListNative method")
                m_hNativeListListener?.onListNativeFail("")
                return
            }

            val ads = AdFactory.getAds(nAdType, m_activity, ad_id)
            if (m_testKey.isNotEmpty())
                ads.setTestDevice(m_testKey)

            // Uses setListNativeLayout rather than setNativeLayout, with the same four layout ids.
            ads.setListNativeLayout(m_admobNativeLayout, m_caulyNativeLayout, m_facebookNativeLayout, m_wadNativeLayout)

            m_ads?.onDestroy()
            m_ads = ads

            NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_LOAD_REQUEST, arrAdsInfo.ad_position)

            m_ads?.loadListNative(strAdsKey, object : ListNativeAdsListener {
                override fun onListNativeLoaded(ads: ViewGroup) {
                    XwLog.v(TAG, "onListNativeLoaded :")

                    // Shares m_loadNative with loadNative, so sendNativeExposure reports whichever
                    // native kind loaded most recently.
                    m_loadNative = arrAdsInfo.get(0).copy()
                    m_loadNativePosition = arrAdsInfo.ad_position

                    NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_LOAD_SUCCESS, arrAdsInfo.ad_position)

                    m_hNativeListListener?.onListNativeLoaded(ads)
                }

                override fun onListNativeFail(errorMsg: String) {
                    XwLog.v(TAG, "onListNativeFail :")

                    NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_LOAD_FAIL, arrAdsInfo.ad_position)

                    // Same consume-and-retry rule as loadNative: the head is removed and the
                    // method recurses until the array is empty.
                    if (arrAdsInfo.size > 0)
                        arrAdsInfo.removeAt(0)

                    if (arrAdsInfo.size == 0) {
                        m_ads?.onDestroy()
                        m_ads = null
                        m_hNativeListListener?.onListNativeFail(errorMsg)
                    } else
                        loadListNative(arrAdsInfo)
                }
            })
        } else {
            XwLog.e(TAG, "strAdsKey is empty in loadNative method")
            m_hNativeListListener?.onListNativeFail("")
        }
    }

    /**
     * Loads a banner into container from the head entry. Unlike the native methods, it needs no
     * layout ids, and it destroys and clears m_ads before creating the new ad.
     */
    fun loadBanner(container: ViewGroup, arrAdsInfo: AdsInfoArray) {

        if (arrAdsInfo.isEmpty()) {
            XwLog.e(TAG, "AdInfoArray is empty in loadBanner method")
            m_hBannerListener?.onBannerFailToLoad("")
            return
        }

        val nAdType = AdsMobile.parseAdTypeString(arrAdsInfo.get(0).ad_type)
        val ad_type = arrAdsInfo.get(0).ad_type
        val ad_id = arrAdsInfo.get(0).ad_id
        val strAdsKey = arrAdsInfo.get(0).ad_key
        val ad_seq = arrAdsInfo.get(0).ad_seq

        if (nAdType == AdsConst.ADTYPE_NOAD) {
            XwLog.e(TAG, "nAdType is ADTYPE_NOAD in loadBanner method")
            m_hBannerListener?.onBannerFailToLoad("")
            return
        }

        if ((nAdType == AdsConst.ADTYPE_NEW_ADMOB || nAdType == AdsConst.ADTYPE_UNITY || nAdType == AdsConst.ADTYPE_CAULY) && ad_id.isEmpty()) {
            XwLog.e(TAG, "AdInfoArray[0] data is empty in loadBanner method")
            m_hBannerListener?.onBannerFailToLoad("")
            return
        }

        if (nAdType == AdsConst.ADTYPE_CAULY || strAdsKey.isNotEmpty()) {
            m_ads?.onDestroy()
            m_ads = null

            val ads = AdFactory.getAds(nAdType, m_activity, ad_id)

            if (m_testKey.isNotEmpty())
                ads.setTestDevice(m_testKey)

            m_ads = ads

            NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_LOAD_REQUEST, arrAdsInfo.ad_position)

            // A mutable flag shared with the banner listener closure, created fresh for each
            // loadBanner call. The closure also receives this manager, the array and the
            // container.
            val isFirst = AtomicReference<Boolean?>(true)
            m_ads?.loadBanner(container, strAdsKey, AdsMgrLoadBannerBannerListenerClosure(isFirst, this, ad_seq, ad_type, arrAdsInfo, container))
        } else {
            XwLog.e(TAG, "strAdsKey is empty in loadBanner method")
            m_hBannerListener?.onBannerFailToLoad("")
        }
    }

    /**
     * Waterfall for interstitials, which loads with PopUpOption.OPTION_AUTO_NONE. Showing is a
     * separate step done through showInterstitial.
     */
    fun loadInterstitial(arrAdsInfo: AdsInfoArray) {
        if (arrAdsInfo.isEmpty()) {
            XwLog.e(TAG, "AdInfoArray is empty in loadInterstitial method")
            m_hInterstitialAdsListener?.onInterstitialFailToLoad("")
            return
        }

        val nAdType = AdsMobile.parseAdTypeString(arrAdsInfo.get(0).ad_type)
        val ad_type = arrAdsInfo.get(0).ad_type
        val ad_id = arrAdsInfo.get(0).ad_id
        val strAdsKey = arrAdsInfo.get(0).ad_key
        val ad_seq = arrAdsInfo.get(0).ad_seq

        if (nAdType == AdsConst.ADTYPE_NOAD) {
            XwLog.e(TAG, "nAdType is ADTYPE_NOAD in loadInterstitial method")
            m_hInterstitialAdsListener?.onInterstitialFailToLoad("")
            return
        }

        // Unlike the other loaders, WAD entries here also require a non-empty ad_id.
        if ((nAdType == AdsConst.ADTYPE_NEW_ADMOB || nAdType == AdsConst.ADTYPE_UNITY || nAdType == AdsConst.ADTYPE_CAULY || nAdType == AdsConst.ADTYPE_WAD) && ad_id.isEmpty()) {
            XwLog.e(TAG, "AdInfoArray[0] data is empty in loadInterstitial method")
            m_hInterstitialAdsListener?.onInterstitialFailToLoad("")
            return
        }

        if (nAdType == AdsConst.ADTYPE_CAULY || strAdsKey.isNotEmpty()) {
            m_ads?.onDestroy()
            m_ads = null

            val ads = AdFactory.getAds(nAdType, m_activity, ad_id)
            if (m_testKey.isNotEmpty())
                // The interstitial path passes false as a second argument to setTestDevice, unlike
                // the banner and native paths.
                ads.setTestDevice(m_testKey, false)

            m_ads = ads

            NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_LOAD_REQUEST, arrAdsInfo.ad_position)

            m_ads?.loadInterstitial(strAdsKey, PopUpOption.OPTION_AUTO_NONE, object : InterstitialAdsListener {
                override fun onInterstitialCauly() {
                    m_hInterstitialAdsListener?.onInterstitialCauly()
                }

                override fun onInterstitialClose() {
                    m_hInterstitialAdsListener?.onInterstitialClose()
                }

                override fun onInterstitialLoaded(adsKey: String) {
                    XwLog.v(TAG, "onInterstitialFailToLoad : $adsKey")

                    // The success statistic is sent only when the loaded key equals the key
                    // requested for this entry, but the caller is notified in either case.
                    if (adsKey == strAdsKey)
                        NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_LOAD_SUCCESS, arrAdsInfo.ad_position)

                    m_hInterstitialAdsListener?.onInterstitialLoaded(adsKey)
                }

                override fun onInterstitialOpend() {
                    NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_EXPOSURE_SUCCESS, arrAdsInfo.ad_position)

                    m_hInterstitialAdsListener?.onInterstitialOpend()
                }

                override fun onInterstitialFailToLoad(errorMessage: String) {
                    NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_LOAD_FAIL, arrAdsInfo.ad_position)
                    XwLog.v(TAG, "onInterstitialFailToLoad : $errorMessage")

                    if (arrAdsInfo.size > 0)
                        arrAdsInfo.removeAt(0)

                    if (arrAdsInfo.size == 0) {
                        m_ads?.onDestroy()
                        m_ads = null
                        m_hInterstitialAdsListener?.onInterstitialFailToLoad(errorMessage)
                    } else
                        loadInterstitial(arrAdsInfo)
                }

                // A show failure is handled like a load failure: it reports an exposure failure,
                // drops the head entry and loads the next one, so the caller must show again after
                // the next onInterstitialLoaded.
                override fun onInterstitialFailToShow(errorMessage: String) {
                    NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, ad_seq, ad_type, AdsConst.AD_EXPOSURE_FAIL, arrAdsInfo.ad_position)
                    XwLog.v(TAG, "onInterstitialFailToShow : $errorMessage")

                    if (arrAdsInfo.size > 0)
                        arrAdsInfo.removeAt(0)

                    if (arrAdsInfo.size == 0) {
                        m_ads?.onDestroy()
                        m_ads = null
                        m_hInterstitialAdsListener?.onInterstitialFailToShow(errorMessage)
                    } else
                        loadInterstitial(arrAdsInfo)
                }
            }
            )
        } else {
            XwLog.e(TAG, "strAdsKey is empty in loadInterstitial method")
            m_hInterstitialAdsListener?.onInterstitialFailToLoad("")
        }
    }

    /**
     * Listeners are cleared before the ad is destroyed. Callbacks that arrive later then find null
     * listeners and reach no caller, while the manager itself stays reusable if new listeners were
     * set.
     */
    fun onDestroy() {
        m_hInterstitialAdsListener = null
        m_hBannerListener = null
        m_hNativeListener = null
        m_hNativeListListener = null

        m_ads?.onDestroy()
        m_ads = null
    }

    /**
     * Reports one exposure for the last native or list-native ad that loaded, and does nothing if
     * none has. Each call sends another report, because the snapshot is never cleared.
     */
    fun sendNativeExposure() {
        if (m_loadNative == null || m_loadNativePosition == -1)
            return

        NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl, m_loadNative!!.ad_seq, m_loadNative!!.ad_type, AdsConst.AD_EXPOSURE_SUCCESS, m_loadNativePosition)
        XwLog.v(TAG, "sendNativeExposure :")
    }

    /**
     * Returns false when no ad is held or AdsMobile has not been initialised; otherwise it returns
     * the active ad's own result.
     */
    fun showInterstitial(): Boolean {
        if (m_ads == null)
            return false

        if (!AdsMobile.initialized)
            return false

        return m_ads?.showInterstitial() ?: false
    }

    /**
     * onPause and onResume only forward to the current ad, if there is one.
     */
    fun onPause() {
        m_ads?.onPause()
    }

    fun onResume() {
        m_ads?.onResume()
    }
}
