/*
 * Runs the player screen for a list of links: a now-playing area with thumbnail, title, time and
 * buttons, a sliding-up panel with the play list, an optional lyrics view and a native ad.
 * onCreate fills playLinkArr in one of two ways. SELECT_PLAY reads the list stored on MyApp and
 * starts PlayService at the chosen item. PLAYBOX_CLICK and PENDING_LINK copy the list and current
 * link from the running service. Playback lives in PlayService: this activity sends commands
 * through PlayService.start, and StateReceiver passes each state back through onPlayStateChange to
 * updateNowPlaying and updatePlayButton. currentLink, playLinkArr, lyrics and the lyrics-panel
 * flags are shared by the list listeners, the lyrics callback and the state receiver, and
 * ReservedTimer counts down a stop time read from AppPreference once a second.
 */
package com.pelsatia.enka.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pelsatia.enka.R
import com.pelsatia.enka.broadcast.PlayStateReceiver
import com.pelsatia.enka.common.ComEncrypt
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.database.AppDatabase
import com.pelsatia.enka.databinding.ActivityLinkPlayBinding
import com.pelsatia.enka.global.MyApp
import com.pelsatia.enka.lib.ExoPlayerManager
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.listener.OnItemFavClickListener
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.dataVo.LinkVo
import com.pelsatia.enka.model.netVo.NetResLyrics
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.retrofit.RetrofitClient
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.adapter.PlayLinkListAdapter
import com.pelsatia.enka.view.dialog.BaseDialog
import com.pelsatia.enka.view.dialog.StopTimeDialog
import com.pelsatia.enka.view.dialog.SystemCheckDialog
import com.pelsatia.enka.view.dialog.WaitDialog
import com.lorratix.adfactory.AdsMgr
import com.lorratix.adfactory.AdsMobile
import com.lorratix.adfactory.Builder
import com.lorratix.adfactory.listener.NativeAdsListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import app.listener.LinkPlayCloseOrInquiryClickListener
import app.listener.RepeatModeOrKakaoShareClickListener
import app.listener.LinkPlayFavoriteObserver
import app.listener.ShuffleModeOrInquiryClickListener
import app.listener.LyricsOrSystemCheckClickListener
import app.listener.LyricsSizeUpOrFavoritePlayClickListener
import app.listener.LyricsSizeDownOrPrevClickListener
import app.listener.LyricsPanelOrNextClickListener
import app.listener.StopTimerOrPlayBoxClickListener
import app.listener.LinkPlayPrevListener
import app.listener.LinkPlayNextListener
import app.listener.PlayOrSearchClickListener
import app.listener.LyricsButtonEnableRunnable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own CoroutineScope on Dispatchers.IO, built from mJob, which onCreate
 * creates and onDestroy cancels. The favorite toggle launches on a separate CoroutineScope, so
 * cancelling mJob does not stop it.
 */
class LinkPlayActivity : AppCompatActivity(), CoroutineScope {
    private var _binding: ActivityLinkPlayBinding? = null
    /**
     * Throws if read before onCreate inflates _binding. _binding is not cleared anywhere here, so
     * it stays usable in onDestroy and in late callbacks.
     */
    val binding get() = _binding!!
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.IO
    private lateinit var mJob: CompletableJob
    /**
     * Assigned in onCreate with !!, so a null from AppDatabase.getInstance fails there rather than
     * later.
     */
    lateinit var db: AppDatabase

    companion object {
        val TAG = "LinkPlayActivity"
        const val EXTRA_START_POS = "START_POS"
        const val EXTRA_VIEW_TYPE = "VIEW_TYPE"

        /**
         * These values travel in EXTRA_VIEW_TYPE. SELECT_PLAY makes onCreate start playback from
         * the MyApp list. The other two copy the list from the running service, and PENDING_LINK
         * also makes closeActivity open MainActivity.
         */
        val SELECT_PLAY = 1    //Link 리스트에 있는 플레이어 선택
        val PLAYBOX_CLICK = 2  //MainActivity 에서 재생 박스 클릭 (이 경우는 재생 중이어야 하고 이미 LinkList 를 Service 만 가지고 있다.)
        val PENDING_LINK = 3   //PENDING

        /**
         * Lives in the companion, so it is shared by every instance of this activity; TimeHandler
         * sets it back to true when its message fires.
         */
        var overlapCheck = true

        //Link 리스트에 있는 플레이어 선택
        fun selectPlayOpenLinkPlayActivity(act: Activity, arr: LinkArray, startPosition: Int, viewType: Int) {
            // The list is handed over through MyApp rather than the Intent, and onCreate reads it
            // back with getPlayLink, so setPlayLink must run before the activity starts.
            val intent = Intent(act, LinkPlayActivity::class.java)
            //Global 로 링크 리스트 전달
            (act.application as MyApp).setPlayLink(arr)
            intent.putExtra(EXTRA_START_POS, startPosition)
            intent.putExtra(EXTRA_VIEW_TYPE, viewType)
            act.startActivity(intent)
        }

        //MainActivity 에서 재생 박스 클릭 (이 경우는 재생 중이어야 하고 이미 LinkList 를 Service 만 가지고 있다.)
        fun playBoxClickOpenPlayActivity(act: Activity, viewType: Int) {
            // No list or start position is sent. onCreate copies both from
            // PlayService.getInstance(), so if no service instance exists the list stays empty and
            // state changes are ignored.
            val intent = Intent(act, LinkPlayActivity::class.java)
            intent.putExtra(EXTRA_VIEW_TYPE, viewType)
            act.startActivity(intent)
        }
    }

    /**
     * Removes one entry from both the activity list and the service list at the same index. If the
     * entry was the playing link, it plays whatever now sits at that index, or closes the service
     * and the screen when the list is empty. The delete is refused with a toast while the service
     * reports state 1, the state that updatePlayButton draws as loading.
     */
    private fun deletePlayLink(activity: LinkPlayActivity, pos: Int) {
        val service = PlayService.getInstance()
        if(service != null) {
            if(service.state == 1) {
                Toast.makeText(activity, activity.getString(R.string.play_ready_not_delete_msg), Toast.LENGTH_SHORT).show()
                return
            }
        }

        //Click 된 Item
        val clickDelVo = activity.playLinkArr[pos]
        //Click 된 Item Index
        var deletePos = 0

        // The index is found again by nAppLinkId, and the last matching index is kept; because
        // clickDelVo comes from playLinkArr itself, at least one entry matches.
        for((i, vo) in activity.playLinkArr.withIndex()) {
            if(vo.nAppLinkId == clickDelVo.nAppLinkId) {
                deletePos = i
            }
        }
        //Adapter 에서 삭제
        activity.playLinkArr.removeAt(deletePos)
        //PlayService 에서 삭제
        PlayService.getInstance()?.onBtnDelete(deletePos)
        //전체 List 를 갱신
        activity.adapter?.notifyDataSetChanged()
        //삭제된 아이템이 현재 링크인 경우
        activity.currentLink?.let {
            if(it.nAppLinkId == clickDelVo.nAppLinkId) {
                // While lyrics are shown, loadLyrics is called. Its response handler sees lyricBtn
                // active and switches back to the artwork view, so the old song's lyrics are
                // hidden.
                if(activity.binding.lyricBtn.isActivated) {
                    activity.loadLyrics()
                }
                //아무것도 없다면
                if(activity.playLinkArr.size == 0) {
                    activity.currentLink = null
                    //이미지
                    activity.binding.thumbIv.setImageResource(R.color.gray_gray_light)
                    activity.binding.titleTv.text = ""
                    activity.binding.groupNameTv.text = ""
                    activity.binding.playProgressBar.player = null
                    activity.binding.currentTimeTv.text = "0:00"
                    activity.binding.playTimeTv.text = "0:00"
                    //서비스 종료
                    PlayService.getInstance()?.onBtnClose()
                    activity.closeActivity()
                }
                else {
                    //Index 를 벗어 났으면 -1 한다.
                    if(deletePos >= activity.playLinkArr.size) {
                        PlayService.start(activity, PlayService.CMD_PLAY, deletePos-1, activity, activity.playLinkArr)
                    }
                    //삭제된 위치에 있는 다음 아이템으로
                    else {
                        PlayService.start(activity, PlayService.CMD_PLAY, deletePos, activity, activity.playLinkArr)
                    }
                }
            }
        }
    }

    fun setTimerTimeVisible(visible: Boolean) {
        if(visible) binding.timerTimeTv.visibility = View.VISIBLE
        else binding.timerTimeTv.visibility = View.GONE
    }

    var stopTimeDialog: StopTimeDialog? = null
    /**
     * Absolute time in milliseconds, compared with ComTime.getCurrentTime(); 0 means no stop time
     * is set.
     */
    var reservedStopTime = 0L                       //예약 종료 시간
    var reservedTimer: ReservedTimer? = null

    /**
     * A stored time that has already passed is reset to 0 so nothing is shown. Otherwise a new
     * ReservedTimer draws the remaining time at once and then ticks every 1000 ms.
     */
    fun initReservedTimer() {
        reservedStopTime = AppPreference.readReservedStopTime(this)
        if(reservedStopTime < ComTime.getCurrentTime()) {
            reservedStopTime = 0
        }
        if(reservedStopTime > 0) {
            setTimerTimeVisible(true)
            reservedTimer = ReservedTimer()
            updateReservedTime()
            reservedTimer?.sendEmptyMessageDelayed(0, 1000)
        }
        else {
            setTimerTimeVisible(false)
        }
    }

    @SuppressLint("HandlerLeak")
    inner class ReservedTimer() : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val nCurrentTime = ComTime.getCurrentTime()
            if(reservedStopTime <= nCurrentTime) {
                clearReservedTime()
                return
            }
            updateReservedTime()
            reservedTimer?.sendEmptyMessageDelayed(0, 1000)
        }
    }

    /**
     * Flags are rewritten only when a service instance exists; exactly the items whose id equals
     * PlayService.currentAppLinkId are marked. The adapter is redrawn in either case.
     */
    fun markSelectedLink() {
        if(PlayService.getInstance() != null) {
            val appLinkId = PlayService.currentAppLinkId
            playLinkArr.forEach {
                it.bSelected = false
                if(it.nAppLinkId == appLinkId) it.bSelected = true
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only the local value, the pending tick and the label are reset; this method does not write
     * AppPreference.
     */
    fun clearReservedTime() {
        reservedStopTime = 0
        reservedTimer?.removeMessages(0)
        setTimerTimeVisible(false)
    }

    //남은 예약 종료 시간을 시:분:초 로 표시
    fun updateReservedTime() {
        // Example: a remaining time of 3,723,000 ms gives hour 1, restTime 123,000, minute 2 and
        // second 3, which shows as "01:02:03". Nothing is drawn once the current time has passed
        // the stop time.
        val currentTime = ComTime.getCurrentTime()
        if(currentTime > reservedStopTime) return

        val remainTime = (reservedStopTime - currentTime).toInt()
        val timeMap = LinkedHashMap<String, Int>()
        val hour = remainTime / 3600000
        val restTime = remainTime - hour * 60 * 60 * 1000
        val minute = restTime / 60000
        val second = restTime % 60000 / 1000
        timeMap[StopTimeDialog.MAP_HOUR_KEY] = hour
        timeMap[StopTimeDialog.MAP_MINUTE_KEY] = minute
        timeMap[StopTimeDialog.MAP_SECOND_KEY] = second
        val resultMap = timeMap.toMap()
        binding.timerTimeTv.text = String.format("%02d:%02d:%02d",
            resultMap[StopTimeDialog.MAP_HOUR_KEY], resultMap[StopTimeDialog.MAP_MINUTE_KEY], resultMap[StopTimeDialog.MAP_SECOND_KEY])
        setTimerTimeVisible(true)
    }

    /**
     * For PENDING_LINK, MainActivity is started with PENDING_EXTRA set to TAG before finishing, so
     * leaving this screen goes to MainActivity; all other view types just finish.
     */
    fun closeActivity() {
        when(viewType) {
            PENDING_LINK -> {
                val intent = Intent(this, MainActivity::class.java).apply {
                    putExtra(SplashActivity.PENDING_EXTRA, TAG)
                }
                startActivity(intent)
                finish()
            }
            else -> {
                finish()
            }
        }
    }

    @SuppressLint("HandlerLeak")
    inner class TimeHandler() : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            overlapCheck = true
            removeMessages(0)
        }
    }

    val timeHandler = TimeHandler()

    /**
     * Guards against a second lyrics request while one is in flight. loadLyrics sets it, and both
     * the response and the failure callbacks clear it.
     */
    var lyricsRequesting = false

    /**
     * Read from EXTRA_VIEW_TYPE with a default of 0. A 0 matches none of the three constants, so
     * onCreate loads no list and closeActivity just finishes.
     */
    var viewType = 0
    /**
     * Null when nothing is selected or after the last item is deleted. It is set in onCreate and
     * in onPlayStateChange.
     */
    var currentLink: LinkVo? = null
    /**
     * Null when the server sent no body or an empty lyrics1; it is cleared again on every state-1
     * update.
     */
    var lyrics: NetResLyrics? = null

    // lambda 식 1회 기동 lazy로 선언
    private val stateReceiver: Lazy<StateReceiver> = lazy { StateReceiver() }
    /**
     * Created lazily, registered in onCreate before any early return and unregistered in
     * onDestroy. Each state it receives goes to onPlayStateChange.
     */
    inner class StateReceiver: PlayStateReceiver() {
        override fun onStateChanged(nState: Int) {
            // State changes are ignored while the list is empty, for example after the last item
            // was deleted or when PLAYBOX_CLICK found no service.
            if(playLinkArr.size != 0) {
                onPlayStateChange(nState)
            }
        }
    }

    /**
     * The adapter holds this same instance, so every add, remove or flag change must be followed
     * by notifyDataSetChanged. Its indices are the positions passed to PlayService.start.
     */
    val playLinkArr = LinkArray()
    var adapter: PlayLinkListAdapter? = null

    private val waitDialog = lazy { WaitDialog(this) }
    private var adsMgr: AdsMgr? = null                          //ads
    /**
     * Kept so toggleLyricsPanel shows the ad container again only if an ad had actually loaded.
     */
    private var nativeAdLoaded = false                          //Native Ad Loaded?
    /**
     * Kept so updatePlayButton can cancel the spinning icon on the next state update.
     */
    private var waitAnimation: Animation? = null                //Wait loading Animation
    /**
     * Start index within the filtered list, worked out in onCreate.
     */
    var currentPos = 0
    /**
     * Cleared and set again around the panel change in toggleLyricsPanel; the item click and
     * delete listeners return early while it is false.
     */
    var actionsEnabled = true

    // 광고 로드에 관한 리스너
    private val nativeAdsListener: NativeAdsListener = object : NativeAdsListener {
        override fun onNativeLoaded() {
            nativeAdLoaded = true
            binding.nativeAdsContainer.visibility = View.VISIBLE
            // The exposure is reported only after the container is made visible.
            adsMgr?.sendNativeExposure()
        }

        override fun onNativeFailToLoad(errorMessage: String) {
            nativeAdLoaded = false
            binding.nativeAdsContainer.visibility = View.GONE
        }
    }

    private val itemClickListener = object : OnItemClickListener {
        // lyricsExpansBtn is locked for 500 ms first, even when the click is then rejected for
        // lack of network or disabled actions.
        override fun onItemClickListener(position: Int) {
            binding.lyricsExpansBtn.isClickable = false
            //0.5초 동안 lyricsExpansBtn 클릭 방지
            Handler(Looper.getMainLooper()).postDelayed(LyricsButtonEnableRunnable(this@LinkPlayActivity), 500)

            if (!ComEtc.isNetworkConnected(this@LinkPlayActivity)) {
                Toast.makeText(this@LinkPlayActivity, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
                return
            }
            if (!actionsEnabled) return
            // isLoading is false when there is no service instance, so the first click starts the
            // service at the tapped position.
            val isLoading = PlayService.getInstance()?.run { state == 1 } ?: false
            if(!isLoading) {
                PlayService.start(this@LinkPlayActivity, PlayService.CMD_PLAY, position, this@LinkPlayActivity, playLinkArr)
            }
            else {
                Toast.makeText(this@LinkPlayActivity, getString(R.string.play_ready_msg), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val itemFavClickListener = object : OnItemFavClickListener {
        // The new flag is the opposite of item.bFav. It is passed with the item to
        // LinkPlayFavUpdate on an IO coroutine, and the favorites observer set in onCreate reacts
        // to the database change.
        override fun onItemFavClickListener(position: Int) {
            val item = playLinkArr[position]
            val bFav = !item.bFav

            CoroutineScope(Dispatchers.IO).launch {
                LinkPlayFavUpdate(this@LinkPlayActivity, item, bFav).invoke(this)
            }
        }
    }

    private val itemDeleteClickListener = object : OnItemClickListener {
        // Same 500 ms lock on lyricsExpansBtn as a play click, but with no network check, since
        // deleting is local.
        override fun onItemClickListener(position: Int) {
            binding.lyricsExpansBtn.isClickable = false
            //0.5초 동안 lyricsExpansBtn 클릭 방지
            Handler(Looper.getMainLooper()).postDelayed(LyricsButtonEnableRunnable(this@LinkPlayActivity), 500)

            if (!actionsEnabled) return
            deletePlayLink(this@LinkPlayActivity, position)
        }
    }

    /**
     * Works as a toggle. The response handler hides the lyrics view if lyricBtn is already active,
     * and otherwise shows the fetched lyrics or a no-data toast. The lyrics id is passed through
     * ComEncrypt.encodeText before the request.
     */
    fun loadLyrics() {
        val link = currentLink
        if(link == null) {
            Toast.makeText(this, getString(R.string.played_no_song_msg), Toast.LENGTH_SHORT).show()
            return
        }
        if(lyricsRequesting) {
            Toast.makeText(this, getString(R.string.lyrics_ready_msg), Toast.LENGTH_SHORT).show()
            return
        }
        lyricsRequesting = true
        RetrofitClient.getLyrics(this, ComEncrypt.encodeText(link.lyricsId.toString()), object : Callback<NetResLyrics> {
            override fun onResponse(call: Call<NetResLyrics>, response: Response<NetResLyrics>) {
                // response.body() is null for an unsuccessful response, which leads to the same
                // no-data toast as missing lyrics.
                lyrics = response.body()
                //Lyrics 가 없으면 NULL 로 설정
                if(lyrics?.lyrics1?.isEmpty() == true) {
                    lyrics = null
                }
                lyricsRequesting = false
                // The expanded panel is collapsed first, because toggleLyricsPanel returns at once
                // when lyricBtn is not active, and the next branch may deactivate it.
                if(binding.lyricsExpansBtn.isActivated && lyricsExpanded) {
                    toggleLyricsPanel()
                }
                if(binding.lyricBtn.isActivated) {
                    binding.lyricBtn.isActivated = !binding.lyricBtn.isActivated
                    binding.lyricBtn.setTextColor(ContextCompat.getColor(this@LinkPlayActivity, R.color.white_white_070))
                    binding.lyricsLl.visibility = View.GONE
                    binding.thumbIv.visibility = View.VISIBLE
                    binding.titleTv.visibility = View.VISIBLE
                    binding.groupNameTv.visibility = View.VISIBLE
                    binding.timeLl.visibility = View.VISIBLE
                } else {
                    if(lyrics == null){
                        Toast.makeText(this@LinkPlayActivity, getString(R.string.no_lyrics_data), Toast.LENGTH_SHORT).show()
                    } else {
                        binding.lyricBtn.isActivated = !binding.lyricBtn.isActivated
                        binding.lyricBtn.setBackgroundResource(R.drawable.lyrics_btn_selector)
                        binding.lyricBtn.setTextColor(ContextCompat.getColor(this@LinkPlayActivity, R.color.secondary_background))

                        // The text is padded with a blank line above and below.
                        binding.lyricsTv.text = " \n ${lyrics?.lyrics1} \n"
                        binding.lyricsLl.visibility = View.VISIBLE
                        binding.thumbIv.visibility = View.INVISIBLE
                        binding.titleTv.visibility = View.INVISIBLE
                        binding.groupNameTv.visibility = View.INVISIBLE
                        binding.timeLl.visibility = View.INVISIBLE
                        // Cleared so the next press of lyricsExpansBtn takes the expand branch of
                        // toggleLyricsPanel.
                        binding.lyricsExpansBtn.isActivated = false
                    }
                }
            }
            override fun onFailure(call: Call<NetResLyrics>, t: Throwable) {
                // lyricBtn and the visible views are left as they were; only the cached lyrics and
                // the request guard are reset.
                lyrics = null
                lyricsRequesting = false
                Toast.makeText(this@LinkPlayActivity, getString(R.string.no_lyrics_data), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private val playTimeListener = object : ExoPlayerManager.OnPlayTimeListener {
        override fun onPlayTime(time: Long) {
            // time is in seconds: for example 125 shows "2:05", and minutes are not wrapped into
            // hours.
            binding.currentTimeTv.text = String.format("%d:%02d", time / 60, time % 60)
        }
    }

    /**
     * True while lyrics fill the whole player area and the list panel height is 0.
     */
    private var lyricsExpanded = false
    /**
     * Measured from bottomView at the first layout in onCreate and used as the sliding panel's
     * collapsed height.
     */
    var collapsedPanelHeight = 0
    /**
     * Lyrics height when not expanded, worked out at the first layout of rootLl.
     */
    private var lyricsPanelHeight = 0
    /**
     * Level from 1 to 5 read from AppPreference; applyLyricsTextSize maps it to a size in sp.
     */
    var lyricsTextSize = 1

    fun scrollToCurrentLink() {
        // The last matching index is used, or 0 when currentLink is null or absent. That item is
        // scrolled to the top with no offset.
        var scrollPos = 0
        for(i in playLinkArr.indices) {
            if(currentLink?.nAppLinkId == playLinkArr[i].nAppLinkId) {
                scrollPos = i
            }
        }
        if(binding.recyclerview.layoutManager != null) {
            val layoutManager = binding.recyclerview.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(scrollPos, 0)
        }
    }

    /**
     * The time listener is registered under TAG on every call, so repeated calls re-register this
     * activity's listener. Glide shows the gray color while loading and on error, with 8 dp
     * rounded corners.
     */
    fun updateNowPlaying() {
        //현재 링크
        currentLink?.let {
            binding.titleTv.text = it.strTitle
            binding.groupNameTv.text = it.strGroupName
            binding.playTimeTv.text = it.strTime
            //이미지
            Glide.with(this)
                .load(it.strIcon)
                .transform(CenterCrop(), RoundedCorners(ComEtc.dpToPx(this, 8)))
                .error(R.color.gray_gray_light)
                .placeholder(R.color.gray_gray_light)
                .into(binding.thumbIv)
        }
        if(PlayService.getInstance() != null) {
            PlayService.getInstance()?.exoPlayerManager?.setOnPlayTimeChangeListener(playTimeListener, TAG)
        }
    }

    /**
     * Any running wait animation is cancelled first. States 0, 2 and 4 show play, 3 shows pause, 1
     * shows a spinning loading icon and 5 opens SystemCheckDialog; other values leave the icon
     * unchanged.
     */
    fun updatePlayButton(nPlayServiceState: Int) {
        waitAnimation?.cancel()
        waitAnimation = null
        when(nPlayServiceState) {
            0, 2, 4 -> {
                binding.playBtn.setImageResource(R.drawable.ic_play_large)
            }
            3 -> {
                binding.playBtn.setImageResource(R.drawable.ic_pause_large)
            }
            1 -> {
                binding.playBtn.setImageResource(R.drawable.ic_loading_large)
                waitAnimation = AnimationUtils.loadAnimation(this,R.anim.wait_play)
                binding.playBtn.startAnimation(waitAnimation)

                // lyrics are dropped for the new item, and loadLyrics is called while lyricBtn is
                // active. Its response sees the active button and returns to the artwork view.
                lyrics = null
                if(binding.lyricBtn.isActivated) {
                    loadLyrics()
                }
                // This still runs with lyricBtn active, because loadLyrics only answers later;
                // that is what lets toggleLyricsPanel collapse the expanded panel.
                if(binding.lyricsExpansBtn.isActivated && lyricsExpanded) {
                    toggleLyricsPanel()
                }

                //현재 Link 가 Panel Collapse 된 상태 Index 로 자동 위치 이동
                if(binding.slidingPanel.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    scrollToCurrentLink()
                }
                //전체 리스트에서 선택된 아이템을 선택 표시한다.
                markSelectedLink()
                //Lyrics 의 위치는 Scroll Top 으로 이동한다.
                binding.lyricsScrollView.scrollTo(0, binding.lyricsFl.top)
            }
            5 -> {
                val dlg: BaseDialog = SystemCheckDialog(this)
                dlg.setOnDialogResult(LinkPlayActivityShowSystemCheckDialogClosure(this))
                dlg.show()
            }
        }
    }

    fun onPlayStateChange(nState: Int) {
        // appLinkId stays -1 when no service instance exists, and then no item is chosen as
        // current. Matching items are flagged selected, but other flags are cleared only by
        // markSelectedLink.
        var appLinkId = -1
        if(PlayService.getInstance() != null) {
            appLinkId = PlayService.currentAppLinkId
            PlayService.getInstance()?.exoPlayerManager?.exoPlayer?.let {
                binding.playProgressBar.player = it
            }
        }
        //Service 에서 재생할 아이템이 있고, Index 가 유효한 경우(재생 목록에 있는 경우는 Index 가 -1 이 될 수 있다)
        if(appLinkId != -1) {
            playLinkArr.forEach {
                if(it.nAppLinkId == appLinkId) {
                    currentLink = it
                    it.bSelected = true
                }
            }
        }
        updateNowPlaying()
        updatePlayButton(nState)
    }

    /**
     * binding is inflated before anything reads it, and mJob and db are set before any coroutine
     * or database call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityLinkPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mJob = Job()
        db = AppDatabase.getInstance(this)!!

        viewType = intent.getIntExtra(EXTRA_VIEW_TYPE, 0)

        applyLyricsTextSize()

        //광고 생성
        val builder = Builder(this)
            .addXwLogMode(false)
            .addNativeLayout(R.layout.ad_native_admop_medium, R.layout.ad_native_cauly_medium, R.layout.ad_native_facebook_medium, R.layout.ad_native_wad_medium)
            .addAdsNativeListener(nativeAdsListener)
        adsMgr = AdsMobile.getAdsMgr(builder)
        adsMgr?.loadNative(binding.nativeAdsContainer, AdsMobile.getPlayNativeData())

        //Action Start
        stateReceiver.value.registerReceiver(this)

        when(viewType) {
            SELECT_PLAY -> {
                //송신 관련 Activity 내에서 Global 객체 사용
                (application as MyApp).getPlayLink(playLinkArr)
                playLinkArr.renumber()

                // With an empty list the screen closes at once. The receiver is already
                // registered, so onDestroy still has something to unregister.
                if(playLinkArr.isEmpty()) {
                    closeActivity()
                    return
                }
                currentPos = intent.getIntExtra(EXTRA_START_POS, 0)
                // currentLink is taken from the unfiltered list, and its index is looked up again
                // after filtering. Example: [A of type 99, B, C] with start 2 picks C; after
                // removal the list is [B, C] and currentPos becomes 1.
                currentLink = playLinkArr[currentPos]

                //재생 타입이 98, 99, 100 인 것은 제거한다.
                playLinkArr.apply {
                    val each = iterator()
                    while(each.hasNext()) {
                        val next = each.next()
                        if(next.nPlayType == 98 || next.nPlayType == 99 || next.nPlayType == 100) {
                            each.remove()
                        }
                    }
                }

                //Activity 가 전달 받은 리스트에서 지금 재생 Item 의 Position 이 다를 수 있다.
                for((i, t) in playLinkArr.withIndex()) {
                    if(currentLink?.nAppLinkId == t.nAppLinkId) {
                        currentPos = i
                        break
                    }
                }
                //현재 플레이 상태
                updateNowPlaying()
                //Service 실행 시키기
                PlayService.start(this, PlayService.CMD_PLAY, currentPos, this, playLinkArr)
            }
            // The activity list is rebuilt from copy() of each service item, and the current link
            // comes from service.playLinkVo. The button, selection and progress bar are synced to
            // the service's present state.
            PLAYBOX_CLICK, PENDING_LINK -> {
                //이미 재생이 진행중이다.
                PlayService.getInstance()?.let { service ->
                    service.playLinkArr?.let {
                        it.forEach {
                            playLinkArr.add(it.copy())
                        }
                    }
                    currentLink = service.playLinkVo?.copy()
                    //현재 플레이 상태
                    updateNowPlaying()
                    //버튼 상태 표시
                    updatePlayButton(service.state)
                    markSelectedLink()
                    service.exoPlayerManager?.exoPlayer?.let {
                        binding.playProgressBar.player = it
                    }
                }
            }
        }

        //RecyclerView 설정
        adapter = PlayLinkListAdapter(this, playLinkArr, itemClickListener, itemFavClickListener, itemDeleteClickListener)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        binding.recyclerview.addItemDecoration(dividerItemDecoration)

        //현재 Link 가 Panel Collapse 된 상태 Index 로 자동 위치 이동
        scrollToCurrentLink()

        // The favorites query is observed with this activity as lifecycle owner, so updates stop
        // when the activity is destroyed.
        db.getFavoriteAll().observe(this, LinkPlayFavoriteObserver(this))

        //Event Handler 설정
        binding.backBtn.setOnClickListener(LinkPlayCloseOrInquiryClickListener(this, 0))             //Close
        binding.lyricBtn.setOnClickListener(LyricsOrSystemCheckClickListener(this, 0))                   //Lyric btn
        binding.zoomInBtn.setOnClickListener(LyricsSizeUpOrFavoritePlayClickListener(this, 0))       //Lyrics 크기 증가
        binding.zoomOutBtn.setOnClickListener(LyricsSizeDownOrPrevClickListener(this, 0))            //Lyrics 크기 감소
        binding.lyricsExpansBtn.setOnClickListener(LyricsPanelOrNextClickListener(this, 0))                //더 보기 btn
        binding.timerBtn.setOnClickListener(StopTimerOrPlayBoxClickListener(this, 0)) //종료 시간 btn
        binding.prevBtn.setOnClickListener(LinkPlayPrevListener(this))
        binding.nextBtn.setOnClickListener(LinkPlayNextListener(this))
        binding.playBtn.setOnClickListener(PlayOrSearchClickListener(this, 0))
        binding.repeatBtn.setOnClickListener(RepeatModeOrKakaoShareClickListener(this, 0))
        binding.shuffleBtn.setOnClickListener(ShuffleModeOrInquiryClickListener(this, 0))
        //예약 종료 표시
        initReservedTimer()

        //Shuffle Button
        AppPreference.readPlayRandom(this).apply {
            if(this) {
                binding.shuffleBtn.setImageResource(R.drawable.ic_shuffle_on)
            }
            else {
                binding.shuffleBtn.setImageResource(R.drawable.ic_shuffle_off)
            }
        }
        //Repeat Button
        AppPreference.readPlayRepeat(this).apply {
            // 1 shows repeat-one and 2 shows repeat-all; any other value keeps the icon from the
            // layout.
            if(this == 1) {
                binding.repeatBtn.setImageResource(R.drawable.ic_repeat_one)
            }
            else if(this == 2) {
                binding.repeatBtn.setImageResource(R.drawable.ic_repeat_all)
            }
        }

        //플레이어 영역 높이 설정
        binding.slidingPanel.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            // Runs once: bottomView's measured height becomes the collapsed panel height, and
            // bottomView is then hidden; collapsedPanelHeight is 0 until then.
            override fun onGlobalLayout() {
                collapsedPanelHeight = binding.bottomView.height
                binding.slidingPanel.panelHeight = collapsedPanelHeight
                binding.bottomView.visibility = View.GONE
                //remove listener
                binding.slidingPanel.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        //Lyrics Layout 높이 설정
        binding.rootLl.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                val lyricsLayoutParams = binding.lyricsLl.layoutParams
                val songInfoHeight = binding.songInfoLl.height
                val controlHeight = binding.controlLl.height

                // Example: a song info height of 900 px with a control height of 300 and an ad
                // height of 150 gives a lyrics height of 450 px. The ad height is whatever it
                // measures at this first layout.
                lyricsPanelHeight = songInfoHeight - (controlHeight + binding.nativeAdsContainer.height)
                lyricsLayoutParams.height = lyricsPanelHeight
                binding.lyricsLl.layoutParams = lyricsLayoutParams
                binding.rootLl.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onBackPressed() {
        // Back first collapses an expanded list panel and only closes the screen when the panel is
        // not expanded.
        if(binding.slidingPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            return
        }
        closeActivity()
    }

    /**
     * Cancels the coroutine job, releases the ads manager, unregisters the state receiver and
     * stops the countdown so no tick reaches a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
        adsMgr?.onDestroy()
        stateReceiver.value.unregisterReceiver(this)

        reservedTimer?.removeMessages(0)
        reservedTimer = null
    }

    override fun onPause() {
        super.onPause()
        adsMgr?.onPause()
    }

    override fun onResume() {
        super.onResume()
        adsMgr?.onResume()
    }

    /**
     * Switches lyrics between filling the player area and their normal height, and only while
     * lyrics are shown. Expanding needs the panel at collapsedPanelHeight; it hides the controls
     * and the ad and sets the panel height to 0. Collapsing needs a panel height of 0, restores
     * lyricsPanelHeight and the controls, and shows the ad only if one had loaded.
     */
    fun toggleLyricsPanel() {
        if(!binding.lyricBtn.isActivated) return

        if(!binding.lyricsExpansBtn.isActivated && !lyricsExpanded) {    //1. 더보기 버튼 누름 && 가사 새로운 가사 패널 열림 상태 X → 슬라이딩 엎 시도
            if(binding.slidingPanel.panelHeight != collapsedPanelHeight) return //if(슬라이딩 업 아닌 상태) return
            val controlLlLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            val lyricsLlLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            binding.controlLl.visibility = View.GONE
            if(binding.nativeAdsContainer.visibility == View.VISIBLE) { binding.nativeAdsContainer.visibility = View.GONE } //네이티브 광고 on → off
            binding.lyricsLl.layoutParams = controlLlLayoutParams
            binding.lyricsFl.layoutParams = lyricsLlLayoutParams
        } else if(lyricsExpanded) {                                       //2. 가사 패널 상태 접근
            if(binding.slidingPanel.panelHeight != 0) return               //if(패널 열림 상태 아닌 상태) return
            val lyricsPanelLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, lyricsPanelHeight)
            val lyricsFlLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            binding.controlLl.visibility = View.VISIBLE
            if(nativeAdLoaded) { binding.nativeAdsContainer.visibility = View.VISIBLE }//네이티브 광고 off → on
            binding.lyricsLl.layoutParams = lyricsPanelLayoutParams
            binding.lyricsFl.layoutParams = lyricsFlLayoutParams
        } else {
            return
        }

        // Touch, drag, the list and the other actions are disabled and then enabled again further
        // down in this same call.
        binding.lyricsExpansBtn.isActivated = !binding.lyricsExpansBtn.isActivated
        binding.slidingPanel.isTouchEnabled = false   //1. 터치 비활성화
        binding.slidingPanel.isEnabled = false        //2. 드래그(swipe) 비활성화
        binding.recyclerview.isEnabled = false        //3. recyclerview 비활성화
        actionsEnabled = false                        //4. 기타 액션 비활성화

        if(lyricsExpanded) {
            if(binding.slidingPanel.panelHeight == 0) {
                binding.slidingPanel.panelHeight = collapsedPanelHeight
            }
            lyricsExpanded = false
        } else {
            if(binding.slidingPanel.panelHeight == collapsedPanelHeight) {
                binding.slidingPanel.panelHeight = 0
            }
            lyricsExpanded = true
        }
        binding.slidingPanel.isTouchEnabled = true
        binding.slidingPanel.isEnabled = true
        binding.recyclerview.isEnabled = true
        actionsEnabled = true
    }

    /**
     * Levels 1 to 5 give 18, 23, 28, 33 and 38 sp, a 5 sp step each. Any other stored value leaves
     * the current size, though lyricsTextSize still takes the stored value.
     */
    fun applyLyricsTextSize() {
        lyricsTextSize = AppPreference.readLyricsTextSize(this)
        when (lyricsTextSize) {
            1 -> binding.lyricsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            2 -> binding.lyricsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
            3 -> binding.lyricsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            4 -> binding.lyricsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33f)
            5 -> binding.lyricsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38f)
        }
    }
}
