/*
 * Shows the links of one group, lets the user open a link in LinkPlayActivity (sometimes after an
 * interstitial ad), toggles favorites, and mirrors the shared PlayService in a bottom play box.
 * openGroupLinkActivity puts the group and the whole link array on MyApp. onCreate reads them
 * back, keeps the links with the group's id, and binds that list to the adapter. Play state
 * reaches the screen in two ways: once in onCreate, then through StateReceiver broadcasts. Both
 * set currentLink and refresh the play box and button. Every ad callback path except a successful
 * load ends in doRealPlay.
 */
package com.pelsatia.enka.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelsatia.enka.R
import com.pelsatia.enka.broadcast.PlayStateReceiver
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.database.AppDatabase
import com.pelsatia.enka.databinding.ActivityGroupLinkBinding
import com.pelsatia.enka.databinding.PlayBoxBinding
import com.pelsatia.enka.global.MyApp
import com.pelsatia.enka.lib.ExoPlayerManager
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.listener.OnItemFavClickListener
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.dataVo.LinkGroupVo
import com.pelsatia.enka.model.dataVo.LinkVo
import com.pelsatia.enka.preference.AdPreference
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.adapter.LinkListAdapter
import com.pelsatia.enka.view.dialog.WaitDialog
import com.lorratix.adfactory.AdsMgr
import com.lorratix.adfactory.AdsMobile
import com.lorratix.adfactory.Builder
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupLinkActivity : AppCompatActivity() {
    companion object {
        val TAG = "GroupLinkActivity"

        /**
         * Data travels through MyApp, not intent extras. setGroupLink and setPlayLink must run
         * before startActivity, because onCreate reads groupVo and getPlayLink, and it finishes
         * the screen when no group is set.
         */
        fun openGroupLinkActivity(act: Activity, groupVo: LinkGroupVo, wholeLinkArr: LinkArray) {
            val intent = Intent(act, GroupLinkActivity::class.java)
            val app = act.application as MyApp
            app.setGroupLink(groupVo)
            app.setPlayLink(wholeLinkArr)
            act.startActivity(intent)
        }
    }

    /**
     * Lazy, so the instance that onCreate registers is the same one onDestroy unregisters.
     */
    private val stateReceiver by lazy { StateReceiver() }
    val waitDialog by lazy { WaitDialog(this) }
    lateinit var binding: ActivityGroupLinkBinding
    var playBoxBinding: PlayBoxBinding? = null

    lateinit var db: AppDatabase
    /**
     * A copy of the allLinks entry whose nAppLinkId equals PlayService.currentAppLinkId.
     * refreshPlayBox sets it to null whenever the service instance is absent.
     */
    var currentLink: LinkVo? = null
    /**
     * Index into groupLinks of the last tapped row, kept so doRealPlay can open it after the
     * asynchronous ad flow ends.
     */
    var selectedPosition = 0
    /**
     * Held only so updatePlayButtonState can cancel the loading spin before it sets another icon.
     */
    var playAnimation: Animation? = null
    var adapter: LinkListAdapter? = null
    var interstitialAdsMgr: AdsMgr? = null
    var bannerAdsMgr: AdsMgr? = null
    val groupLinkVo = LinkGroupVo()
    val allLinks = LinkArray()
    /**
     * Positions from the adapter's click callbacks index this filtered, sorted list, not allLinks.
     */
    val groupLinks = LinkArray()
    var isSelectAll = true

    inner class StateReceiver : PlayStateReceiver() {
        override fun onStateChanged(nState: Int) {
            // The exoPlayer is bound again on each broadcast, and currentLink is resolved again,
            // before the box and button are redrawn.
            if (null != PlayService.instance) {
                if (null != PlayService.instance?.exoPlayerManager?.exoPlayer)
                    playBoxBinding?.playProgressBar?.setPlayer(PlayService.instance?.exoPlayerManager?.exoPlayer!!)
                val appLinkId = PlayService.currentAppLinkId
                // The loop does not break, so if ids repeat, the last matching entry wins.
                for (vo in allLinks) {
                    if (vo.nAppLinkId == appLinkId) {
                        currentLink = vo.copy()
                    }
                }
            }
            refreshPlayBox()
            updatePlayButtonState(nState)
        }
    }

    // 전면 광고 리스너
    private val adsPopupListener = object : InterstitialAdsListener {
        // A loaded ad is shown at once, and playback then waits for onInterstitialClose or
        // onInterstitialCauly.
        override fun onInterstitialLoaded(adsKey: String) {
            waitDialog.dismiss()
            interstitialAdsMgr?.showInterstitial()
        }

        // A failure to load or to show never blocks the user; the tapped link opens directly.
        override fun onInterstitialFailToLoad(errorMessage: String) {
            waitDialog.dismiss()
            doRealPlay()
        }

        override fun onInterstitialFailToShow(errorMessage: String) {
            waitDialog.dismiss()
            doRealPlay()
        }

        override fun onInterstitialOpend() {
        }

        override fun onInterstitialCauly() {
            // Storing the time restarts the ad interval. The manager is destroyed and cleared so
            // the next expired click builds a new one.
            AdPreference.writeLastPopupTime(this@GroupLinkActivity, ComTime.getCurrentTime())

            interstitialAdsMgr?.onDestroy()
            interstitialAdsMgr = null
            doRealPlay()
        }

        override fun onInterstitialClose() {
            AdPreference.writeLastPopupTime(this@GroupLinkActivity, ComTime.getCurrentTime())

            interstitialAdsMgr?.onDestroy()
            interstitialAdsMgr = null
            doRealPlay()
        }
    }

    // 아이템 온 클릭 리스너
    private val onItemClickListener = object : OnItemClickListener {
        override fun onItemClickListener(position: Int) {
            // With no network, the tap ends here with a toast; no ad is loaded and no player
            // opens.
            if (!ComEtc.isNetworkConnected(this@GroupLinkActivity)) {
                Toast.makeText(this@GroupLinkActivity, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
                return
            }

            //--------------------------------------------------
            // 전면 광고 정보 구성
            // 이전 광고를 표시한 후, 지정된 시간(interval)이 지났으면 광고를 로딩한다.
            //--------------------------------------------------
            val interval = AdsMobile.getSpInterval().toLong() * 1000
            val lastPopupTime = AdPreference.readLastPopupTime(this@GroupLinkActivity)
            val isExpired = ComTime.isExpired(this@GroupLinkActivity, lastPopupTime, interval)
            // Set before branching so that a later doRealPlay from an ad callback opens this same
            // row.
            selectedPosition = position
            // An interval of zero or less turns ads off, and the link opens straight away.
            if (interval <= 0) LinkPlayActivity.selectPlayOpenLinkPlayActivity(this@GroupLinkActivity, groupLinks, selectedPosition, LinkPlayActivity.SELECT_PLAY)
            else {
                // 만료되었으면 새로운 광고 로딩
                if (isExpired) {
                    // The dialog covers the load; onInterstitialLoaded and both failure callbacks
                    // dismiss it.
                    waitDialog.show()
                    // Any earlier manager is destroyed before the new one replaces it.
                    interstitialAdsMgr?.onDestroy()
                    interstitialAdsMgr = null

                    interstitialAdsMgr = AdsMobile.getAdsMgr(
                        Builder(this@GroupLinkActivity).addXwLogMode(false).addAdsPopupListener(
                            adsPopupListener
                        )
                    )
                    interstitialAdsMgr?.loadInterstitial(AdsMobile.getPlayPopupData())
                } else {
                    LinkPlayActivity.selectPlayOpenLinkPlayActivity(this@GroupLinkActivity, groupLinks, selectedPosition, LinkPlayActivity.SELECT_PLAY)
                }
            }
        }
    }
    // 아이템 즐겨찾기 클릭 리스너
    private val onItemFavClickListener = object : OnItemFavClickListener {
        override fun onItemFavClickListener(position: Int) {
            // The new flag is computed on the main thread before the IO coroutine starts.
            // item.bFav is not changed here; the shown flag changes only through the favorites
            // observer in onCreate.
            val item = groupLinks.get(position)
            val newFavFlag = !item.bFav
            CoroutineScope(Dispatchers.IO).launch {
                GroupLinkFavUpdate(this@GroupLinkActivity, item, newFavFlag)(this)
            }
        }
    }

    private fun doRealPlay() {
        LinkPlayActivity.selectPlayOpenLinkPlayActivity(this, groupLinks, selectedPosition, LinkPlayActivity.SELECT_PLAY)
    }

    // 재생 상태에 따른 재생 버튼 아이콘 변경
    private fun updatePlayButtonState(nState: Int) {
        // The running spin is cancelled first, so it stays active only while the state is 1.
        if (null != playAnimation) {
            playAnimation!!.cancel()
            playAnimation = null
        }

        // States 0, 2 and 4 show the play icon, 1 shows a spinning loading icon, and 3 shows
        // pause. Any other value leaves the icon as it was.
        when(nState) {
            0 -> {
                playBoxBinding?.playBtn?.setImageResource(R.drawable.ic_play_playbar)
            }
            1 -> {
                playBoxBinding?.let {
                    it.playBtn.setImageResource(R.drawable.ic_loading_playbar)
                    val animation = AnimationUtils.loadAnimation(this, R.anim.wait_play)
                    playAnimation = animation
                    it.playBtn.startAnimation(animation)
                }
            }
            3 -> {
                playBoxBinding?.playBtn?.setImageResource(R.drawable.ic_pause_playbar)
            }
            2, 4 -> {
                playBoxBinding?.playBtn?.setImageResource(R.drawable.ic_play_playbar)
            }
        }
    }
    // 재생 시간 변경 콜백
    val onPlayTimeListener = object : ExoPlayerManager.OnPlayTimeListener {
        override fun onPlayTime(time: Long) {
            // time is treated as seconds: 125 gives "2:05". Minutes do not roll into hours, so
            // 3725 gives "62:05".
            val strPlayTime = String.format("%d:%02d", (time) / 60, (time) % 60)
            playBoxBinding?.currentTimeTv?.text = strPlayTime
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playBoxBinding = binding.bottomPlayBox
        stateReceiver.registerReceiver(this)

        // The !! throws if getInstance returns null.
        db = AppDatabase.getInstance(this)!!

        allLinks.clear()
        (application as MyApp).getPlayLink(allLinks)

        //-----------------------------
        // - 그룹 정보 설정
        //-----------------------------
        val group = (application as MyApp).groupVo
        if (null == group) {
            // finish() does not end this method. The code below still runs, with groupLinks empty.
            finish()
        } else {
            groupLinkVo.set(group)
            for (vo in allLinks) {
                if (vo.nGroupId == groupLinkVo.nId)  groupLinks.add(vo)
            }

            groupLinks.sort()
            // renumber runs after sort, so whatever it assigns follows the sorted order.
            groupLinks.renumber()
            binding.titleTv.text = groupLinkVo.strName
        }

        //-----------------------------
        // - 메인 화면 설정
        //-----------------------------
        adapter = LinkListAdapter(this, groupLinks, onItemClickListener, onItemFavClickListener)
        binding.groupLinkRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.groupLinkRecyclerview.adapter = adapter
        adapter?.notifyDataSetChanged()


        //-----------------------------
        // - 즐겨찾기 관련
        //-----------------------------
        db.getFavoriteAll().observe(this) { favList ->
            for (vo in groupLinks) vo.bFav = favList.any { it.nAppLinkId == vo.nAppLinkId && it.favorite == 1 }
            adapter?.notifyDataSetChanged()
        }

        //-----------------------------
        // - 기능 버튼 리스너 등록
        //-----------------------------
        binding.backBtn.setOnClickListener { finish() }
        playBoxBinding?.let {
            it.playBtn.setOnClickListener {
                PlayService.instance?.onBtnPlay()
            }
            it.prevBtn.setOnClickListener {
                PlayService.instance?.onBtnPrev()
            }
            it.nextBtn.setOnClickListener {
                PlayService.instance?.onBtnNext()
            }
        }
        playBoxBinding?.root?.setOnClickListener {
            // Tapping the box reopens the player at the current link's position in this group.
            // Nothing happens when there is no current link, or when the link is not in groupLinks
            // (index -1).
            val link = currentLink ?: return@setOnClickListener
            val position = groupLinks.indexOfFirst { vo -> vo.nAppLinkId == link.nAppLinkId }
            if (position >= 0) LinkPlayActivity.selectPlayOpenLinkPlayActivity(this, groupLinks, position, LinkPlayActivity.SELECT_PLAY)
        }


        //--------------------------------------------------
        // 배너 광고 정보 구성
        //--------------------------------------------------
        val spotAdsListener = object : BannerAdsListener {
            override fun onBannerLoaded() {
                // The banner area becomes visible only after a load succeeds and is hidden on
                // failure.
                binding.bannerLayout.visibility = View.VISIBLE
            }

            override fun onBannerFailToLoad(errorMessage: String) {
                binding.bannerLayout.visibility = View.GONE
            }
        }

        val builder = Builder(this).addXwLogMode(false).addAdsBannerListener(spotAdsListener)
        bannerAdsMgr = AdsMobile.getAdsMgr(builder)
        bannerAdsMgr?.loadBanner(binding.bannerLayout, AdsMobile.getETCBannerData())

        //-----------------------------
        // 서비스 관련 부분
        //-----------------------------
        if (null != PlayService.instance) {
            if (null != PlayService.instance?.exoPlayerManager?.exoPlayer)
                playBoxBinding?.playProgressBar?.setPlayer(PlayService.instance?.exoPlayerManager?.exoPlayer!!)

            val appLinkId = PlayService.currentAppLinkId
            for (vo in allLinks) {
                if (vo.nAppLinkId == appLinkId) {
                    currentLink = vo.copy()
                }
            }
            updatePlayButtonState(PlayService.instance!!.state)
        }
        refreshPlayBox()
    }


    override fun onDestroy() {
        // The receiver is unregistered before the ad managers are destroyed. Both managers may
        // still be null here.
        stateReceiver.unregisterReceiver(this)
        interstitialAdsMgr?.onDestroy()
        bannerAdsMgr?.onDestroy()
        super.onDestroy()
    }
    override fun onPause() {
        interstitialAdsMgr?.onPause()
        bannerAdsMgr?.onPause()
        super.onPause()
    }
    override fun onResume() {
        interstitialAdsMgr?.onResume()
        bannerAdsMgr?.onResume()
        super.onResume()
    }

    //-----------------------------------------
// 재생 상태 대한 대처
//-----------------------------------------
    private fun refreshPlayBox() {
        // With no service, the box shows the guide text and hides the progress row and group name.
        if (null == PlayService.instance) {
            currentLink = null
            if (null != playBoxBinding) {
                playBoxBinding?.playProgressLl?.visibility = View.GONE
                playBoxBinding?.groupNameTv?.visibility = View.GONE
                playBoxBinding?.titleTv?.text = getString(R.string.play_guide)
            }
        } else {
            // With a service but no current link, the box keeps whatever it showed before.
            if (null != currentLink) {
                playBoxBinding?.playProgressLl?.visibility = View.VISIBLE
                playBoxBinding?.groupNameTv?.visibility = View.VISIBLE
                playBoxBinding?.titleTv?.text = currentLink?.strTitle
                playBoxBinding?.groupNameTv?.text = currentLink?.strGroupName
                playBoxBinding?.playTimeTv?.text = currentLink?.strTime
            }
        }
        if (null != PlayService.instance) {
            // The time listener is registered under TAG on every refresh, so onPlayTimeListener
            // keeps updating currentTimeTv.
            PlayService.instance!!.exoPlayerManager?.setOnPlayTimeChangeListener(onPlayTimeListener, TAG)
        }
    }
}
