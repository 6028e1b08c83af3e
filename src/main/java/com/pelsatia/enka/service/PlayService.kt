/*
 * Plays a list of links as a started service. A caller stores the list in MyApp and starts the
 * service with a position. playLink then resolves the song through requestSongInfo and
 * parseSongInfoJson; the stream request's answer goes to PlayServiceParseSongInfoJsonClosure, and
 * parseResource plays a stream answer's url. A missing client id or a 401/403 triggers at most one
 * client id refetch per song. Every state change goes through updatePlayState, which broadcasts it
 * and refreshes the notification, and button broadcasts reach the running service through the
 * static instance.
 */
package com.pelsatia.enka.service

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Toast
import com.google.gson.JsonObject
import com.pelsatia.enka.R
import com.pelsatia.enka.broadcast.PlayStateReceiver
import com.pelsatia.enka.common.ComEncrypt
import com.pelsatia.enka.global.MyApp
import com.pelsatia.enka.lib.ExoPlayerManager
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.arr.TranscodingArr
import com.pelsatia.enka.model.dataVo.LinkVo
import com.pelsatia.enka.model.dataVo.TranscodingVo
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.retrofit.RetrofitClient
import compat.platform.ReceiverHelper
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 음악 재생 서비스
 * client id -> 곡 정보(resolve) -> progressive transcoding -> stream url -> ExoPlayerManager 재생
 * 상태: 0 대기, 1 준비중, 2 일시정지, 3 재생중, 4 오류, 5 시스템 점검 (PlayStateReceiver 로 알림)
 */
class PlayService : Service() {
    companion object {
        val TAG = "PlayService"

        const val CMD_PLAY = 1                  // 재생 목록의 position 곡 재생
        const val EXTRA_CMD = "CMD"
        const val EXTRA_POSITION = "POSITION"

        /**
         * Order matters: EventReceiver maps index 0 to play, 1 to previous, 2 to next and 3 to
         * close, and onCreate registers all four.
         */
        val BTN_ACTIONS = arrayOf("com.pelsatia.enka.BTN_PLAY", "com.pelsatia.enka.BTN_PREV",
            "com.pelsatia.enka.BTN_NEXT", "com.pelsatia.enka.BTN_CLOSE")

        /**
         * Set in onCreate and cleared in onDestroy; EventReceiver drops button presses while it is
         * null.
         */
        @JvmField var instance: PlayService? = null
        fun getInstance(): PlayService? = instance

        /**
         * Static, so it is readable without an instance; it holds -1 when no song has been picked
         * and after onDestroy.
         */
        @JvmField var currentAppLinkId = -1     // 재생 중인 곡의 nAppLinkId
        fun getCurrentAppLinkId(): Int = currentAppLinkId

        // 재생 목록은 Global(MyApp) 로 전달하고 position 곡을 재생
        fun start(context: Context, nCmd: Int, nPosition: Int, act: Activity, arr: LinkArray) {
            (act.application as MyApp).setPlayLink(arr)
            // The list itself travels through MyApp, not the intent; onStartCommand copies it back
            // with getPlayLink before playing.
            val intent = Intent(context, PlayService::class.java)
            intent.putExtra(EXTRA_CMD, nCmd)
            intent.putExtra(EXTRA_POSITION, nPosition)
            context.startService(intent)
        }
    }

    // Notification 버튼 (BTN_PLAY / PREV / NEXT / CLOSE)
    class EventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BTN_ACTIONS[0] -> instance?.onBtnPlay()
                BTN_ACTIONS[1] -> instance?.onBtnPrev()
                BTN_ACTIONS[2] -> instance?.onBtnNext()
                BTN_ACTIONS[3] -> instance?.onBtnClose()
            }
        }
    }

    @JvmField var state = 0
    fun getState(): Int = state

    val playLinkArr = LinkArray()
    var playLinkVo: LinkVo? = null
    var playPos = 0
    var exoPlayerManager: ExoPlayerManager? = null
    val transcodingArr = TranscodingArr()

    /**
     * With shuffle off, any value other than 1 or 2 stops playback at the end of the list.
     */
    private var nRepeatState = 2                // 1 한곡 반복, 2 전체 반복
    private var bShuffle = false
    /**
     * Reset by playLink for each song and set by reGetClientId, which limits the refetch to once
     * per song.
     */
    private var bClientIdFetched = false        // 이 곡을 위해 client id 를 다시 받았는가
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var notificationMgr: NotificationMgr
    private val eventReceiver = lazy(EventReceiverProvider.instance)
    private val earphoneReceiver = lazy(EarphoneReceiverProvider.instance)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        nRepeatState = AppPreference.readPlayRepeat(this)
        bShuffle = AppPreference.readPlayRandom(this)

        mediaSession = MediaSessionCompat(this, TAG)
        mediaSession.setCallback(PlayServiceInitMediaSessionClosure(this))
        mediaSession.isActive = true
        notificationMgr = NotificationMgr(this)

        exoPlayerManager = ExoPlayerManager(this).apply {
            setOnPlayResultListener(object : ExoPlayerManager.OnPlayResultListener {
                override fun onPlayResult(isSuccess: Boolean) {
                    // A successful start means playing (state 3, isPlaying true); a failure takes
                    // the playError path, which shows a toast and sets state 4.
                    if (isSuccess) updatePlayState(3, true) else playError()
                }
            })
            setOnPlayPositionChangeListener(object : ExoPlayerManager.OnPlayPositionChangeListener {
                override fun onPositionChange() = playNextAuto()
            })
        }

        val filter = IntentFilter().apply { BTN_ACTIONS.forEach { addAction(it) } }
        // From Android 13 on, the receiver is registered as not exported through ReceiverHelper;
        // older versions use plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            ReceiverHelper.registerNonExportedReceiver(this, eventReceiver.value, filter)
        else
            registerReceiver(eventReceiver.value, filter)
        earphoneReceiver.value.registerReceiver(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getIntExtra(EXTRA_CMD, 0)) {
            CMD_PLAY -> {
                (application as MyApp).getPlayLink(playLinkArr)
                playLink(intent.getIntExtra(EXTRA_POSITION, 0))
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayerManager?.release()
        exoPlayerManager = null
        mediaSession.release()
        unregisterReceiver(eventReceiver.value)
        earphoneReceiver.value.unregisterReceiver(this)
        instance = null
        currentAppLinkId = -1
    }

    // 재생 목록의 nPos 곡을 처음부터 준비
    fun playLink(nPos: Int) {
        // Out-of-range positions, including any position on an empty list, are ignored without
        // changing state.
        if (nPos < 0 || nPos >= playLinkArr.size) return
        playPos = nPos
        val vo = playLinkArr[nPos]
        playLinkVo = vo
        currentAppLinkId = vo.nAppLinkId
        bClientIdFetched = false
        // The previous player is released, then state 1 makes onBtnNext and onBtnPrev ignore
        // presses until a later state replaces it.
        exoPlayerManager?.release()
        updatePlayState(1, false)
        requestSongInfo(vo.strLink)
    }

    private fun readClientId(): String {
        val clientId1 = AppPreference.readClientId1(this) ?: ""
        // Prefers the first stored id, falls back to the second, and returns "" when neither is
        // stored.
        return if (clientId1.isNotEmpty()) clientId1 else AppPreference.readClientId2(this) ?: ""
    }

    // client id 를 다시 받아 곡 정보를 다시 요청 (곡마다 한 번)
    private fun reGetClientId(songId: String) {
        // Set before the request, so a second failure within this song cannot loop back here.
        bClientIdFetched = true
        RetrofitClient.getClientId(this, PlayServiceGetClientIdAndReGetSongInfoClosure(this, songId))
    }

    // 음원 서버에서 곡 링크를 resolve
    fun requestSongInfo(songId: String) {
        val clientId = readClientId()
        if (clientId.isEmpty()) {
            // With no id at all, the first time per song the id is fetched; the second time, state
            // 5 is reported.
            if (bClientIdFetched) updatePlayState(5, false) else reGetClientId(songId)
            return
        }
        RetrofitClient.getSongInfo(songId, clientId, object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) = playError()

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                // A 401 or 403 triggers one refetch per song. After that, a null body is an error
                // and any body is parsed, whatever the code.
                if ((response.code() == 401 || response.code() == 403) && !bClientIdFetched) reGetClientId(songId)
                else if (body == null) playError()
                else parseSongInfoJson(body.toString(), clientId)
            }
        })
    }

    // get_sc_client.php 의 응답에서 client id 를 꺼내 저장
    fun parseClientId(strJson: String) {
        try {
            // data holds an encrypted JSON string. A decode failure gives "", and JSONObject then
            // throws into the empty catch, so nothing is written.
            var json = JSONObject(strJson)
            json = JSONObject(ComEncrypt.decodeText(json.getString("data")))
            AppPreference.writeClientId1(this, json.getString("client_id1"))
            // Values are written in the order id1, id2, time, so a missing client_id2 leaves a new
            // id1 stored without a new time.
            AppPreference.writeClientId2(this, json.getString("client_id2"))
            AppPreference.writeTimeToSavedClientId(this, System.currentTimeMillis())
        } catch (e: Exception) {
        }
    }

    // 곡 정보의 media.transcodings 중 progressive 의 stream url 을 요청
    fun parseSongInfoJson(strJson: String, clientId: String) {
        try {
            val json = JSONObject(strJson)
            val arr = json.getJSONObject("media").getJSONArray("transcodings")
            transcodingArr.clear()
            for (i in 0 until arr.length()) {
                transcodingArr.add(RetrofitClient.gson.fromJson(arr.getJSONObject(i).toString(), TranscodingVo::class.java))
            }
            // Only a transcoding whose URL ends in /progressive is used; the first match wins, and
            // no match means playError.
            val vo = transcodingArr.firstOrNull { it.url.endsWith("/progressive") }
            if (vo == null) {
                playError()
                return
            }
            // isNull is true for a missing key as well as for a JSON null, so both give an empty
            // token.
            val secretToken = if (json.isNull("secret_token")) "" else json.getString("secret_token")
            RetrofitClient.hitClientId(this, clientId, PlayServiceHitClientIdClosure())
            // Only the encoded path is sent: for a URL whose path is /a/b/progressive, the scheme,
            // host and query are dropped. hitClientId runs independently of the stream request.
            RetrofitClient.getStreamingUrl(Uri.parse(vo.url).encodedPath ?: "", secretToken, clientId, PlayServiceParseSongInfoJsonClosure(this))
        } catch (e: Exception) {
            playError()
        }
    }

    // stream url ({url}) 을 재생 (hit_send 설정이면 곡의 hit 전송)
    fun parseResource(strJson: String) {
        try {
            exoPlayerManager?.play(JSONObject(strJson).getString("url"))
            // The live hit is sent right after play is called, before the player reports success.
            if (AppPreference.readHitSend(this)) playLinkVo?.let { AppService.sendLiveHit(this, it.nAppLinkId, it.nPlayType) }
        } catch (e: Exception) {
            playError()
        }
    }

    private fun playError() {
        Toast.makeText(this, getString(R.string.play_error_msg), Toast.LENGTH_SHORT).show()
        updatePlayState(4, false)
    }

    // 상태 변경: 방송하고 Notification 갱신
    fun updatePlayState(nState: Int, isPlaying: Boolean) {
        state = nState
        PlayStateReceiver.send(this, nState)
        playLinkVo?.let { notificationMgr.showNotification(mediaSession, it, "", isPlaying) }
    }

    fun pauseMusic() {
        exoPlayerManager?.exoPlayer?.playWhenReady = false
        updatePlayState(2, false)
    }

    fun resumePlayMusic() {
        exoPlayerManager?.exoPlayer?.playWhenReady = true
        updatePlayState(3, true)
    }

    fun onBtnPlay() {
        // Only playing (3) and paused (2) react; presses in the other states are ignored.
        when (state) {
            3 -> pauseMusic()
            2 -> resumePlayMusic()
        }
    }

    private fun randomPos(): Int {
        if (playLinkArr.size < 2) return 0
        var pos = playPos
        // Draws until the result differs from the current position; for example, size 3 and
        // playPos 1 yields 0 or 2.
        while (pos == playPos) pos = (0 until playLinkArr.size).random()
        return pos
    }

    fun onBtnNext() {
        if (state == 1 || playLinkArr.isEmpty()) return
        // Shuffle picks a random other song; otherwise the last position wraps to 0, so size 4 and
        // playPos 3 gives 0.
        playLink(if (bShuffle) randomPos() else if (playPos + 1 < playLinkArr.size) playPos + 1 else 0)
    }

    fun onBtnPrev() {
        if (state == 1 || playLinkArr.isEmpty()) return
        // Without shuffle, the first position wraps to the last, so size 4 and playPos 0 gives 3.
        playLink(if (bShuffle) randomPos() else if (playPos > 0) playPos - 1 else playLinkArr.size - 1)
    }

    // 곡이 끝나면 반복 / 랜덤 설정에 따라 다음 곡
    private fun playNextAuto() {
        when {
            // Repeat-one is checked first, so it overrides shuffle. Shuffle never reaches the end
            // of the list, and at the end only a repeat value other than 2 stops playback.
            nRepeatState == 1 -> playLink(playPos)
            bShuffle -> playLink(randomPos())
            playPos + 1 < playLinkArr.size -> playLink(playPos + 1)
            nRepeatState == 2 -> playLink(0)
            else -> updatePlayState(0, false)
        }
    }

    fun onBtnClose() {
        exoPlayerManager?.release()
        // State 0 is broadcast directly rather than through updatePlayState, so no notification is
        // rebuilt before stopForeground removes it.
        state = 0
        PlayStateReceiver.send(this, 0)
        stopForeground(true)
        stopSelf()
    }

    // 재생 목록에서 삭제 (재생 중인 곡의 위치를 맞춤)
    fun onBtnDelete(pos: Int) {
        if (pos < 0 || pos >= playLinkArr.size) return
        playLinkArr.removeAt(pos)
        // Keeps playPos on the same song when an earlier entry is removed; for example, playPos 3
        // with entry 1 deleted gives 2.
        if (pos < playPos) playPos--
    }

    fun setCurrentRepeatState(nState: Int) {
        // Kept in memory only; these setters do not write the preferences read in onCreate.
        nRepeatState = nState
    }

    fun setCurrentShuffleState(bState: Boolean) {
        bShuffle = bState
    }
}
