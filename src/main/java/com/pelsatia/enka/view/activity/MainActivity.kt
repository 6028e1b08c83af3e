/*
 * MainActivity hosts the main screen: a tabbed ViewPager of three or four list fragments, a side
 * drawer, a banner ad, and an interstitial ad that may be shown before a selected item plays. In
 * onResume the link, group and spc arrays are loaded on an IO coroutine, and listLoaded then tells
 * every fragment on the main thread. A tap on an item goes through doSelectPlay or playSelected,
 * which may load an interstitial first. The ad listener then calls doPlayPopupAdClosedAndFailed,
 * which plays the item stored in selectedPosition through the fragment on the visible page.
 * Play-state broadcasts reach all fragments through StateReceiver, and the drawer gets extra menu
 * items from a server menu list.
 */
package com.pelsatia.enka.view.activity

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.pelsatia.enka.R
import com.pelsatia.enka.broadcast.PlayStateReceiver
import com.pelsatia.enka.common.ComDrawer
import com.pelsatia.enka.common.ComEncrypt
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.database.AppDatabase
import com.pelsatia.enka.databinding.ActivityMainBinding
import com.pelsatia.enka.global.MyApp
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.arr.LinkGroupArray
import com.pelsatia.enka.model.arr.LinkSpcArray
import com.pelsatia.enka.model.dataVo.MenuVo
import com.pelsatia.enka.preference.AdPreference
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.retrofit.RetrofitClient
import com.pelsatia.enka.view.dialog.BaseDialog
import com.pelsatia.enka.view.dialog.ExitDialog
import com.pelsatia.enka.view.dialog.ReviewDialog
import com.pelsatia.enka.view.dialog.SystemCheckDialog
import com.pelsatia.enka.view.dialog.WaitDialog
import com.pelsatia.enka.view.fragment.BaseFragment
import com.pelsatia.enka.view.fragment.FavoriteFragment
import com.pelsatia.enka.view.fragment.GroupFragment
import com.pelsatia.enka.view.fragment.HomeFragment
import com.pelsatia.enka.view.fragment.PopularFragment
import com.lorratix.adfactory.AdsMgr
import com.lorratix.adfactory.AdsMobile
import com.lorratix.adfactory.Builder
import com.lorratix.adfactory.listener.InterstitialAdsListener
import app.listener.DrawerOrPrevClickListener
import app.listener.MainSearchNextListener
import listener.NotificationPermissionCancelListener
import listener.NotificationPermissionOkListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MainActivity : AppCompatActivity(), CoroutineScope
{
    companion object {
        val TAG: String
            get() = tagName    // 디버깅

        private const val tagName = "MainActivity"  // tag
        /**
         * Request code passed to requestPermissions when asking for POST_NOTIFICATIONS on Android
         * 13 and later.
         */
        const val PERMISSION_REQUEST = 101       // 권한 request 값
    }

    // Holds the page fragments in tab order. onCreate fills it, and after a screen rotation it
    // swaps in the instances the ViewPager restored. Broadcasts, list-loaded notices and play
    // requests all go through this list.
    private val fragmentsLazy: Lazy<MutableList<BaseFragment>> = lazy{ arrayListOf() }
    private val stateReceiverLazy : Lazy<StateReceiver> = lazy{ StateReceiver() }    // 브로드캐스트 응답 리시버
    private val waitDialogLazy : Lazy<WaitDialog> = lazy{ WaitDialog(this) }

    private val fragments get() = fragmentsLazy.value            // fragment
    val waitDialog get() = waitDialogLazy.value

    // Page count reported to the ViewPager. onCreate sets it to 4 with groups on or 3 with them
    // off, so it matches the size of fragments.
    var pageCount: Int = 3

    var playPopupAdsMgr: AdsMgr? = null    // 전면 광고 매니저
    var bannerAdsMgr: AdsMgr? = null

    var exitDialog: ExitDialog? = null      // exit 광고
    var reviewDialog: ReviewDialog? = null  // review dialog

    var menuList: List<MenuVo>? = null    // 메뉴 리스트

    var wholeLinkArr = LinkArray()    // 전체 리스트
    var hitLinkArr = LinkArray()
    var groupArr = LinkGroupArray()   // 그룹 리스트
    var spcArr = LinkSpcArray()       // spc 리스트

    // Set true by listLoaded and cleared again on every onResume.
    var isListLoaded = false

    private var _binding: ActivityMainBinding? = null
    // Throws if read before onCreate has inflated the layout.
    internal val binding get() = _binding!!
    lateinit var db : AppDatabase               // 앱 내부 db

    private lateinit var mJob: CompletableJob // 코루틴

    // Coroutines launched from this activity run on the IO dispatcher under mJob, so onDestroy
    // cancels any list load still running.
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.IO

    // The list position chosen by the user, kept so the ad callbacks can play the same item after
    // the interstitial finishes.
    var selectedPosition = 0
    // Position of the page the adapter created last, set in createFragment. It is only
    // range-checked before playing; the page that plays comes from viewpager.currentItem.
    var currentPosition = 0

    /**
     * 전면 광고 상태에 따라 호출..
     */
    private val adsPopupListener = object:InterstitialAdsListener {
        override fun onInterstitialOpend() {
        }
        // The ad is shown only after it has finished loading. If playPopupAdsMgr was already
        // cleared, nothing is shown and the wait dialog simply closes.
        override fun onInterstitialLoaded(adsKey: String) {
            waitDialog.dismiss()
            playPopupAdsMgr?.showInterstitial()
        }
        // A failed load or show does not write the last popup time, so the next selection tries to
        // load an ad again. The item still plays straight away.
        override fun onInterstitialFailToLoad(errorMessage: String) {
            waitDialog.dismiss()
            doPlayPopupAdClosedAndFailed()
        }

        override fun onInterstitialFailToShow(errorMessage: String) {
            waitDialog.dismiss()
            doPlayPopupAdClosedAndFailed()
        }

        // The close time is saved so the interval check in doSelectPlay counts from here. The
        // manager is destroyed and cleared before playback runs.
        override fun onInterstitialClose() {
            AdPreference.writeLastPopupTime(this@MainActivity, ComTime.getCurrentTime())
            playPopupAdsMgr?.onDestroy()
            playPopupAdsMgr = null

            doPlayPopupAdClosedAndFailed()
        }

        // Handled exactly like a close: the time is recorded, the manager is dropped, and the
        // selected item plays.
        override fun onInterstitialCauly() {
            AdPreference.writeLastPopupTime(this@MainActivity, ComTime.getCurrentTime())
            playPopupAdsMgr?.onDestroy()
            playPopupAdsMgr = null

            doPlayPopupAdClosedAndFailed()
        }
    }

    /**
     * ViewPager Adapter
     */
    inner class PagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = pageCount
        /**
         * Returns a fragment that already exists instead of building a new one. The adapter is
         * attached before onCreate fills the list, but the list is full before the ViewPager asks
         * for pages.
         */
        override fun createFragment(position: Int): Fragment {
            currentPosition = position
            val bUseGroup = AppPreference.readUseGroup(this@MainActivity)

            // Both branches map the position to the same list index, and any position past the
            // known ones falls to the last fragment. For example, with groups off, position 2
            // gives fragments[2], which is the FavoriteFragment.
            return when {
                bUseGroup -> {
                    when(position){
                        0 -> fragments[0]
                        1 -> fragments[1]
                        2 -> fragments[2]
                        else -> fragments[3]
                    }
                } else -> {
                    when (position) {
                        0 -> fragments[0]
                        1 -> fragments[1]
                        else -> fragments[2]
                    }
                }
            }
        }
    }

    /**
     * 재생 상태 변경을 broadcast 로 받아서
     * 각각의 fragment 에 전달.
     */
    inner class StateReceiver: PlayStateReceiver() {
        /**
         * Passes the play state to every page fragment, not only the visible one.
         */
        override fun onStateChanged(nState: Int) {
            fragments.forEach { it.onPlayStateChange(nState) }
        }
    }

    // Shows the wait dialog, which each listener callback dismisses. Then it builds a fresh ad
    // manager wired to adsPopupListener and starts loading the interstitial.
    private fun loadPlayPopupAd()
    {
        with(waitDialog) {
            show()
        }

        // Any earlier manager is destroyed first, so that only one interstitial manager is alive.
        with(playPopupAdsMgr) {
            this?.onDestroy()
        }

        playPopupAdsMgr = null

        val builder = Builder(this)
            .addXwLogMode(false)
            .addAdsPopupListener(adsPopupListener)

        playPopupAdsMgr = AdsMobile.getAdsMgr(builder)

        playPopupAdsMgr?.loadInterstitial(AdsMobile.getPlayPopupData())
    }

    /**
     * 전면 광고가 닫히거나 실패했을 때 선택된 항목 재생.
     */
    internal fun doPlayPopupAdClosedAndFailed() {
        // Plays the item saved in selectedPosition, not a fresh argument, so the choice made
        // before the ad is kept.
        if(currentPosition >= 0) doSelectRealPlay(selectedPosition)
    }

    /**
     * 실제 재생하는 루틴 광고와 관련 없음.
     */
    fun doSelectRealPlay(position: Int) {
        // currentPosition has to lie in 0 until pageCount. The fragment used is the visible page,
        // and position is the item index inside that page's list.
        if(currentPosition >= 0 && currentPosition< pageCount) {
            val curFrag = fragments[binding.appBarHome.contentHome.viewpager.currentItem]
            curFrag.doSelPlayReal(position)
        }
    }

    /**
     * 전면 광고 간격이 지났으면 광고 후 재생, 아니면 바로 재생.
     */
    fun doSelectPlay(position: Int) {
        // The stored position is read back by the ad callbacks once the interstitial ends.
        selectedPosition = position
        // The interval from AdsMobile is treated as seconds and turned into milliseconds. For
        // example, 60 becomes 60000 ms.
        val interAdShowInterval = AdsMobile.getSpInterval() * 1000L
        val bCheckInterAd = ComTime.isExpired(
            this,
            AdPreference.readLastPopupTime(this),
            interAdShowInterval
        )

        // An interval of zero or less turns the interstitial off. Otherwise the ad is loaded only
        // when isExpired returns true for the last popup time, and every other case plays at once.
        if(interAdShowInterval <= 0) doSelectRealPlay(position)
        else {
            if(!bCheckInterAd) doSelectRealPlay(position)
            else {
                // 전면 광고 load
                loadPlayPopupAd()
            }
        }
    }

    /**
     * 전면 광고 간격이 지났으면 광고 후 재생, 아니면 바로 재생.
     */
    fun playSelected(position: Int) {
        // Runs the same steps as doSelectPlay: it stores the position, checks the interval, then
        // either plays directly or loads the interstitial.
        selectedPosition = position
        val interAdShowInterval = AdsMobile.getSpInterval() * 1000L
        val bCheckInterAd = ComTime.isExpired(
            this,
            AdPreference.readLastPopupTime(this),
            interAdShowInterval
        )

        if(interAdShowInterval <= 0) doSelectRealPlay(position)
        else {
            if(!bCheckInterAd) doSelectRealPlay(position)
            else {
                // 전면 광고 load
                loadPlayPopupAd()
            }
        }
    }

    // Called on the main thread after loadMainList finishes. It closes the wait dialog, tells each
    // fragment that data is ready, and sets isListLoaded.
    fun listLoaded() {
        waitDialog.dismiss()
        fragments.forEach { fragment -> fragment.loadDataCompleted() }

        isListLoaded = true

        // Below Android 13 there is no runtime notification permission, so the app shows a
        // non-cancelable alert when notifications are off. The alert is skipped if the activity is
        // finishing.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if(!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                if(!isFinishing) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(R.string.alert_system_alarm_message)
                    builder.setPositiveButton(R.string.button_ok, NotificationPermissionOkListener(this))
                    builder.setNegativeButton(R.string.button_cancel, NotificationPermissionCancelListener())
                    builder.setCancelable(false)

                    builder.create().show()
                }
            }
        }
    }

    /**
     * 리스트를 가져옴.
     * 앱의 글로벌 변수
     * wholeLinkArr(전체), wholeGroupArr(그룹), wholeSpcArr(spc) 에 데이터가 없으면
     * db 에서 가져와서 사용함.
     */
    fun loadMainList()
    {
        // Runs on an IO thread from onResume, so it must not touch views.
        val application = this.application as MyApp

        // The three arrays are cleared first so that each holds only the result of this load.
        wholeLinkArr.clear()
        groupArr.clear()
        spcArr.clear()

        if(application.wholeLinkArr.isEmpty()) {
            db.getLinkAll(wholeLinkArr)
        } else {
            application.getMainLink(wholeLinkArr)
        }

        if(application.wholeGroupArr.isEmpty()) {
            db.getGroupAll(groupArr)
        } else {
            application.getMainGroupArr(groupArr)
        }

        if(application.wholeSpcArr.isEmpty()) {
            db.getSpcAll(spcArr)
        } else {
            application.getMainSpcArr(spcArr)
        }

        // Only wholeLinkArr is renumbered and sorted here. hitLinkArr is not touched by this
        // method.
        wholeLinkArr.renumber()
        wholeLinkArr.sort()
    }

    internal fun closeDrawer() {
        if(binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START)
        }
    }

    internal fun closeExitDialog() {
        // If onDestroy throws, the error is swallowed and exitDialog keeps its reference, because
        // the null assignment comes after the call.
        exitDialog?.let {
            try {
                it.onDestroy()
                exitDialog = null
            } catch (e: Exception) {
            }
        }
    }

    // Unlike closeExitDialog, this clears the reference even when dismissing throws.
    internal fun closeReviewDialog() {
        if(reviewDialog != null) {
            try {
                reviewDialog?.dialogDisMiss()
            } catch (e: Exception) {
            }
            reviewDialog = null
        }
    }

    /**
     * 서버에서 받은 메뉴 리스트로 drawer 메뉴를 추가함.
     * 설치되어 있지 않은 앱의 메뉴만 추가.
     */
    internal fun getMenuArr() = Thread {    // Glide submit().get() 은 백그라운드 스레드에서만 쓸 수 있음
        // Gets one entry per menu item, null when an icon fails to load. This keeps the bitmaps
        // aligned by index with menuList in the UI step below.
        val bitmapList = ArrayList<Bitmap?>()

        // A null or empty menu list adds nothing and only ends the thread.
        if(!menuList.isNullOrEmpty()) {
            try {
                for(menuVo in menuList!!) {
                    // Each icon URL is decoded with ComEncrypt.decodeText before Glide loads it,
                    // and the blocking get() waits for every icon in turn.
                    bitmapList.add(
                        try { Glide.with(this).asBitmap()
                            .load(ComEncrypt.decodeText(menuVo.icon_url)).submit().get() } catch (e: Exception) { null }
                    )
                }
            } catch (e: Exception) {
                // An error outside the single-icon try stops the thread, so no menu items are
                // added at all.
                return@Thread
            }

            // Menu changes have to run on the UI thread, so the loaded bitmaps are handed over
            // here.
            runOnUiThread {
            val menu = binding.navigationView.menu

            // Items are added only for packages that checkInstallPackage reports as not installed.
            // A null package name is checked as an empty string.
            menuList?.forEachIndexed { index, menuVo ->
                if(!ComDrawer.checkInstallPackage(this, menuVo.package_name ?: "")) {
                    // If the server id is already used by a menu item, the id is raised by one
                    // until a free one is found, with at most 100 tries. For example, if id 5 is
                    // taken and 6 is free, the item gets 6. The new id is written back to the
                    // MenuVo.
                    var menuId = menuVo.menu_id
                    val currentMenu = binding.navigationView.menu
                    // 이미 사용 중인 메뉴 id 면 다음 id 를 찾음 (최대 100회)
                    for(count in 1..100) {
                        if(currentMenu.findItem(menuId) == null) break
                        menuId++
                    }
                    if(menuId != menuVo.menu_id) {
                        menuVo.menu_id = menuId
                    }

                    // Every server item goes into group 1 at order 0 and shows the menu name.
                    val item = menu.add(1, menuId, 0, menuVo.menu_name)
                    // The index stays valid because bitmapList has one entry for each element of
                    // menuList.
                    val bitmap = bitmapList[index]
                    if(bitmap != null) {
                        item.setIcon(BitmapDrawable(bitmap))
                        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                    }

                    // A drawer hit is sent for each item that is added, identified by its seq.
                    RetrofitClient.sendDrawerHit(this, menuVo.seq, MainActivityGetMenuArrClosure())
                }
            }
            }
        }
    }.start()

    internal fun openGuideActivity() {
        GuideActivity.openGuideActivity(this)
    }

    internal fun openRequestSongActivity() {
        RequestSongActivity.openRequestSongActivity(this)
    }

    internal fun openReview() {
        // Opens the store page for the app's own package id through the market scheme.
        ComDrawer.openMarketUrl(this, String.format("market://details?id=%s", "com.pelsatia.enka"))
    }

    /**
     * 서버 응답에서 client id 를 꺼내 저장함.
     * 둘 다 비어 있으면 시스템 점검 dialog 를 띄움.
     */
    internal fun parseClientId(strJson: String) {
        // Any parse error, such as bad JSON or a missing key, which getString throws on, lands in
        // the catch. There it only closes the wait dialog and saves nothing.
        try {
            var json = JSONObject(strJson)
            val data = json.getString("data")
            // The response holds a data field with an encoded string. After decodeText it is
            // parsed again as JSON to read the two client ids.
            json = JSONObject(ComEncrypt.decodeText(data))
            val clientId1 = json.getString("client_id1")
            val clientId2 = json.getString("client_id2")

            AppPreference.writeClientId1(this, clientId1)
            AppPreference.writeClientId2(this, clientId2)
            AppPreference.writeTimeToSavedClientId(this, System.currentTimeMillis())

            waitDialog.dismiss()

            // Both ids are saved with the current time even when they are empty. Two empty ids
            // then bring up the system check dialog.
            if(clientId1.isEmpty() && clientId2.isEmpty()) {
                val dialog: BaseDialog = SystemCheckDialog(this)
                dialog.setOnDialogResult(MainActivityShowSystemCheckDialogClosure(this))
                dialog.show()
            }
        } catch (e: Exception) {
            // Two empty ids are also what onCreate checks for when deciding to fetch the ids
            // again.
            waitDialog.dismiss()
        }
    }

    override fun onBackPressed() {

        // An open drawer takes the back press and is closed, and nothing else happens.
        if(binding.drawer.isDrawerOpen(GravityCompat.START)) {
            if(binding.drawer.isDrawerOpen(GravityCompat.START)) {
                binding.drawer.closeDrawer(GravityCompat.START)
            }
            return
        }

        // The review popup needs to be enabled and never clicked. It then shows at most once a
        // week, counted from the last review popup time.
        if(AppPreference.readEnableReviewPopup(this) && !AppPreference.readReviewClicked(this)) {
            val bCheckReviewAd = ComTime.isExpired(
                this,
                AppPreference.readLastReviewPopupTime(this),
                DateUtils.WEEK_IN_MILLIS
            )

            if(bCheckReviewAd) {
                // Any earlier review dialog is dismissed and cleared, even if dismissing throws,
                // before a new one is made.
                try {
                    with(reviewDialog) { this?.dialogDisMiss() }
                } catch (e: Exception) {
                } finally {
                    reviewDialog = null
                }

                reviewDialog = ReviewDialog(this)

                with(reviewDialog) {
                    this?.setOnDialogResult(MainActivityOpenReviewDialogClosure(this@MainActivity))
                }

                with(reviewDialog) { this?.show() }

                // The show time is recorded so that the next week-long check counts from now.
                AppPreference.writeLastReviewPopupTime(this, ComTime.getCurrentTime())

                return
            }
        }

        // super.onBackPressed is never called here. When neither the drawer nor the review popup
        // takes the press, only the exit dialog made in onCreate is shown, if it exists.
        val dialogListener = MainActivityOpenExitDialogDialogListenerClosure(this)

        exitDialog?.let {
            it.setOnDialogResult(dialogListener)
            exitDialog?.showDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The database and the job must exist before onResume, which launches a coroutine that
        // reads db.
        db = AppDatabase.getInstance(this)!!
        mJob = Job()

        // The exit dialog is created early so its native ad can load before the first back press.
        exitDialog = ExitDialog(this)

        with(exitDialog) { this?.loadExitNativeAds() }

        with(stateReceiverLazy) { value.registerReceiver(this@MainActivity)   }    // broadcast 리시버 사용.

        with(binding.appBarHome.contentHome.viewpager) {
            // The adapter asks for fragments lazily, so it can be set before the fragment list
            // below is filled.
            adapter = PagerAdapter(context as FragmentActivity)
        }

        //--------------------------------------------------------
        //ViewPager 와 tab layout 간 연결을 위해서
        if(AppPreference.readUseGroup(this)) {
            // The group setting read here is the same one createFragment reads, so the page count,
            // the fragment list and the tab strategy all agree.
            pageCount = 4
            with(fragments) {
                add(HomeFragment.newInstance())
                add(PopularFragment.newInstance())
                add(GroupFragment.newInstance())
                add(FavoriteFragment.newInstance())
            }
            // attach links the tabs to the pager. The strategy sets the labels for the four-page
            // layout.
            TabLayoutMediator(
                binding.appBarHome.contentHome.tabLayout,
                binding.appBarHome.contentHome.viewpager,
                MainTabConfigurationStrategy(this)
            )
                .attach()
        }
        else{
            pageCount = 3
            with(fragments) {
                add(HomeFragment.newInstance())
                add(PopularFragment.newInstance())
                add(FavoriteFragment.newInstance())
            }
            TabLayoutMediator(
                binding.appBarHome.contentHome.tabLayout,
                binding.appBarHome.contentHome.viewpager,
                MainTabWithoutGroupConfigurationStrategy(this)
            )
                .attach()
        }
        // a turned screen: the pages are the fragments that the ViewPager restored
        supportFragmentManager.fragments.filterIsInstance<BaseFragment>().forEach { restored ->
            fragments.replaceAll { if (it.javaClass == restored.javaClass) restored else it }
        }

        // The banner loads into bannerLayout, and its events go to the closure passed to the
        // builder.
        with(binding.appBarHome.contentHome.bannerLayout) {
            val builder = Builder(this@MainActivity)
                .addXwLogMode(false)
                .addAdsBannerListener(MainActivityLoadMainBannerBuilderClosure(this))

            bannerAdsMgr =  AdsMobile.getAdsMgr(builder)

            bannerAdsMgr?.loadBanner(
                this,
                AdsMobile.mainBannerData)
        }

        with(binding.appBarHome) {
            openDrawerCl.setOnClickListener(DrawerOrPrevClickListener(this@MainActivity, 0))
            searchBtn.setOnClickListener(MainSearchNextListener(this@MainActivity, 0))
        }

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // The drawer width is set to the full screen width in pixels.
        val drawerWidth = metrics.widthPixels
        val params = binding.navigationView.layoutParams
        params.width = drawerWidth
        binding.navigationView.layoutParams = params

        with(binding.navigationView) {
            setNavigationItemSelectedListener(MainActivityInitNavigationViewClosure(this@MainActivity))
        }

        // The wait dialog is shown before the server menu request. Its result goes to
        // MainActivityGetMenuListClosure.
        waitDialog.show()
        RetrofitClient.getMenuList(this, MainActivityGetMenuListClosure(this))

        val timeWrite = AppPreference.readTimeToSavedClientId(this)
        // The ids count as fresh when saved less than an hour ago. For example, a save 90 minutes
        // ago gives a gap of 5,400,000 ms, which is not under 3,600,000 ms, so the ids are fetched
        // again.
        val timeGap = System.currentTimeMillis()-timeWrite
        val bTime = timeGap < DateUtils.HOUR_IN_MILLIS
        // A null stored id gives false here, so only two stored empty strings count as missing.
        val bToken = AppPreference.readClientId1(this)?.isEmpty() == true &&
                AppPreference.readClientId2(this)?.isEmpty() == true

        // 1시간이 지났거나 client id 가 비어 있으면
        // client id 를 다시 받게 함.
        if(!bTime || bToken) {
            waitDialog.show()
            RetrofitClient.getClientId(this, MainActivityGetClientIdClosure(this))
        }
        /**
         * Android 13(TIRAMISU)부터 알림 권한 필요
         */
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the permission is requested at runtime. Older versions get the alert
            // in listLoaded instead.
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), PERMISSION_REQUEST)
            }
        }
    }

    override fun onDestroy() {
        // The ad managers are released and the receiver is unregistered before super. Cancelling
        // mJob stops a list load that has not yet reached listLoaded.
        with(playPopupAdsMgr) { this?.onDestroy() }
        with(bannerAdsMgr) { this?.onDestroy() }
        with(stateReceiverLazy) { value.unregisterReceiver(this@MainActivity) }

        mJob.cancel()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Both ad managers are paused after super, and they resume again in onResume.
        with(playPopupAdsMgr) { this?.onPause() }
        with(bannerAdsMgr) { this?.onPause() }
    }

    override fun onResume() {
        bannerAdsMgr?.onResume()
        playPopupAdsMgr?.onResume()

        // The list is loaded only while wholeLinkArr is empty, so coming back to the screen reuses
        // data already loaded. Loading runs on IO, and listLoaded runs on Main.
        if(wholeLinkArr.isEmpty()) {
            waitDialog.show()
            launch {
                loadMainList()
                withContext(Dispatchers.Main) {
                    listLoaded()
                }
            }
        }

        // The flag is cleared on every resume, so it stays true only from a listLoaded call until
        // the next onResume.
        if(isListLoaded) {
            isListLoaded = false
        }

        super.onResume()
    }
}
