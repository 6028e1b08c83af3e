package com.pelsatia.enka

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lorratix.adfactory.internal.system.XwJobService
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.service.JobHbService
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.activity.MainActivity
import com.pelsatia.enka.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.AppBackend
import java.io.File
import java.time.Duration

/** The login's update offers, the heartbeat, and the way back from the playback notification. */
class UpdateHeartbeatTest : AppTest() {
    private fun login(name: String, value: Int) = AppBackend.data.getAsJsonObject("login").addProperty(name, value)

    @Test
    fun forcedUpdateDownloadsTheFileAndOpensItThroughTheFileProvider() {
        // min_ver_code 2 together with update_type 2 must make the splash show update_message_low,
        // the forced update.
        login("min_ver_code", 2)
        login("update_type", 2)
        val splash = host.launch()
        host.settleUntil { splash.getString(R.string.update_message_low) in host.visibleTexts() }
        tap(host, splash.getString(R.string.button_update))
        host.settleUntil { splash.isFinishing }

        assertEquals("enka update", File(splash.filesDir, "Temp/update.apk").readText())
        val open = host.handedOut.last()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("content://com.pelsatia.enka/temp/update.apk", open.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun newVersionIsOfferedOnceAWeekPerVersion() {
        // app_ver_code 2 offers a new version. After it is cancelled, starting main again in the
        // same run must not offer it again.
        login("app_ver_code", 2)
        val splash = host.launch()
        host.settleUntil { splash.getString(R.string.update_message_new) in host.visibleTexts() }
        tap(host, splash.getString(R.string.button_cancel))
        host.untilMain().finish()

        host.startMain()
        assertFalse(splash.getString(R.string.update_message_new) in host.visibleTexts())

        // Raising the version to 3 must bring the offer back, so dismissing it holds only for the
        // version that was dismissed.
        login("app_ver_code", 3)
        host.top!!.finish()
        host.launch()
        host.settleUntil { splash.getString(R.string.update_message_new) in host.visibleTexts() }
        assertTrue(splash.getString(R.string.update_message_new) in host.visibleTexts())
    }

    @Test
    fun heartbeatReachesTheServerFromTheScheduledJobAndAtBootOnlyAfterTwelveHours() {
        val main = host.startMain()
        // Once main starts, the app's heartbeat job and the ad library's job must both be pending.
        // The comparison is by set, so their order is ignored.
        val jobs = main.getSystemService(JobScheduler::class.java).allPendingJobs
        assertEquals(setOf(JobHbService::class.java.name, XwJobService::class.java.name), jobs.map { it.service.className }.toSet())
        host.runJobs()
        host.settleUntil { AppPreference.readLastHeartbeatCheckResult(main) }
        assertEquals(1, AppBackend.hits["heartbeat.php"])

        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        // A boot broadcast right after a heartbeat must not send another one, so the hit count
        // stays at 1.
        main.sendBroadcast(boot)
        host.settle()
        assertEquals(1, AppBackend.hits["heartbeat.php"])
        // With the last success backdated 13 h and the last check 2 h, a boot broadcast must reach
        // heartbeat.php a second time.
        AppPreference.writeLastHeartbeatSuccessTime(main, System.currentTimeMillis() - 13 * 3600 * 1000L)
        AppPreference.writeLastHeartbeatCheckTime(main, System.currentTimeMillis() - 2 * 3600 * 1000L)
        main.sendBroadcast(boot)
        host.settleUntil { AppBackend.hits["heartbeat.php"] == 2 }
        assertEquals(2, AppBackend.hits["heartbeat.php"])
    }

    @Test
    fun startFromTheNotificationOpensThePlayerOnTheSongThatPlays() {
        val main = host.startMain()
        // Opens the player on index 1 of main's list and remembers that song's title. The back
        // button must then return to MainActivity while the song keeps its notification.
        LinkPlayActivity.selectPlayOpenLinkPlayActivity(main, main.wholeLinkArr, 1, LinkPlayActivity.SELECT_PLAY)
        host.settle()
        val title = main.wholeLinkArr[1].strTitle
        host.top!!.findViewById<View>(R.id.back_btn).performClick()
        host.settle()
        assertTrue(host.top is MainActivity)

        // The last posted notification's content intent must reopen LinkPlayActivity showing the
        // same song's title.
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.last()
        notification.contentIntent.send()
        host.settleUntil { host.top is LinkPlayActivity }
        val player = host.top as LinkPlayActivity
        assertEquals(title, player.findViewById<TextView>(R.id.title_tv).text.toString())
    }

    @Test
    fun theSplashStartedForThePlayerWaitsForTheListThenOpensIt() {
        host.start(Intent(host.app, SplashActivity::class.java)
            .putExtra(LinkPlayActivity.EXTRA_VIEW_TYPE, LinkPlayActivity.PENDING_LINK))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))      // its 1.5 s are up before the login answers
        host.settleUntil { host.top is LinkPlayActivity }
        assertTrue(host.top is LinkPlayActivity)
    }
}
