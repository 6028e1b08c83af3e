/*
 * Runs the ad library inside AppHostRunner against the AdServer started by StandIns. It checks
 * initialization, each network adapter's failure path, the house banner and popup flows, and
 * lifecycle handling. setUp resets AdServer and sets the adfactory.server system property before
 * building a Robolectric activity. The tests then drive loads, pump the main looper through
 * waitFor, and assert on the events list and on the hits AdServer holds for each endpoint.
 * Callbacks append to events in arrival order, which is the order the assertions compare.
 */
package com.lorratix.adfactory

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.MobileAds
import com.lorratix.adfactory.etc.EnumAdsState
import com.lorratix.adfactory.etc.PopUpOption
import com.lorratix.adfactory.factory.AdFactory
import com.lorratix.adfactory.internal.ads.controller.XwAdsPopup
import com.lorratix.adfactory.internal.ads.handler.XwOutAdsListener
import com.lorratix.adfactory.internal.ads.view.XwPopupActivity
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener
import host.AppHostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.AdServer
import standin.StandIns
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/** The ad library against the ad server's stand-in and the SDK stand-ins (which answer no fill). */
@RunWith(AppHostRunner::class)
class AdLibraryTest {
    private lateinit var activity: Activity
    /**
     * A copy-on-write list, so iterating it in a condition while a callback appends does not
     * throw.
     */
    private val events = CopyOnWriteArrayList<String>()
    /**
     * Filled by initAds from the init callback; null until then.
     */
    private var needPermission: Set<String>? = null

    @Before
    fun setUp() {
        AdServer.reset()
        // Set before the activity is built; StandIns.start() gives the base that initAds also
        // uses, with ads/ appended.
        System.setProperty("adfactory.server", StandIns.start() + "ads/")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Polls for up to 10 seconds. Each round runs queued main-looper work, then sleeps 10 ms
     * before checking again, and on timeout the error message lists the events so far.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; events $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Initializes AdsMobile with the home URL, app key enka-app and user key user-1, then blocks
     * through waitFor until the callback sets a state.
     */
    private fun initAds(): EnumAdsState {
        val state = AtomicReference<EnumAdsState>()
        AdsMobile.initialized(AdsMobile.SettingBuilder(activity)
            .addHomeUrl(StandIns.start() + "ads/")
            .addAppKey("enka-app")
            .addUserKey("user-1")
            .setInitializedCallback(object : AdsMobile.OnAdsMobileInitialized {
                override fun onAdsMobileAdsInitializedListener(adsState: EnumAdsState, needPermission: Set<String>?) {
                    this@AdLibraryTest.needPermission = needPermission
                    state.set(adsState)
                }
            }))
        waitFor { state.get() != null }
        return state.get()
    }

    private val popupListener = object : InterstitialAdsListener {
        override fun onInterstitialLoaded(adsKey: String) { events.add("loaded $adsKey") }
        override fun onInterstitialOpend() { events.add("opened") }
        override fun onInterstitialClose() { events.add("closed") }
        override fun onInterstitialCauly() { events.add("cauly") }
        override fun onInterstitialFailToLoad(errorMessage: String) { events.add("failed") }
        override fun onInterstitialFailToShow(errorMessage: String) { events.add("failed to show") }
    }

    private fun bannerListener(name: String) = object : BannerAdsListener {
        override fun onBannerLoaded() { events.add("$name loaded") }
        override fun onBannerFailToLoad(errorMessage: String) { events.add("$name failed") }
    }

    /**
     * Returns the sorted ad_seq values of ads_hit.php requests whose ad_flag equals flag; for
     * example, three entries 31, 32 and 33 give ["31", "32", "33"].
     */
    private fun adFlags(flag: Int) = AdServer.hits("ads_hit.php").filter { it.fields["ad_flag"] == "$flag" }.mapNotNull { it.fields["ad_seq"] }.sorted()

    @Test
    fun initializedTakesThePositionsFromTheServer() {
        // With AdServer's data as reset, initialization must succeed and the positions come from
        // that data.
        assertEquals(EnumAdsState.SUCCESS, initAds())
        assertEquals(true, AdsMobile.initialized)
        val startPopup = AdsMobile.getStartPopupData()
        assertEquals(listOf("NAM", "ZS"), startPopup.map { it.ad_type })
        assertEquals(3, startPopup.ad_position)
        assertEquals(2, AdsMobile.getSpLocation())
    }

    @Test
    fun aNetworkOnlyInThePlayPopupIsStartedToo() {
        // A UT entry that appears only in play_popup must still show up in needPermission.
        AdServer.data.positions["play_popup"] = listOf(AdServer.AdEntry("UT", "unity-game", "unit", 41))
        initAds()
        assertEquals(setOf(Manifest.permission.READ_PHONE_STATE), needPermission)
    }

    @Test
    fun aTestDeviceIsRegisteredWithGoogleAds() {
        // The id passed to addTestDevice is expected in MobileAds' request configuration after one
        // banner load.
        initAds()
        AdsMobile.getAdsMgr(Builder(activity).addTestDevice("TEST-DEVICE-1"))!!.loadBanner(FrameLayout(activity), AdsMobile.mainBannerData)
        assertEquals(listOf("TEST-DEVICE-1"), MobileAds.getRequestConfiguration().testDeviceIds)
    }

    @Test
    fun networksAnswerEveryLoadAndOnlyTheirOwnAd() {
        val container = FrameLayout(activity)
        for ((type, appId) in listOf(7 to "", 8 to "CAULY", 11 to "wpub-0001")) {       // AdFit, Cauly, WS: a banner twice
            val ads = AdFactory.getAds(type, activity, appId)
            // Each type must answer both loads, so each round waits for the nth failure event of
            // that type.
            for (n in 1..2) {
                ads.loadBanner(container, "unit", bannerListener("$type"))
                waitFor { events.count { it == "$type failed" } == n }
            }
        }
        val adfit = AdFactory.getAds(7, activity)                  // a banner's answer is no interstitial
        adfit.loadInterstitial("unit", PopUpOption.OPTION_AUTO_NONE, popupListener)
        adfit.loadBanner(container, "unit", bannerListener("adfit"))
        waitFor { "failed" in events && "adfit failed" in events }
        // No interstitial was loaded, so showInterstitial must return false.
        assertFalse(adfit.showInterstitial())
        val wad = AdFactory.getAds(11, activity, "wpub-0001")     // an interstitial leaves the banner alone
        wad.loadBanner(container, "unit", bannerListener("wad"))
        wad.loadInterstitial("unit", PopUpOption.OPTION_AUTO_NONE, popupListener)
        // Two "failed" events in total: the earlier type-7 interstitial and this one.
        waitFor { "wad failed" in events && events.count { it == "failed" } == 2 }
    }

    @Test
    fun serverResCodeTurnsTheAdsOff() {
        // res_code 1 makes initialization report FAIL and leaves no ads manager.
        AdServer.data.res_code = 1
        assertEquals(EnumAdsState.FAIL, initAds())
        assertNull(AdsMobile.getAdsMgr(Builder(activity)))
    }

    @Test
    fun interstitialFallsThroughEveryNoFillToTheFailCallback() {
        // Three start-popup entries whose networks all fail; the manager must try each one in
        // order and report a single failure.
        AdServer.data.positions["start_popup"] = listOf(AdServer.AdEntry("NAM", "app", "unit", 31),
            AdServer.AdEntry("WS", "pub", "unit", 32), AdServer.AdEntry("AF", "", "unit", 33))
        initAds()
        AdsMobile.getAdsMgr(Builder(activity).addAdsPopupListener(popupListener))!!
            .loadInterstitial(AdsMobile.getStartPopupData())
        // Waits until all three entries have an ad_flag 3 hit, so every fallback has run before
        // the single-event check.
        waitFor { events.isNotEmpty() && adFlags(3).size == 3 }
        assertEquals(listOf("failed"), events)
        // Each seq must appear once with flag 1 and once with flag 3.
        assertEquals(listOf("31", "32", "33"), adFlags(1))
        assertEquals(listOf("31", "32", "33"), adFlags(3))
    }

    @Test
    fun houseBannerShowsAndItsClickIsRecorded() {
        // a popup ad served to the banner's unit too, weighed first: the banner leaves it out
        AdServer.data.house += AdServer.HouseAd(104, listOf("zs_banner"), "팝업", ad_type = 3, size_type = 4, weight = 20,
            click_url = "market://details?id=com.lorratix.house.other", `package` = "com.lorratix.house.other")
        initAds()
        val container = FrameLayout(activity)
        val adsMgr = AdsMobile.getAdsMgr(Builder(activity).addAdsBannerListener(object : BannerAdsListener {
            override fun onBannerLoaded() { events.add("loaded") }
            override fun onBannerFailToLoad(errorMessage: String) { events.add("failed") }
        }))!!
        adsMgr.loadBanner(container, AdsMobile.mainBannerData)
        waitFor { events.isNotEmpty() && AdServer.hits("ad_exp.php").isNotEmpty() }
        assertEquals(listOf("loaded"), events)
        // 101 is expected here, not the heavier popup 104.
        assertEquals("101", AdServer.hits("ad_exp.php")[0].fields["ad_id"])
        // the screen paused and resumed: the single banner stays
        adsMgr.onPause()
        adsMgr.onResume()
        // Eleven idle seconds pass, and the exposures must still list only 101.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(listOf("101"), AdServer.hits("ad_exp.php").map { it.fields["ad_id"] })

        // The click goes to the view with id v_conAdsContainer inside the container.
        container.findViewById<View>(R.id.v_conAdsContainer).performClick()
        waitFor { AdServer.hits("ad_click.php").isNotEmpty() }
        val click = AdServer.hits("ad_click.php")[0].fields
        assertEquals(listOf("101", "zs_banner", "enka-app"), listOf(click["ad_id"], click["akey"], click["app_key"]))
        // Clicking must start an activity whose data is the house ad's market URI.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("market://details?id=com.lorratix.house.radio", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun twoHouseBannersTakeTurnsWhenTheScreenResumesRightAfterTheLoad() {
        // 105 weighs 5 and also targets zs_banner, giving the banner two ads to alternate.
        AdServer.data.house += AdServer.HouseAd(105, listOf("zs_banner"), "두 번째", weight = 5,
            click_url = "market://details?id=com.lorratix.house.second", `package` = "com.lorratix.house.second")
        initAds()
        val container = FrameLayout(activity)
        val adsMgr = AdsMobile.getAdsMgr(Builder(activity).addAdsBannerListener(bannerListener("banner")))!!
        adsMgr.loadBanner(container, AdsMobile.mainBannerData)
        waitFor { "banner loaded" in events && AdServer.hits("ad_exp.php").isNotEmpty() }
        // Resume comes right after the load; one 10-second idle must then switch to 105, which the
        // click's ad_id confirms.
        adsMgr.onResume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))    // one turn: the second banner
        container.findViewById<View>(R.id.v_conAdsContainer).performClick()
        waitFor { AdServer.hits("ad_click.php").isNotEmpty() }
        assertEquals("105", AdServer.hits("ad_click.php")[0].fields["ad_id"])
    }

    @Test
    fun housePopupOpensAndItsCloseReachesTheApp() {
        initAds()
        val adsMgr = AdsMobile.getAdsMgr(Builder(activity).addAdsPopupListener(popupListener))!!
        // The play popup must report loaded with key zs_popup before showInterstitial returns
        // true.
        adsMgr.loadInterstitial(AdsMobile.getPlayPopupData())
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("loaded zs_popup"), events)
        assertEquals(true, adsMgr.showInterstitial())

        // showInterstitial starts the popup activity; its intent is used to build XwPopupActivity
        // by hand.
        val popup: Intent = shadowOf(activity).nextStartedActivity
        waitFor { AdServer.hits("ad_exp.php").isNotEmpty() }
        assertEquals("103", AdServer.hits("ad_exp.php")[0].fields["ad_id"])
        // Pressing v_tvXwPopupClose in the built popup must deliver closed to the app's listener
        // after opened.
        Robolectric.buildActivity(XwPopupActivity::class.java, popup).setup().get()
            .findViewById<View>(R.id.v_tvXwPopupClose).performClick()
        waitFor { "closed" in events }
        assertEquals(listOf("loaded zs_popup", "opened", "closed"), events)
    }

    @Test
    fun housePopupLoadedAgainAfterNoFillClosesOnce() {
        initAds()
        AdFactory.getAds(10, activity)                         // the house ads know the app
        val house = AdServer.data.house
        // Emptying the house list makes the first load fail; restoring it lets the second load
        // succeed on the same popup.
        AdServer.data.house = emptyList()
        val popup = XwAdsPopup.Builder(activity, "zs_popup").setAdsListener(object : XwOutAdsListener {
            override fun onAdLoaded() { events.add("loaded") }
            override fun onAdFailedToLoad(errorCode: Int) { events.add("failed") }
            override fun onAdOpened() {}
            override fun onAdClicked() {}
            override fun onAdClosed() { events.add("closed") }
        }).build()
        popup.loadAd()
        waitFor { "failed" in events }
        AdServer.data.house = house
        popup.loadAd()
        waitFor { "loaded" in events }
        popup.openAds()
        Robolectric.buildActivity(XwPopupActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .findViewById<View>(R.id.v_tvXwPopupClose).performClick()
        waitFor { "closed" in events }
        // An extra idle catches any duplicate close or stray reload before the three events are
        // compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failed", "loaded", "closed"), events)
    }

    @Test
    fun houseNativeDestroyedBeforeItsAnswerShowsNothing() {
        initAds()
        val container = FrameLayout(activity)
        val ads = AdFactory.getAds(10, activity)
        ads.loadNative(container, "zs_native", object : NativeAdsListener {
            override fun onNativeLoaded() { events.add("loaded") }
            override fun onNativeFailToLoad(errorMessage: String) { events.add("failed") }
        })
        // Destroyed before the looper runs, so any answer arrives after destruction.
        ads.onDestroy()
        waitFor { AdServer.hits("get_ad2.php").isNotEmpty() }
        // Keeps pumping the looper for 1.5 seconds after the request; nothing may be added to the
        // container or to events.
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(0, container.childCount)
        assertEquals(emptyList<String>(), events)
    }
}
