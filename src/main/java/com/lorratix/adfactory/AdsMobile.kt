/*
 * Process-wide ad setup that holds server-supplied ad settings and hands them out per ad position.
 * Initialization starts from SettingBuilder.build() or the deprecated initialized overload. It
 * stores the home URL and encoded keys, then fetches ad data over the network.
 * AdsMobileInitCallback later fills m_adsData and the timing fields, calls initAdsLib, and sets
 * m_initailized. Until that flag is true, getAdsMgr returns null. The data getters then each build
 * a fresh AdsInfoArray tagged with its position.
 */
package com.lorratix.adfactory

import android.Manifest
import android.app.Activity

import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.lorratix.adfactory.etc.AdsConst
import com.lorratix.adfactory.etc.EnumAdsState
import com.lorratix.adfactory.internal.lib.XwEncrypt
import com.lorratix.adfactory.model.AdsData
import com.lorratix.adfactory.model.AdsInfoArray
import com.lorratix.adfactory.model.XwAdsInfo
import com.lorratix.adfactory.net.NetRetrofit
import com.zensatia.ads.sdk.WSdk

/**
 *  AdsMobile 의 최초 설정
 */
object AdsMobile {
    internal val TAG = javaClass.simpleName
    /**
     * Replaced as a whole by AdsMobileInitCallback when the server response is decoded.
     */
    internal var m_adsData = AdsData()
    /**
     * Stays null until initialized runs, and adsInfo throws while it is null.
     */
    private var m_adsInfo: XwAdsInfo? = null
    private var m_homeUrl = ""
    internal var m_initailized = false
    /**
     * Used as the default until the server sends a nonzero time_out, which replaces it.
     */
    internal var m_timeLimitMills = 10L
    internal var m_spLocation = 0
    internal var m_spInterval = 0
    internal var m_statisticsEnabled = false
    /**
     * Only non-null when initAdsLib found a Unity entry, and reset to null at the start of each
     * initialization.
     */
    internal var m_arNeedPermission: Set<String>? = null
    internal var m_filterUnity = false

    interface OnAdsMobileInitialized {
        fun onAdsMobileAdsInitializedListener(adsState : EnumAdsState, needPermission : Set<String>? = null)
    }

    /**
     * Initializes each third-party SDK once per distinct ad type in arrInfo, then always
     * initializes Google Mobile Ads, muted, with the optional request configuration.
     */
    internal fun initAdsLib(activity: Activity,
                            arrInfo : AdsInfoArray,
                            configuration: RequestConfiguration?) {
        val arlNeedPermission = ArrayList<String>()

        val hsAdType = HashSet<String>()

        //  ad type filter
        val arrTypeFilter = arrInfo.filter {
            hsAdType.add(it.ad_type)
        }

        //  lib init
        arrTypeFilter.forEach {
            // Unity needs no SDK call here, only a runtime permission. Types not listed, such as
            // NAM, need no extra setup.
            when(parseAdTypeString(it.ad_type)) {
                AdsConst.ADTYPE_UNITY -> {
                    //  권한 추가
                    arlNeedPermission.add(Manifest.permission.READ_PHONE_STATE)
                }

                AdsConst.ADTYPE_FACEBOOK -> {
                    AudienceNetworkAds.initialize(activity.applicationContext)
                }

                AdsConst.ADTYPE_WAD -> {
                    // Uses the ad_id of the first WS entry only, because duplicates were filtered
                    // out above.
                    WSdk.init(activity, it.ad_id)
                }
            }
        }

        MobileAds.initialize(activity)
        MobileAds.setAppMuted(true)

        configuration?.let {
            MobileAds.setRequestConfiguration(it)
        }

        // Left untouched when empty, so the reset to null done by initialized stands.
        if (arlNeedPermission.isNotEmpty()) {
            m_arNeedPermission = arlNeedPermission.toSet()
        }
    }

    internal val adsInfo: XwAdsInfo get() {
        // Fails fast if initialized has not stored the info yet.
        return m_adsInfo?: throw IllegalAccessException("You must call initialized")
    }

    fun getAdsMgr(builder: Builder) : AdsMgr? {
        // The flag is only set after a successful server response, so this returns null during the
        // request and after any failure.
        return if (m_initailized) {
            builder.build()
        } else {
            null
        }
    }

    /**
     * Each call builds a new array from the matching m_adsData list and sets ad_position, which is
     * then sent with every statistics event for that slot.
     */
    fun getETCBannerData() = AdsInfoArray().apply {
        addAll(m_adsData.arrEtcBanner)
        ad_position = AdsConst.AD_ETC_BANNER
    }

    val exitNativeData get() = AdsInfoArray().apply {
        addAll(m_adsData.arrExitNative)
        ad_position = AdsConst.AD_EXIT_NATIVE
    }

    fun getListNativeData() = AdsInfoArray().apply {
        addAll(m_adsData.arrListNative)
        ad_position = AdsConst.AD_LIST_NATIVE
    }

    val mainBannerData get() = AdsInfoArray().apply {
        addAll(m_adsData.arrMainBanner)
        ad_position = AdsConst.AD_MAIN_BANNER
    }

    fun getPlayNativeData() = AdsInfoArray().apply {
        addAll(m_adsData.arrPlayNative)
        ad_position = AdsConst.AD_PLAY_NATIVE
    }

    fun getPlayPopupData() = AdsInfoArray().apply {
        addAll(m_adsData.arrPlayPopup)
        ad_position = AdsConst.AD_PLAY_POPUP
    }

    fun getStartPopupData() = AdsInfoArray().apply {
        addAll(m_adsData.arrStartPopup)
        ad_position = AdsConst.AD_START_POPUP
    }

    internal val homeUrl: String get() = m_homeUrl

    fun getInitailized(): Boolean {
        return m_initailized
    }

    val initialized: Boolean get() {
        return m_initailized
    }

    internal fun getLimitTimeMills(): Long {
        return m_timeLimitMills
    }

    fun getSpInterval(): Int {
        return m_spInterval
    }

    fun getSpLocation(): Int {
        return m_spLocation
    }

    internal val statisticsEnable: Boolean get() {
        return m_statisticsEnabled
    }

    /**
     * Matches case-insensitively, so "fa" and "FA" both map to ADTYPE_FACEBOOK. Any unrecognized
     * code falls through to ADTYPE_NOAD, the same as "NO".
     */
    fun parseAdTypeString(strType : String) : Int {
        return when {
            strType.equals("NAM", true) -> AdsConst.ADTYPE_NEW_ADMOB
            strType.equals("ST", true) -> AdsConst.ADTYPE_STARTAPP
            strType.equals("IN", true) -> AdsConst.ADTYPE_INMOBI
            strType.equals("UT", true) -> AdsConst.ADTYPE_UNITY
            strType.equals("MX", true) -> AdsConst.ADTYPE_MIX
            strType.equals("AF", true) -> AdsConst.ADTYPE_ADFIT
            strType.equals("CA", true) -> AdsConst.ADTYPE_CAULY
            strType.equals("FA", true) -> AdsConst.ADTYPE_FACEBOOK
            strType.equals("ZS", true) -> AdsConst.ADTYPE_XW_INTERNAL
            strType.equals("WS", true) -> AdsConst.ADTYPE_WAD
            strType.equals("NO", true) -> AdsConst.ADTYPE_NOAD
            else -> AdsConst.ADTYPE_NOAD
        }
    }

    /**
     * Collects settings with chained add calls. Calling build() starts initialization and returns
     * nothing; the AdsMgr comes later from getAdsMgr.
     */
    class SettingBuilder(val activity: Activity) {
        var configuration : RequestConfiguration? = null
        var filterUnity = false
        var listener: OnAdsMobileInitialized? = null
        var homeUrl = ""
        var app_key = ""
        var user_key = ""
        var version = 1
        /**
         * Any value set here is overwritten with AdsConst.AD_VER when initialization starts.
         */
        var ad_ver = 1
        var gaid = ""

        fun addAdmobConfiguration(configuration : RequestConfiguration) = apply {
            this.configuration = configuration
        }

        fun addAppKey(app_key : String) = apply {
            this.app_key = app_key
        }

        fun addGoogleAdsId(gaid : String) = apply {
            this.gaid = gaid
        }

        fun addHomeUrl(homeUrl : String) = apply {
            this.homeUrl = homeUrl
        }

        fun addUserKey(user_key : String) = apply {
            this.user_key = user_key
        }

        fun setInitializedCallback(callback : OnAdsMobileInitialized) = apply {
            listener = callback
        }
        fun addAppVersion(version : Int) = apply {
            this.version = version
        }

        fun addFilterUnity(filter : Boolean) = apply {
            filterUnity = filter
        }

        fun build() {
            initialized(this)
        }
    }

    fun initialized(settingBuilder: SettingBuilder) {
        // Forces the library's own ad version regardless of what the caller set.
        settingBuilder.ad_ver = AdsConst.AD_VER
        val adsInfo = XwAdsInfo(
            settingBuilder.app_key,
            settingBuilder.user_key,
            settingBuilder.version,
            settingBuilder.ad_ver,
            settingBuilder.gaid
        )

        // Stored before the request because AdsMobileInitCallback reads m_filterUnity when the
        // response arrives.
        m_filterUnity = settingBuilder.filterUnity

        initialized(
            settingBuilder.activity,
            settingBuilder.homeUrl,
            adsInfo,
            m_filterUnity,
            settingBuilder.configuration,
            settingBuilder.listener
        )
    }

    @Deprecated("Setting Builder로 사용하세요.")
    fun initialized(
        activity: Activity,
        homeUrl: String,
        info: XwAdsInfo,
        filterUnity: Boolean,
        configuration: RequestConfiguration?,
        listener: OnAdsMobileInitialized? = null
    ) {
        m_homeUrl = homeUrl

        // Encodes the keys in place on the passed object, so the caller's XwAdsInfo ends up
        // holding the encoded values.
        m_adsInfo = info.apply {
            app_key = XwEncrypt.encodeText(app_key)
            user_key = XwEncrypt.encodeText(user_key)
        }

        m_arNeedPermission = null

        // The request runs asynchronously, and this method returns before the result is known;
        // success or failure is reported only through listener.
        NetRetrofit.getAdsData(homeUrl, AdsMobileInitCallback(listener, activity, configuration))
    }
}
