/*
 * Runs a search screen over the app's full link list and starts playback of a chosen result,
 * sometimes after an interstitial ad. The list reaches the screen through MyApp:
 * openSearchActivity stores it, onCreate copies it into wholeLinkArr, and performSearch filters it
 * in place into searchResultArr, which is the list the adapter shows. An item click goes to
 * playSelected, which either opens LinkPlayActivity at once or loads an interstitial whose
 * listener later calls doRealPlay with the saved selectedPosition. A bottom play box mirrors
 * PlayService: onCreate and StateReceiver callbacks look up the playing link by app link id, then
 * refreshPlayBox fills the text and updatePlayButton swaps the button icon.
 */
package com.pelsatia.enka.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelsatia.enka.R
import com.pelsatia.enka.broadcast.PlayStateReceiver
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.database.AppDatabase
import com.pelsatia.enka.databinding.ActivitySearchBinding
import com.pelsatia.enka.databinding.PlayBoxBinding
import com.pelsatia.enka.global.MyApp
import com.pelsatia.enka.lib.ExoPlayerManager
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.listener.OnItemFavClickListener
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.dataVo.LinkVo
import com.pelsatia.enka.preference.AdPreference
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.adapter.LinkListAdapter
import com.pelsatia.enka.view.dialog.WaitDialog
import com.lorratix.adfactory.AdsMgr
import com.lorratix.adfactory.AdsMobile
import com.lorratix.adfactory.Builder
import com.lorratix.adfactory.listener.InterstitialAdsListener

import app.listener.SearchEditorActionListener
import app.listener.SearchFavoriteObserver
import app.listener.SearchFinishClickListener
import app.listener.SearchNextOrPopupClickListener
import app.listener.SearchPlayBoxClickListener
import app.listener.SearchPlayClickListener
import app.listener.SearchPrevClickListener
import app.listener.SearchStartClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchActivity : AppCompatActivity() {
    companion object {
        val TAG = "SearchActivity"

        /**
         * The array must be stored on the application before startActivity, because onCreate of
         * the new screen reads it back with app.getLink and has no other source for the list.
         */
        fun openSearchActivity(act: Activity, wholeLinkArr: LinkArray) {
            val intent = Intent(act, SearchActivity::class.java)

            // LinkArray 는 application 을 통해 전달한다
            val app = act.application as MyApp
            app.setLink(wholeLinkArr)

            act.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate and read with !! everywhere, so any use before onCreate would throw.
     */
    private var binding: ActivitySearchBinding? = null

    /**
     * Set in onCreate from AppDatabase.getInstance, with a null result forced to throw there.
     */
    lateinit var db: AppDatabase

    // ad mobile
    var interstitialAdsMgr: AdsMgr? = null
    /**
     * The banner manager is created once in onCreate, while the interstitial manager is rebuilt
     * for each ad popup in playSelected and destroyed and nulled once that ad closes.
     */
    var bannerAdsMgr: AdsMgr? = null

    // bottom-play box
    private var playBoxBinding: PlayBoxBinding? = null
    private var playBtnAnimation: Animation? = null

    // play 박스에서 표시하려는 현재 재생중이던 링크 정보
    var currentLink: LinkVo? = null
    /**
     * Index into searchResultArr that doRealPlay reads after the ad callbacks finish.
     */
    var selectedPosition = 0                // 선택된 링크 아이템 위치 (Ads Popup 표시후 return 용)
    var linkListAdapter: LinkListAdapter? = null

    val wholeLinkArr = LinkArray()
    /**
     * The adapter holds this same object, so results are changed in place and the adapter is
     * notified rather than handed a new list.
     */
    val searchResultArr = LinkArray()

    /**
     * Created lazily, registered in onCreate and unregistered in onDestroy.
     */
    private val stateReceiver: StateReceiver by lazy {
        StateReceiver()
    }

    var isSelectAll = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        playBoxBinding = binding!!.bottomPlayBox

        // Registered before the play box is set up, so state messages from PlayService reach
        // onPlayStateChange while this screen exists.
        stateReceiver.registerReceiver(this)
        db = AppDatabase.getInstance(this)!!

        // banner ads
        var bannerAdsListener = MainActivityLoadMainBannerBuilderClosure(binding!!.bannerLayout)
        var bannerViewGroup = binding!!.bannerLayout
        var bannerBuilder = Builder(this).addXwLogMode(false).addAdsBannerListener(bannerAdsListener)
        // The banner is loaded into bannerLayout with the ETC banner data; its manager then
        // follows the activity's pause, resume and destroy calls.
        bannerAdsMgr = AdsMobile.getAdsMgr(bannerBuilder)
        bannerAdsMgr?.loadBanner(bannerViewGroup, AdsMobile.getETCBannerData())

        // Each control delegates to a listener class that receives this activity.
        binding!!.backBtn.setOnClickListener(SearchFinishClickListener(this))
        binding!!.searchBtn.setOnClickListener(SearchStartClickListener(this))

        // bottom-play-box btn listener
        playBoxBinding?.playBtn?.setOnClickListener(SearchPlayClickListener(this))
        playBoxBinding?.prevBtn?.setOnClickListener(SearchPrevClickListener(this))
        playBoxBinding?.nextBtn?.setOnClickListener(SearchNextOrPopupClickListener(this, 0))
        playBoxBinding?.root?.setOnClickListener(SearchPlayBoxClickListener(this, 0))

        // The field takes focus but the soft keyboard is hidden right away, so the screen opens
        // without the keyboard covering the list.
        binding!!.searchEditTv.requestFocus()
        val inputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding!!.searchEditTv.windowToken, 0)
        binding!!.searchEditTv.setOnEditorActionListener(editorActionListener)
        binding!!.searchEditTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // At this point searchResultArr is still empty, because wholeLinkArr is loaded a few lines
        // below.
        linkListAdapter = LinkListAdapter(this, searchResultArr, onItemClickListener, onItemFavClickListener)
        binding!!.linkRecyclerview.layoutManager = LinearLayoutManager(this)
        binding!!.linkRecyclerview.adapter = linkListAdapter
        binding!!.linkRecyclerview.adapter?.notifyDataSetChanged()

        // The observer is tied to this activity's lifecycle, so it stops receiving updates when
        // the screen is destroyed.
        db.getFavoriteAll().observe(this, SearchFavoriteObserver(this))

        // The list is cleared before it is filled from the application, so the links are not added
        // twice, then renumbered.
        wholeLinkArr.clear()

        val app = application as MyApp
        app.getLink(wholeLinkArr)
        wholeLinkArr.renumber()

        // Play service 가 동작중이었다면 PlayBox Progressbar 가 ExoPlayerManager 에 연결한다
        if (PlayService.instance != null) {
            PlayService.instance?.exoPlayerManager?.exoPlayer
                ?.let { playBoxBinding?.playProgressBar?.setPlayer(it) }

            // 서비스에 재생중인 링크가 있다면 갱신한다
            val appLinkId = PlayService.currentAppLinkId
            // The loop does not break, so the last link with a matching nAppLinkId wins; with no
            // match currentLink keeps its earlier value, which is null on a fresh screen.
            for (linkVo in wholeLinkArr) if (linkVo.nAppLinkId == appLinkId) currentLink =
                linkVo.copy()
            // The !! is covered by the null check above.
            updatePlayButton(PlayService.instance!!.state)
        }

        // Runs whether or not the service exists, so a stopped service still resets the box to the
        // guide text.
        refreshPlayBox()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases both ad managers and unregisters the receiver that onCreate registered.
        bannerAdsMgr?.onDestroy()
        interstitialAdsMgr?.onDestroy()
        stateReceiver.unregisterReceiver(this)
    }

    override fun onPause() {
        super.onPause()
        bannerAdsMgr?.onPause()
        interstitialAdsMgr?.onPause()
    }

    override fun onResume() {
        super.onResume()
        bannerAdsMgr?.onResume()
        interstitialAdsMgr?.onResume()
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // PLAY BOX.
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ExoPlayerManager 의 Play 시간 및 progressBar 의 변화를 표시한다
    private val onPlayTimeListener: ExoPlayerManager.OnPlayTimeListener = object : ExoPlayerManager.OnPlayTimeListener {
        // Splits the value into minutes and zero-padded seconds: with time taken as whole seconds,
        // 125 gives "2:05".
        override fun onPlayTime(time: Long) {
            val mod = time % 60
            val div = time / 60
            val str = String.format("%d:%02d", div, mod)
            playBoxBinding?.currentTimeTv?.text = str
        }
    }

    // PlayBox 를 설정한다 (재생 시간 listener 를 연결한다)
    fun refreshPlayBox() {
        // 서비스가 멈춰 있는 상태라면 그냥 play button 만 표시한다
        if (PlayService.instance != null) {
            // 서비스가 동작중이라면 현재 재생되는 링크 정보를 PlayBox 에 표시
            if (currentLink != null) {
                // If the service is running but no link matched, this branch changes nothing and
                // the box keeps its previous text.
                playBoxBinding?.playProgressLl?.visibility = View.VISIBLE
                playBoxBinding?.groupNameTv?.visibility = View.VISIBLE
                playBoxBinding?.titleTv?.text = currentLink!!.strTitle
                playBoxBinding?.groupNameTv?.text = currentLink!!.strGroupName
                playBoxBinding?.playTimeTv?.text = currentLink!!.strTime
            }
        } else {
            // With no service the current link is dropped and the progress row and group name are
            // hidden.
            currentLink = null
            playBoxBinding?.playProgressLl?.visibility = View.GONE
            playBoxBinding?.groupNameTv?.visibility = View.GONE
            playBoxBinding?.titleTv?.text = getString(R.string.play_guide)
        }
        // Re-registers the play-time listener on every refresh, passing GroupLinkActivity.TAG as
        // the key; when no service is running the call does nothing.
        PlayService.instance?.exoPlayerManager?.setOnPlayTimeChangeListener(
            onPlayTimeListener,
            GroupLinkActivity.TAG
        )
    }

    /**
     * Any running loading animation is cancelled first so only one runs at a time; states 0, 2 and
     * 4 show the play icon, 1 the spinning loading icon, 3 the pause icon, and any other value
     * leaves the icon as it was.
     */
    fun updatePlayButton(nState: Int) {
        // stop 애니매이션
        if (playBtnAnimation != null) {
            playBtnAnimation!!.cancel()
            playBtnAnimation = null
        }
        when (nState) {
            0, 2 -> playBoxBinding?.playBtn?.setImageResource(
                R.drawable.ic_play_playbar
            )
            1 -> {
                if (playBoxBinding != null) {
                    playBoxBinding?.playBtn?.setImageResource(R.drawable.ic_loading_playbar)
                    playBtnAnimation = AnimationUtils.loadAnimation(this@SearchActivity, R.anim.wait_play)
                    playBoxBinding?.playBtn?.startAnimation(playBtnAnimation)
                }
            }
            3 -> playBoxBinding?.playBtn?.setImageResource(R.drawable.ic_pause_playbar)
            4 -> playBoxBinding?.playBtn?.setImageResource(R.drawable.ic_play_playbar)
        }
    }

    // 재생을 준비한다 (광고를 보거나 시간이 남았다면 바로 재생 처리)

    private fun playSelected(nSelected: Int) {

        // Returns before selectedPosition is stored, so an offline click changes nothing.
        if (!ComEtc.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
            return
        }

        // 마지막 광고 표시 후 팝업 간격이 경과하였다면 광고 표시후 재생처리
        val nPopupPlayInterval = AdsMobile.getSpInterval().toLong() * 1000

        // 마지막으로 팝업이 표시된 시간을 읽어서 팝업 간격 경과 여부를 체크한다
        val lastPopupTime = AdPreference.readLastPopupTime(this)
        // The interval from AdsMobile is in seconds and is scaled to milliseconds here; for
        // example 300 becomes 300000.
        val isExpire = ComTime.isExpired(this, lastPopupTime, nPopupPlayInterval)
        // Saved before branching because the ad listener callbacks play later through doRealPlay
        // and can only find the choice here.
        selectedPosition = nSelected                        // for return after popup

        // 광고 팝업을 처리하고 그후 재생처리를 한다
        if (nPopupPlayInterval <= 0) {
            // A zero or negative interval turns the popup off, so playback starts without checking
            // the last popup time.
            LinkPlayActivity.selectPlayOpenLinkPlayActivity(this, searchResultArr, nSelected, LinkPlayActivity.SELECT_PLAY)
        } else {
            // 팝업처리용 광고 manager 생성후 광고를 load 한다 (광고 load 시간이 소요되므로 waiting dialog 를 표시함)
            if (isExpire) {
                // The dialog stays up until the ad has loaded or failed to load, and the listener
                // dismisses it in both cases.
                waitDialog.show()
                // Any older manager is destroyed before a new one is built, so only one
                // interstitial is pending.
                interstitialAdsMgr?.onDestroy()
                interstitialAdsMgr = null
                val builder = Builder(this).addXwLogMode(false).addAdsPopupListener(adsPopupListener)
                interstitialAdsMgr = AdsMobile.getAdsMgr(builder)
                interstitialAdsMgr?.loadInterstitial(AdsMobile.getPlayPopupData())
            } else {
                // 광고를 처리할 시간 간격이 남았으면 바로 재생
                LinkPlayActivity.selectPlayOpenLinkPlayActivity(this, searchResultArr, nSelected, LinkPlayActivity.SELECT_PLAY)
            }
        }
    }

    // 재생을 위해 광고를 load 시도하는데 waiting dialog 처리용
    val waitDialog: WaitDialog by lazy {
        // Lazy, so the dialog is only built the first time an ad must be loaded.
        WaitDialog(this)
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //// 검색
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // title 과 group name 에서 검색을 수행한다 (whitespace 제거후 처리)
    // title + group name 조합에 search word 가 포함되어 있다면 결과에 포함한다
    fun performSearch() {
        // Lowercased so that matching against the lowercase title and group name ignores case.
        val strSearchWord = binding!!.searchEditTv.text.toString().lowercase()

        // hide keyboard
        val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding!!.searchEditTv.windowToken, 0)
        // Only a truly empty word shows every link; a word of spaces only, such as "  ", goes to
        // the else branch, becomes "" once spaces are removed, and so matches every link too.
        if (strSearchWord == "") {
            searchResultArr.clear()
            searchResultArr.addAll(wholeLinkArr)
        } else {
            searchResultArr.clear()

            // 전체 데이터에서 검색을 수행한다 (whitespace 는 모두 제거후 처리)
            for (linkVo in wholeLinkArr) {
                // title + groupname & groupname + title 로 검색
                val strTitleAndGroup = (linkVo.strLowerTitle + linkVo.strGroupName.lowercase()).replace(" ", "")
                val strGroupAndTitle = (linkVo.strGroupName.lowercase() + linkVo.strLowerTitle).replace(" ", "")
                if (strTitleAndGroup.contains(strSearchWord.replace(" ", "")) || strGroupAndTitle.contains(strSearchWord.replace(" ", ""))) {
                    searchResultArr.add(linkVo)
                }
            }
        }

        // 검색 결과가 없으면 no search 메시지 표시
        if (searchResultArr.isEmpty()) {
            // Shows the no-result label when nothing matched, including when the whole list is
            // empty.
            binding!!.noSearchTv.visibility = View.VISIBLE
        } else {
            binding!!.noSearchTv.visibility = View.GONE
        }

        // renumber and update result recycler view
        searchResultArr.renumber()
        // The results are renumbered before the adapter is notified, so the rows show their new
        // numbers.
        linkListAdapter?.notifyDataSetChanged()
    }

    // on show one item clicked in search window
    private val onItemClickListener: OnItemClickListener = object : OnItemClickListener {
        // The position indexes searchResultArr, the list the adapter shows.
        override fun onItemClickListener(position: Int) {
            playSelected(position)
        }
    }

    // on favorite item clicked in search window (toggle favorite)
    private val onItemFavClickListener: OnItemFavClickListener = object : OnItemFavClickListener {
        override fun onItemFavClickListener(position: Int) {
            // The new state is the flip of the item's current bFav; the database write runs on the
            // IO dispatcher and nothing here refreshes the list.
            val linkVo = searchResultArr[position]
            val bReverseFav = !linkVo.bFav
            CoroutineScope(Dispatchers.IO).launch {
                if (bReverseFav) insertFavorite(
                    this@SearchActivity,
                    linkVo
                ) else removeFavorite(this@SearchActivity, linkVo)
            }
        }
    }

    // 즐겨찾기 추가 / 삭제
    private fun insertFavorite(act: SearchActivity, vo: LinkVo) = act.db.setFavorite(vo, true)
    /**
     * Both helpers go through db.setFavorite and differ only in the flag.
     */
    private fun removeFavorite(act: SearchActivity, vo: LinkVo) = act.db.setFavorite(vo, false)

    // 재생 전 표시되는 팝업 광고 listener
    private val adsPopupListener: InterstitialAdsListener = object : InterstitialAdsListener {
        // The ad is shown only once it has loaded; playback waits for the close or Cauly callback.
        override fun onInterstitialLoaded(adsKey: String) {
            waitDialog.dismiss()
            if (null != interstitialAdsMgr) interstitialAdsMgr?.showInterstitial()
        }
        // A load failure still plays the link, so a missing ad never blocks playback; the popup
        // time is not recorded, so the next play tries an ad again.
        override fun onInterstitialFailToLoad(errorMessage: String) {
            waitDialog.dismiss()
            doRealPlay()
        }
        override fun onInterstitialOpend() {}
        // Same as a load failure: dismiss and play without recording the popup time.
        override fun onInterstitialFailToShow(errorMessage: String) {
            waitDialog.dismiss()
            doRealPlay()
        }
        // Records the popup time so plays inside the interval skip the ad, releases the manager,
        // then plays.
        override fun onInterstitialCauly() {

            // 광고를 표시한 시간을 기록한다
            AdPreference.writeLastPopupTime(this@SearchActivity, ComTime.getCurrentTime())
            interstitialAdsMgr?.onDestroy()
            interstitialAdsMgr = null
            doRealPlay()
        }
        // Same steps as the callback above: record the time, release the manager, play.
        override fun onInterstitialClose() {

            // 광고를 표시한 시간을 기록한다
            AdPreference.writeLastPopupTime(this@SearchActivity, ComTime.getCurrentTime())
            interstitialAdsMgr?.onDestroy()
            interstitialAdsMgr = null
            doRealPlay()
        }
    }

    // 선택된 링크를 재생한다
    private fun doRealPlay() {
        // Uses the position saved in playSelected, since the ad callbacks carry no item index.
        LinkPlayActivity.selectPlayOpenLinkPlayActivity(this, searchResultArr, selectedPosition, LinkPlayActivity.SELECT_PLAY)
    }

    /**
     * Repeats the onCreate lookup of the playing link, then refreshes the box before setting the
     * button, so the text and the icon show the same state.
     */
    private fun onPlayStateChange(nState: Int) {

        // PlayService 가 동작중이라면 PlayBox Progressbar 를 ExoPlayerManager 에 연결한다
        if (PlayService.instance != null) {
            PlayService.instance?.exoPlayerManager?.exoPlayer
                ?.let { playBoxBinding?.playProgressBar?.setPlayer(it) }

            // 서비스에 재생중인 링크가 있다면 갱신한다
            val appLinkId = PlayService.currentAppLinkId
            for (linkVo in wholeLinkArr) if (linkVo.nAppLinkId == appLinkId) currentLink =
                linkVo.copy()
        }

        // play box ui 갱신 및 play or busy sign 수정
        refreshPlayBox()
        updatePlayButton(nState)
    }

    // PlayService 로 부터 상태 message 를 수신하는 listener
    private inner class StateReceiver : PlayStateReceiver() {
        /**
         * Forwards every state message from PlayService to the activity.
         */
        override fun onStateChanged(nState: Int) {
            onPlayStateChange(nState)
        }
    }

    /**
     * Property initializers run when the activity is constructed, before onCreate, so this
     * listener and the item listeners above already exist when onCreate attaches them.
     */
    private val editorActionListener = SearchEditorActionListener(this)


}
