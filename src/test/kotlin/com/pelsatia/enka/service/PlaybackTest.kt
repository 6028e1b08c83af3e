/*
 * Each test opens the player through openPlayer, which taps a song in the Popular tab, closes any
 * ad popup and waits for PlayService to pass state 1. It then presses player buttons, notification
 * actions or queue rows and waits, through until, on the service's state or on the song host's
 * stream requests. The tests read state 3 as playing and 2 as paused. State 4 is an error shown
 * with a toast, and state 5 is the system check message. streams() keeps the order of requests, so
 * the tests compare it to see which songs were fetched and in what sequence.
 */
package com.pelsatia.enka.service

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.pelsatia.enka.AppTest
import com.pelsatia.enka.R
import com.pelsatia.enka.StopTimeMgr
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.listener.StopTimeListener
import com.pelsatia.enka.settleUntil
import com.pelsatia.enka.startMain
import com.pelsatia.enka.tab
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.activity.MainActivity
import com.pelsatia.enka.view.adapter.LinkListAdapter
import com.pelsatia.enka.view.fragment.HomeFragment
import com.pelsatia.enka.view.fragment.PopularFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.AppBackend
import standin.SongHost
import standin.StandIns
import java.time.Duration

/**
 * Playback as a user drives it: a song tapped in the Popular tab (scores order it 101, 104, 102, 107, 103,
 * 105, 106, 108; the stand-in's song 108 lasts 3 s, the others 20 s), the player's buttons, the
 * notification's, lyrics and the sleep timer, against the song host's stand-in.
 */
class PlaybackTest : AppTest() {
    /**
     * Throws if no PlayService is running, so it is only used after openPlayer.
     */
    private val service get() = PlayService.instance!!
    /**
     * Each request to the song host's stream path, in order, with one entry per fetch of a song.
     */
    private fun streams() = SongHost.hits.filter { it.startsWith("stream/") }

    /** Starts the app, taps the Popular tab's song [id] and closes the play popup ad if one shows. */
    private fun openPlayer(id: Int, beforeTap: () -> Unit = {}): LinkPlayActivity {
        val main = host.startMain()
        beforeTap()
        host.tab(main, 1)
        val list = main.findViewById<RecyclerView>(R.id.popular_recyclerview)
        // Finds the row by song id in the adapter's list. A missing id gives -1, and the !! at the
        // click then fails the test.
        val pos = (list.adapter as LinkListAdapter).linkArr.indexOfFirst { it.nAppLinkId == id }
        list.scrollToPosition(pos)
        // Idles the main looper so the scrolled RecyclerView binds the row before its holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        click(list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.root_ll))
        // The ?. skips the click when no ad popup is shown.
        host.top!!.findViewById<View>(com.lorratix.adfactory.R.id.v_tvXwPopupClose)?.performClick()
        host.settle()
        // A missing service counts as state 1, so the wait goes on until the service exists and
        // moves past 1.
        until { (PlayService.instance?.state ?: 1) > 1 }        // prepared, or failed
        return host.top as LinkPlayActivity
    }

    /** Lets the app run until [done], or fails. */
    private fun until(done: () -> Boolean) {
        host.settleUntil(done)
        // Fails the test if settleUntil returns before done holds.
        assertTrue(done())
    }

    /** The row of song [id] in the player's queue. */
    private fun queueItem(act: LinkPlayActivity, id: Int): View {
        // The position is taken from the player's own queue, playLinkArr, not from the Popular
        // list.
        val pos = act.playLinkArr.indexOfFirst { it.nAppLinkId == id }
        act.binding.recyclerview.scrollToPosition(pos)
        shadowOf(Looper.getMainLooper()).idle()
        return act.binding.recyclerview.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.root_ll)
    }

    /** Does [action], then waits until song [id] plays. */
    private fun playsAfter(id: Int, action: () -> Unit) {
        action()
        // Waits for state 3 and then checks which song is current. A play of the wrong song fails
        // the test.
        until { service.state == 3 }
        assertEquals(id, PlayService.currentAppLinkId)
    }

    private fun click(view: View) {
        view.performClick()
        host.settle()
    }

    @Test
    fun tappingSongPlaysTheStandInStream() {
        val act = openPlayer(101)
        assertEquals(3, service.state)
        assertEquals(101, PlayService.currentAppLinkId)
        val player = service.exoPlayerManager!!.exoPlayer!!
        assertTrue(player.isPlaying)
        assertEquals(StandIns.url + "sc/stream/7001.wav", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("항구의 이별", act.binding.titleTv.text.toString())
        click(act.binding.backBtn)                              // the main screen: Home's and Popular's play boxes both count
        val main = host.top as MainActivity
        fun times() = main.supportFragmentManager.fragments.filter { it is HomeFragment || it is PopularFragment }
            .map { it.requireView().findViewById<TextView>(R.id.current_time_tv).text.toString() }
        val before = times()
        // Advances the looper clock by 3 s. The zip then pairs each fragment's new time with its
        // old one, and both must have changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        host.settle()
        assertEquals(listOf(true, true), times().zip(before) { now, then -> now != then })
    }

    @Test
    fun playedSongsIdReachesAppHitOnlyWhileHitSendIsOn() {
        val act = openPlayer(101)                               // the login's hit_send is 1
        // Waits for the first hit. Turning hit_send off then means the next song, 104, must not be
        // reported, so the list stays ["101"].
        until { AppBackend.appHits.isNotEmpty() }
        AppPreference.writeHitSend(act, false)
        playsAfter(104) { click(act.binding.nextBtn) }
        assertEquals(listOf("101"), AppBackend.appHits)
    }

    @Test
    fun playerButtonsFollowTheQueueAndPreferences() {
        val act = openPlayer(101)
        // Pressing play while a song plays pauses it: state 2, and playWhenReady false.
        click(act.binding.playBtn)
        assertEquals(2, service.state)
        assertFalse(service.exoPlayerManager!!.exoPlayer!!.playWhenReady)
        // Next from 101 gives 104 and previous returns to 101, following the Popular order given
        // above.
        playsAfter(104) { click(act.binding.nextBtn) }
        playsAfter(101) { click(act.binding.prevBtn) }
        click(act.binding.shuffleBtn)
        assertTrue(AppPreference.readPlayRandom(act))
        // With shuffle on, next must fetch a fourth stream. The first three are 101, 104 and 101
        // again from the steps above.
        click(act.binding.nextBtn)
        until { streams().size == 4 }
        assertEquals(listOf("stream/7001.wav", "stream/7004.wav", "stream/7001.wav"), streams().take(3))
        assertNotEquals("stream/7001.wav", streams()[3])      // shuffle: another song of the queue
    }

    @Test
    fun endOfSongFollowsRepeatAndShuffle() {
        val act = openPlayer(108)                               // the last of the queue, 3 s long
        // One press sets repeat to 1. Since 108 lasts only 3 s, it must be fetched at least three
        // times with no other song in between.
        click(act.binding.repeatBtn)
        assertEquals(1, AppPreference.readPlayRepeat(act))
        until { streams().size >= 3 }
        assertEquals(listOf("stream/7008.wav"), streams().distinct())   // repeat one: the same song again
        click(act.binding.repeatBtn)
        until { PlayService.currentAppLinkId == 101 }           // repeat all: after the last, the first
        click(act.binding.shuffleBtn)
        // n counts the fetches before the tap. Fetch n must be 108, and fetch n + 1, chosen by
        // shuffle, must be a different song.
        val n = streams().size
        queueItem(act, 108).performClick()                     // shuffle: after it, another song
        until { streams().size >= n + 2 }
        assertEquals("stream/7008.wav", streams()[n])
        assertNotEquals("stream/7008.wav", streams()[n + 1])
    }

    @Test
    fun notificationButtonsActOnTheService() {
        openPlayer(101)
        // Finds the action on the service's last foreground notification by its title and sends
        // that action's PendingIntent.
        fun press(title: Int) {
            val notification = shadowOf(service).lastForegroundNotification
            notification.actions.first { it.title == service.getString(title) }.actionIntent.send()
            host.settle()
        }
        press(R.string.button_stop)
        assertEquals(2, service.state)
        press(R.string.button_play)
        assertEquals(3, service.state)
        playsAfter(104) { press(R.string.button_next) }
        playsAfter(101) { press(R.string.button_prev) }
        press(R.string.button_close)
        // Close must stop the service. Both the static instance and the host's record of it must
        // be gone.
        assertNull(PlayService.instance)
        assertNull(host.service(PlayService::class.java))
    }

    @Test
    fun lyricsShowOrNoLyrics() {
        val act = openPlayer(101)
        // The lyrics button shows the panel with song 101's lyrics, and zoom in must enlarge their
        // text.
        click(act.binding.lyricBtn)
        assertEquals(View.VISIBLE, act.binding.lyricsLl.visibility)
        assertTrue(act.binding.lyricsTv.text.contains("안개 낀 부두에 뱃고동 울면"))
        val size = act.binding.lyricsTv.textSize
        click(act.binding.zoomInBtn)
        assertTrue(act.binding.lyricsTv.textSize > size)

        click(act.binding.repeatBtn)                       // repeat one: song 108 (no lyrics) stays
        queueItem(act, 108).performClick()
        // Waits both for the switch to 108 and for the panel to hide itself.
        until { PlayService.currentAppLinkId == 108 && act.binding.lyricsLl.visibility == View.GONE }
        click(act.binding.lyricBtn)
        assertEquals(View.GONE, act.binding.lyricsLl.visibility)
        // For a song without lyrics, the button keeps the panel hidden and shows a no_lyrics_data
        // toast. visibleTexts marks toasts with the "[toast] " prefix.
        assertTrue(host.visibleTexts().contains("[toast] " + act.getString(R.string.no_lyrics_data)))
    }

    @Test
    fun sleepTimerPausesWhenItsTimeComes() {
        val act = openPlayer(101)
        click(act.binding.timerBtn)
        // The ten-minute timer must show its remaining time. After 9 minutes playback must not be
        // paused yet, so state 3 or 1 is accepted.
        click(act.stopTimeDialog!!.findViewById(R.id.timer10_btn))
        assertEquals(View.VISIBLE, act.binding.timerTimeTv.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9))
        host.settle()
        assertTrue(service.state == 3 || service.state == 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        host.settle()
        // After the tenth minute the service must be paused and the reserved stop time cleared to
        // 0.
        assertEquals(2, service.state)
        assertEquals(0L, AppPreference.readReservedStopTime(act))
        // A player that is already released counts as not playing.
        assertFalse(service.exoPlayerManager!!.exoPlayer?.playWhenReady ?: false)
    }

    @Test
    fun stopTimerTellsItsListenerWhenItsTimeComes() {
        var told = false
        // Reserves a stop 2000 ms ahead and starts StopTimeMgr with a listener. Three seconds of
        // looper time must then call onStopTime.
        AppPreference.writeReservedStopTime(host.app, ComTime.getCurrentTime() + 2000)
        StopTimeMgr.start(host.app, object : StopTimeListener {
            override fun onStopTime() { told = true }
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(told)
    }

    @Test
    fun unknownLinkEndsInErrorWithToast() {
        AppBackend.data.getAsJsonArray("songs")[0].asJsonObject.addProperty("link", "https://soundcloud.com/enka-standin/gone")
        val act = openPlayer(101)
        until { service.state == 4 }
        assertTrue(host.visibleTexts().contains("[toast] " + act.getString(R.string.play_error_msg)))
    }

    @Test
    fun refusedClientIdIsFetchedAgainAndNoIdsMeanSystemCheck() {
        fun ids(vararg id: String) = AppBackend.data.add("client_ids", JsonArray().apply { id.forEach { add(JsonPrimitive(it)) } })
        val act = openPlayer(101) { ids("standin-client-3", "standin-client-4") }   // the app's ids are stale
        assertEquals(3, service.state)
        // Two calls to get_sc_client.php: the stale id was refused, a fresh list was fetched, and
        // its first id was stored as client id 1.
        assertEquals(2, AppBackend.hits["get_sc_client.php"])
        assertEquals("standin-client-3", AppPreference.readClientId1(act))
        ids("", "")                                              // the host is under maintenance
        click(act.binding.nextBtn)
        // With only empty ids, the next song must end in state 5 and show system_check_msg as
        // on-screen text, not as a toast.
        until { service.state == 5 }
        assertTrue(host.visibleTexts().contains(act.getString(R.string.system_check_msg)))
    }
}
