package com.lorratix.adfactory

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.lorratix.adfactory.etc.EnumAdsState
import com.lorratix.adfactory.internal.ads.view.XwPopupActivity
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import host.AppHostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.AdServer
import standin.StandIns
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/** The ad library against the ad server's stand-in and the SDK stand-ins (which answer no fill). */
@RunWith(AppHostRunner::class)
class AdLibraryTest {
    private lateinit var activity: Activity
    private val events = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        AdServer.reset()
        System.setProperty("adfactory.server", StandIns.start() + "ads/")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; events $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun initAds(): EnumAdsState {
        val state = AtomicReference<EnumAdsState>()
        AdsMobile.initialized(AdsMobile.SettingBuilder(activity)
            .addHomeUrl(StandIns.start() + "ads/")
            .addAppKey("enka-app")
            .addUserKey("user-1")
            .setInitializedCallback(object : AdsMobile.OnAdsMobileInitialized {
                override fun onAdsMobileAdsInitializedListener(adsState: EnumAdsState, needPermission: Set<String>?) {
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

    private fun adFlags(flag: Int) = AdServer.hits("ads_hit.php").filter { it.fields["ad_flag"] == "$flag" }.mapNotNull { it.fields["ad_seq"] }.sorted()

    @Test
    fun initializedTakesThePositionsFromTheServer() {
        assertEquals(EnumAdsState.SUCCESS, initAds())
        assertEquals(true, AdsMobile.initialized)
        val startPopup = AdsMobile.getStartPopupData()
        assertEquals(listOf("NAM", "ZS"), startPopup.map { it.ad_type })
        assertEquals(3, startPopup.ad_position)
        assertEquals(2, AdsMobile.getSpLocation())
    }

    @Test
    fun serverResCodeTurnsTheAdsOff() {
        AdServer.data.res_code = 1
        assertEquals(EnumAdsState.FAIL, initAds())
        assertNull(AdsMobile.getAdsMgr(Builder(activity)))
    }

    @Test
    fun interstitialFallsThroughEveryNoFillToTheFailCallback() {
        AdServer.data.positions["start_popup"] = listOf(AdServer.AdEntry("NAM", "app", "unit", 31),
            AdServer.AdEntry("WS", "pub", "unit", 32), AdServer.AdEntry("AF", "", "unit", 33))
        initAds()
        AdsMobile.getAdsMgr(Builder(activity).addAdsPopupListener(popupListener))!!
            .loadInterstitial(AdsMobile.getStartPopupData())
        waitFor { events.isNotEmpty() && adFlags(3).size == 3 }
        assertEquals(listOf("failed"), events)
        assertEquals(listOf("31", "32", "33"), adFlags(1))
        assertEquals(listOf("31", "32", "33"), adFlags(3))
    }

    @Test
    fun houseBannerShowsAndItsClickIsRecorded() {
        initAds()
        val container = FrameLayout(activity)
        AdsMobile.getAdsMgr(Builder(activity).addAdsBannerListener(object : BannerAdsListener {
            override fun onBannerLoaded() { events.add("loaded") }
            override fun onBannerFailToLoad(errorMessage: String) { events.add("failed") }
        }))!!.loadBanner(container, AdsMobile.mainBannerData)
        waitFor { events.isNotEmpty() && AdServer.hits("ad_exp.php").isNotEmpty() }
        assertEquals(listOf("loaded"), events)
        assertEquals("101", AdServer.hits("ad_exp.php")[0].fields["ad_id"])

        container.findViewById<View>(R.id.v_conAdsContainer).performClick()
        waitFor { AdServer.hits("ad_click.php").isNotEmpty() }
        val click = AdServer.hits("ad_click.php")[0].fields
        assertEquals(listOf("101", "zs_banner", "enka-app"), listOf(click["ad_id"], click["akey"], click["app_key"]))
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("market://details?id=com.lorratix.house.radio", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun housePopupOpensAndItsCloseReachesTheApp() {
        initAds()
        val adsMgr = AdsMobile.getAdsMgr(Builder(activity).addAdsPopupListener(popupListener))!!
        adsMgr.loadInterstitial(AdsMobile.getPlayPopupData())
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("loaded zs_popup"), events)
        assertEquals(true, adsMgr.showInterstitial())

        val popup: Intent = shadowOf(activity).nextStartedActivity
        waitFor { AdServer.hits("ad_exp.php").isNotEmpty() }
        assertEquals("103", AdServer.hits("ad_exp.php")[0].fields["ad_id"])
        Robolectric.buildActivity(XwPopupActivity::class.java, popup).setup().get()
            .findViewById<View>(R.id.v_tvXwPopupClose).performClick()
        waitFor { "closed" in events }
        assertEquals(listOf("loaded zs_popup", "opened", "closed"), events)
    }
}
