/*
 * Checks the ads on the start path by reading what AdServer heard: per-position request logs from
 * ads_hit.php, impressions from ad_exp.php, clicks from ad_click.php and install reports from
 * ad_act.php. Tests change AdServer's positions or house ads before starting, run the app, then
 * compare those logs and the visibility of the banner and the list's ad slot. One test reads the
 * ad library's click table on a worker thread and runs the host's scheduled jobs to see a stored
 * click reported and removed.
 */
package com.pelsatia.enka

import android.Manifest
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorratix.adfactory.internal.ads.view.XwPopupActivity
import com.lorratix.adfactory.internal.db.XwAppDatabase
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsClick
import com.pelsatia.enka.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AdServer
import kotlin.concurrent.thread
import com.lorratix.adfactory.R as AdR

/** The ads on the start path: the splash's start popup, the main banner and the popular list's native slot. */
@Config(qualifiers = "h2000dp")
class StartAdsTest : AppTest() {
    /** What ads_hit.php heard for one position: "seq:flag" (1 asked, 2 loaded, 3 no fill, 4 opened). */
    private fun stats(position: Int) = AdServer.hits("ads_hit.php").filter { it.fields["ad_position"] == "$position" }
        .map { it.fields["ad_seq"] + ":" + it.fields["ad_flag"] }.toSet()

    /**
     * True once ad_exp.php has reported an impression for that ad id.
     */
    private fun shown(adId: Int) = AdServer.hits("ad_exp.php").any { it.fields["ad_id"] == "$adId" }

    @Test
    fun startPopupFallsThroughAndTheBannerAndListSlotShowHouseAds() {
        val main = host.startMain()
        // Entries 31 and 32 were both asked and both gave no fill, yet the wait dialog still
        // closes.
        assertEquals(setOf("31:1", "31:3", "32:1", "32:3"), stats(3))
        assertFalse(main.waitDialog.dialog.isShowing)

        val banner = main.findViewById<View>(R.id.banner_layout)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(shown(101))
        host.tab(main, 1)
        // The Popular tab's list slot shows house ad 102 with its text.
        assertTrue(shown(102) && "노래방 책" in host.visibleTexts())

        banner.findViewById<View>(AdR.id.v_conAdsContainer).performClick()
        host.settle()
        val click = AdServer.hits("ad_click.php").single().fields
        // One click reported, carrying the banner's ad id and key.
        assertEquals(listOf("101", "zs_banner"), listOf(click["ad_id"], click["akey"]))
    }

    @Test
    fun houseStartPopupIsRecordedWhenClickedAndItsCloseGoesOn() {
        // Only the house entry 32 is left for the start popup, so the popup shows.
        AdServer.data.positions["start_popup"] = listOf(AdServer.AdEntry("ZS", "", "zs_popup", 32))
        host.launch()
        // Launched without startMain, since the popup comes up over the start before the main
        // screen.
        host.settleUntil { host.top is XwPopupActivity }
        val popup = host.top as XwPopupActivity
        assertTrue(shown(103))
        popup.findViewById<View>(AdR.id.v_clXwPopupContainer).performClick()
        host.settle()
        assertEquals("103", AdServer.hits("ad_click.php").single().fields["ad_id"])

        popup.findViewById<View>(AdR.id.v_tvXwPopupClose).performClick()
        assertFalse(host.untilMain().waitDialog.dialog.isShowing)
        // Entry 32 was asked, loaded and opened, with no no-fill record.
        assertEquals(setOf("32:1", "32:2", "32:4"), stats(3))
    }

    @Test
    fun clickedHouseAdIsReportedByTheScheduledJobOnceItsAppIsInstalled() {
        val main = host.startMain()
        fun clicks(): List<XwVoAdsClick> {
            var list = emptyList<XwVoAdsClick>()
            // Room queries are not allowed on the main thread by default, so the read runs on its
            // own thread and is joined.
            thread { list = XwAppDatabase.getInstance(main).clickDao().all.filter { it.ad_seq == 101 } }.join()
            return list
        }
        main.findViewById<View>(R.id.banner_layout).findViewById<View>(AdR.id.v_conAdsContainer).performClick()
        host.settleUntil { clicks().isNotEmpty() }
        val click = clicks().single()
        // Installs the package the clicked ad points to, which the scheduled job looks for.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = click.strPackage })
        host.runJobs()
        host.settleUntil { clicks().isEmpty() }
        // The job reports the stored click's sequence once and then deletes the row.
        assertEquals(listOf("${click.click_seq}"), AdServer.hits("ad_act.php").map { it.fields["click_id"] })
        assertTrue(clicks().isEmpty())
    }

    @Test
    fun permissionsTheAdsNeedAlreadyGrantedLeadStraightToTheMainScreen() {
        // A different sp_sptype and a play_native entry from another network, with
        // READ_PHONE_STATE already granted, so the start needs no permission request.
        AdServer.data.sp_sptype = 1
        AdServer.data.positions["play_native"] = listOf(AdServer.AdEntry("UT", "unity-game", "unit", 51))
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertFalse(host.startMain().waitDialog.dialog.isShowing)
    }

    @Test
    fun withNoFillAnywhereTheBannerHidesAndTheListGoesOnWithoutItsSlot() {
        AdServer.data.house = emptyList()
        val main = host.startMain()
        assertEquals(View.GONE, main.findViewById<View>(R.id.banner_layout).visibility)
        host.tab(main, 1)
        val list = main.findViewById<RecyclerView>(R.id.popular_recyclerview)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The top-level titles drops empty titles, so 8 songs are counted without the ad slot.
        assertEquals(8, titles(list).size)
        // Exactly one row has an empty title, the unfilled ad slot, and it takes no height.
        assertEquals(listOf(0), rows.filter { it.findViewById<TextView>(R.id.title_tv).text.isEmpty() }.map { it.height })
        assertFalse(main.waitDialog.dialog.isShowing)
    }
}
