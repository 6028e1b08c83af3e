/*
 * Runs the launch screen: it collects the advertising id, posts the app-run request, and stores
 * the LoginVo settings in preferences. It then checks the installed version, sets up ads (which
 * may need runtime permissions and a start interstitial) and refreshes the link list. At the end
 * it opens MainActivity or, for a pending link, LinkPlayActivity. The steps finish in any order
 * and report through shared boolean flags. navigateNext and tryOpenLinkPlayActivity re-post
 * themselves through TimerHandler with no delay until every flag they need is set, so navigation
 * happens once, after the slowest step.
 */
package com.pelsatia.enka.view.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.format.DateUtils
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.listener.SplashCancelListener
import app.listener.SplashContinueListener
import app.listener.SplashUpdateDialogClickListener
import app.listener.SplashUpdateListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import com.pelsatia.enka.R
import com.pelsatia.enka.common.ComApp
import com.pelsatia.enka.common.ComEncrypt
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.common.ComFile
import com.pelsatia.enka.common.ComJob
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.database.AppDatabase
import com.pelsatia.enka.global.AppConfig
import com.pelsatia.enka.global.MyApp
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.arr.LinkGroupArray
import com.pelsatia.enka.model.arr.LinkSpcArray
import com.pelsatia.enka.model.dataVo.LinkGroupVo
import com.pelsatia.enka.model.dataVo.LinkSpcVo
import com.pelsatia.enka.model.dataVo.LinkVo
import com.pelsatia.enka.model.netVo.LoginVo
import com.pelsatia.enka.model.netVo.RetrofitVo
import com.pelsatia.enka.preference.AdPreference
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.retrofit.RetrofitClient
import com.pelsatia.enka.view.dialog.WaitDialog
import com.lorratix.adfactory.AdsMgr
import com.lorratix.adfactory.AdsMobile
import com.lorratix.adfactory.Builder
import com.lorratix.adfactory.etc.EnumAdsState
import com.lorratix.adfactory.listener.InterstitialAdsListener
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

/**
 * Launch gate activity; coroutines launched from it default to Dispatchers.IO and are tied to
 * mJob, which onDestroy cancels.
 */
class SplashActivity : AppCompatActivity(), CoroutineScope {

    /**
     * True between requestPermission and onRequestPermissionsResult; while it is set, navigateNext
     * keeps re-posting instead of leaving.
     */
    private var permissionPending = false
    /**
     * Set only after the login response passes both version checks, or on the skip path of
     * showNewVersionDialog; both navigation paths wait for it.
     */
    internal var loginDone = false
    /**
     * True once a start interstitial is expected or loaded; with adFailed and adClosed it decides
     * whether navigateNext may leave.
     */
    private var adLoaded = false
    /**
     * Marks the ad stage as settled (no ad, failure, permission result, or a loaded ad);
     * navigateNext polls until it is true.
     */
    private var adsReady = false
    /**
     * Set by every close path and again when navigating, so a late ad callback sees the ad as
     * closed.
     */
    private var adClosed = false
    /**
     * Set by load or show failures and when there is no start popup data, letting navigateNext
     * leave even though adLoaded may be true.
     */
    private var adFailed = false
    /**
     * Lets adCloseTimer tell an ad that never appeared from one the user is viewing.
     */
    private var adOpened = false
    /**
     * Set when the list step ends, whether the fetch succeeded, failed, or needed no update.
     */
    private var listInitDone = false
    /**
     * True only when a new list was downloaded and parsed; doInBackground rewrites the database
     * only then.
     */
    private var listUpdated = false
    /**
     * Set after finish() so a queued timer message cannot start a second activity.
     */
    private var navigated = false
    /**
     * Keeps showErrorDialog to a single dialog even when several failures report.
     */
    private var errorShown = false
    private var adsMgr: AdsMgr? = null
    // 1: main, 2: tube, 3: chat
    private var pendingMode: Int = 1

    /**
     * Created in onCreate before any launch; must exist before coroutineContext is read.
     */
    lateinit var mJob: Job
    override val coroutineContext: CoroutineContext get() = mJob + Dispatchers.IO

    lateinit var db: AppDatabase
    private var timerHandler: TimerHandler? = null
    private val linkList: LinkArray = LinkArray()
    private val linkGroupList: LinkGroupArray = LinkGroupArray()
    private val linkSpcList: LinkSpcArray = LinkSpcArray()
    /**
     * Built on the first access, which is the show() in downloadUpdate.
     */
    private val waitDialog by lazy { WaitDialog(this) }

    companion object {
        val TAG = "SplashActivity"
        /**
         * Matched in onRequestPermissionsResult to pick out the ad permission request.
         */
        const val REQUEST_NEED_ADS_PERMISSION_CODE = 1001
        val PENDING_EXTRA = "PENDING_EXTRA"
    }

    /**
     * Interstitial callbacks. Both close callbacks release adsMgr, record the popup time and call
     * navigateNext; both failure callbacks settle the ad stage as failed.
     */
    private val popupListener = object : InterstitialAdsListener {
        override fun onInterstitialCauly() {
            adClosed = true
            adsMgr?.onDestroy(); adsMgr = null
            AdPreference.writeLastPopupTime(this@SplashActivity, ComTime.getCurrentTime())
            navigateNext()
        }

        // A loaded ad is shown at once; navigateNext then stays put, because adLoaded is true and
        // neither adFailed nor adClosed is, until a close or failure callback arrives.
        override fun onInterstitialLoaded(adsKey: String) {
            adLoaded = true; adsReady = true
            adsMgr?.showInterstitial()
        }

        override fun onInterstitialOpend() { adOpened = true }
        override fun onInterstitialFailToLoad(errorMessage: String) {
            adFailed = true; adsReady = true; navigateNext()
        }

        override fun onInterstitialFailToShow(errorMessage: String) {
            adFailed = true; adsReady = true; navigateNext()
        }

        override fun onInterstitialClose() {
            adClosed = true
            adsMgr?.onDestroy(); adsMgr = null
            AdPreference.writeLastPopupTime(this@SplashActivity, ComTime.getCurrentTime())
            navigateNext()
        }
    }

    /**
     * Fires after the ad run time from loadPopupAds. If the ad never opened, it acts as a close
     * and moves on; if it opened, it only clears itself and leaves closing to the listener.
     */
    private val adCloseTimer: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (!adOpened) {
                adClosed = true; adsReady = true
                adsMgr?.onDestroy(); adsMgr = null
                AdPreference.writeLastPopupTime(this@SplashActivity, ComTime.getCurrentTime())
                navigateNext()
            }
            closeAdCloseTimer()
        }
    }

    /**
     * Message what 0 is the only one this handler is sent.
     */
    private fun closeAdCloseTimer() {
        adCloseTimer.removeMessages(0)
    }

    /**
     * Sets up the shared services, schedules the first navigation check for the pending mode, then
     * starts the login request, after an ad id lookup in main mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        mJob = Job()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        db = AppDatabase.getInstance(this)!!
        // First launch only: record the first run, start the review-popup clock and turn on the
        // push, exit-play and LTE-play defaults.
        if (!AdPreference.readFirstExecute(this)) {
            AdPreference.writeFirstExecute(this, true)
            AppPreference.writeLastReviewPopupTime(this, ComTime.getCurrentTime())
            AppPreference.writeUsePush(this, true)
            AppPreference.writeUseExitPlay(this, true)
            AppPreference.writeUseLTEPlay(this, true)
        }

        ComEtc.initApp(this)
        FirebaseApp.initializeApp(this)
        ComJob.checkJobSchedule(this)

        // 1 = main, 2 = tube, 3 = chat. The delay sets a minimum splash time: main polls from 2000
        // ms, tube from 1500 ms, chat posts what 3 at once.
        pendingMode = ComEtc.isPendingCheck(intent)
        timerHandler = TimerHandler()
        when (pendingMode) {
            1 -> timerHandler!!.sendMainDelayMessage(2000)
            2 -> timerHandler!!.sendTubeDelayMessage(1500)
            3 -> timerHandler!!.sendChatDelayMessage(0)
        }

        // Non-main modes skip the advertising id lookup and ads and go straight to the app-run
        // request.
        if (pendingMode != 1) {
            retroAppRun()
            return
        }

        // getAdvertisingIdInfo blocks, so it runs on IO. On failure the exception's name is stored
        // in place of an id, and the request is then made on the main thread.
        launch(Dispatchers.IO) {
            val sAid = try {
                AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id.toString()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace(); "GooglePlayServicesNotAvailableException"
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace(); "GooglePlayServicesRepairableException"
            } catch (e: Exception) {
                e.printStackTrace(); "Exception"
            }
            AdPreference.writeEncGoogleAid(this@SplashActivity, sAid)
            withContext(Dispatchers.Main) {
                retroAppRun()
            }
        }
    }

    /**
     * Sends the app-run request; the response is handled by RetroAppRunCallback.
     */
    internal fun retroAppRun() {
        RetrofitClient.appRun(this, RetroAppRunCallback(this))
    }

    /**
     * Applies the login response. A nonzero res_code shows the server message and stops. Otherwise
     * every setting is saved before the version checks, so later screens read them even when an
     * update dialog interrupts startup.
     */
    internal fun parseLoginJson(loginVo: LoginVo) {
        try {
            if (loginVo.res_code != 0) {
                showErrorDialog(loginVo.res_msg)
                return
            }
            // allup 0 makes bAllUpdate true, which forces the new-version dialog even within its
            // one-week quiet period.
            val bAllUpdate = loginVo.allup == 0
            val bUseGroup = loginVo.group == 1
            AppPreference.writeUseGroup(this, bUseGroup)
            AppPreference.writeHitSend(this, loginVo.hit_send == 1)
            AppPreference.writeEnableReviewPopup(this, loginVo.review == 1)
            AppPreference.writePopupVerCode(this, loginVo.pop_ver_code)
            AppPreference.writeUserKey(this, ComEncrypt.decodeText(loginVo.user_key))
            AppPreference.writeAppVersionCode(this, loginVo.app_ver_code)
            AppPreference.writeAppVersionName(this, loginVo.app_ver_name)
            AppPreference.writeMarketUrl(this, loginVo.market_url)
            AppPreference.writeUserType(this, loginVo.utype)
            AppPreference.writeUpdateType(this, loginVo.update_type)
            AppPreference.writeTubeUrl(this, loginVo.val1)
            AppPreference.writeDefaultPlayerType(this, loginVo.dpmode)
            AppPreference.writeDozUrl(this, loginVo.doz)

            val nAdType = AdsMobile.parseAdTypeString(loginVo.sp_type)
            AdPreference.writeAdType(this, nAdType)
            // Server sends seconds; stored as milliseconds, e.g. 30 becomes 30000.
            AdPreference.writePopupAdInterval(this, loginVo.sp_pitv * 1000)
            // A run time of 0 stays 0, which stops loadPopupAds from starting the close timer;
            // e.g. 5 becomes 5000 ms.
            if (loginVo.ad_runtime == 0) {
                AdPreference.writeAdRunTime(this, loginVo.ad_runtime)
            } else {
                AdPreference.writeAdRunTime(this, loginVo.ad_runtime * 1000)
            }
            AdPreference.writeRunMode(this, loginVo.rmode)
            AdPreference.writeStartPopupAdType(this, loginVo.sp_sptype)
            AdPreference.writeAdmobAppId(this, loginVo.sp_am_id)
            AdPreference.writeAdmobBanner1(this, loginVo.sp_am_ban1)
            AdPreference.writeAdmobBanner2(this, loginVo.sp_am_ban2)
            AdPreference.writeAdmobPopup1(this, loginVo.sp_am_pop1)
            AdPreference.writeAdmobPopup2(this, loginVo.sp_am_pop2)
            AdPreference.writeAdmobPopup3(this, loginVo.sp_am_pop3)
            AdPreference.writeAdmobNative1(this, loginVo.sp_am_nat1)
            AdPreference.writeAdmobNative2(this, loginVo.sp_am_nat2)
            AdPreference.writeAdmobNative3(this, loginVo.sp_am_nat3)
            AdPreference.writeBannerGroupKey1(this, loginVo.sp_ba_gkey1)
            AdPreference.writePopupGroupKey1(this, loginVo.sp_bpo_gkey1)
            AdPreference.writeAppnextPopup1(this, loginVo.sp_an_pop1)
            AdPreference.writeAppnextPopup2(this, loginVo.sp_an_pop2)

            // Below the minimum version the only way on is the update button; loginDone stays
            // false, so neither navigation path can proceed.
            if (ComApp.getAppVersionNo(this) < loginVo.min_ver_code) {
                AlertDialog.Builder(this).apply {
                    setMessage(resources.getString(R.string.update_message_low))
                    setPositiveButton(R.string.button_update, SplashUpdateDialogClickListener(this@SplashActivity))
                    setCancelable(false)
                    create().show()
                }
                return
            }
            // A newer optional version hands control to showNewVersionDialog, which either resumes
            // startup itself or waits for the dialog choice.
            if (ComApp.getAppVersionNo(this) < loginVo.app_ver_code) {
                showNewVersionDialog(loginVo.app_ver_code, bAllUpdate)
                return
            }
            // Only main mode shows ads; tube mode still needs the list before
            // tryOpenLinkPlayActivity can open the link.
            if (pendingMode == 1) initAds()
            fetchLinkList()
        } catch (e: Exception) {
            showErrorDialog(resources.getString(R.string.error_toast))
            Log.d("comu_error", e.message.toString())
            return
        }
        loginDone = true
    }

    /**
     * The flag is set after the request call; navigateNext reads it on the main thread, so the
     * permission dialog cannot be bypassed by a poll in between.
     */
    private fun requestPermission(permissions: Array<String>) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_NEED_ADS_PERMISSION_CODE)
        permissionPending = true
    }

    /**
     * Main-looper handler whose messages drive the navigation polling. Each send first removes
     * earlier messages of the same what, so at most one check of each kind is pending.
     */
    @SuppressLint("HandlerLeak")
    internal inner class TimerHandler : Handler(Looper.getMainLooper()) {
        fun onDestroy() {
            removeMessages(1)
            removeMessages(2)
            removeMessages(3)
            removeCallbacksAndMessages(null)
        }

        fun sendMainDelayMessage(delayedTime: Long) {
            removeMessages(1)
            sendEmptyMessageDelayed(1, delayedTime)
        }

        fun sendTubeDelayMessage(delayedTime: Long) {
            removeMessages(2)
            sendEmptyMessageDelayed(2, delayedTime)
        }

        fun sendChatDelayMessage(delayedTime: Long) {
            removeMessages(3)
            sendEmptyMessageDelayed(3, delayedTime)
        }

        /**
         * What 1 polls main navigation and what 2 polls tube navigation.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> navigateNext()
                2 -> tryOpenLinkPlayActivity()
            }
        }
    }

    /**
     * Opens the pending link once login and list are done; otherwise it re-posts itself with no
     * delay, re-checking on each pass of the main looper.
     */
    private fun tryOpenLinkPlayActivity() {
        if (loginDone && listInitDone) {
            LinkPlayActivity.playBoxClickOpenPlayActivity(this, LinkPlayActivity.PENDING_LINK)
            timerHandler?.onDestroy()
            adClosed = true
            finish()
            navigated = true
        } else {
            timerHandler?.sendTubeDelayMessage(0)
        }
    }

    /**
     * Returns at once outside main mode. While any step is unfinished it re-posts itself with no
     * delay. Once all are done it leaves only when no ad is on screen: e.g. adLoaded true,
     * adFailed false, adClosed false means an ad is showing, so it neither leaves nor re-posts,
     * and waits for a close callback or adCloseTimer.
     */
    fun navigateNext() {
        if (pendingMode != 1) return
        if (navigated || !loginDone || !listInitDone || permissionPending || !adsReady) {
            timerHandler?.sendMainDelayMessage(0)
            return
        }
        if ((adFailed || !adLoaded) || adClosed) {
            startActivity(Intent(this, MainActivity::class.java))
            timerHandler?.onDestroy()
            adClosed = true
            finish()
            navigated = true
        }
    }

    /**
     * Lifecycle calls are passed to the ad manager while one exists.
     */
    override fun onResume() { super.onResume(); adsMgr?.onResume() }
    override fun onPause() { super.onPause(); adsMgr?.onPause() }

    /**
     * Stops pending navigation messages and cancels coroutines started from this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        adsMgr?.onDestroy()
        timerHandler?.onDestroy()
        timerHandler = null
        mJob.cancel()
    }

    /**
     * Starts the ad SDK. The stored advertising id is sent as the ads id, or the user key if none
     * was stored. Unity is filtered once the user has denied its permissions two or more times.
     * The callback settles the ad stage or asks for permissions.
     */
    fun initAds() {
        val strUserKey: String = AppPreference.readUserKey(this) ?: ""
        val encGoogleAid: String? = AdPreference.readEncGoogleAid(this)
        val nVerCode = ComApp.getAppVersionNo(this)

        val requestConfiguration = RequestConfiguration.Builder().build()
        AdsMobile.initialized(
            AdsMobile.SettingBuilder(this)
                .addHomeUrl(AppConfig.ADS_HOME_URL)
                .addAppKey("YOUR_APP_KEY")
                .addUserKey(AppPreference.readUserKey(this) ?: "")
                .addAppVersion(ComApp.getAppVersionNo(this))
                .addAdmobConfiguration(requestConfiguration)
                .addGoogleAdsId(encGoogleAid ?: strUserKey)
                .addFilterUnity(AdPreference.readDenyUnityPermissionCount(this) >= 2)
                .setInitializedCallback(object : AdsMobile.OnAdsMobileInitialized {
                    override fun onAdsMobileAdsInitializedListener(
                        adsState: EnumAdsState, needPermission: Set<String>?
                    ) {
                        if (adsState == EnumAdsState.SUCCESS) {
                            val runtimePermissions: MutableList<String> = ArrayList()
                            // No permissions needed and a start-popup location other than 2 means
                            // no start ad; the last popup time is reset to 0.
                            if (needPermission == null && AdsMobile.getSpLocation() != 2) {
                                adLoaded = false; adsReady = true
                                AdPreference.writeLastPopupTime(this@SplashActivity, 0)
                                navigateNext()
                                return
                            }
                            // Only permissions not yet granted are requested; an empty set falls
                            // through.
                            for (s in needPermission.orEmpty()) {
                                if (ContextCompat.checkSelfPermission(this@SplashActivity, s)
                                    != PackageManager.PERMISSION_GRANTED) runtimePermissions.add(s)
                            }
                            // Startup pauses here; onRequestPermissionsResult picks it up again.
                            if (runtimePermissions.isNotEmpty()) {
                                requestPermission(runtimePermissions.toTypedArray())
                                return
                            }
                            // Location 2 marks a start popup. adsReady is left false here, so
                            // navigation waits for a load, failure or close.
                            if (AdsMobile.getSpLocation() == 2) {
                                adLoaded = true; loadPopupAds()
                            } else {
                                adsReady = true; navigateNext()
                            }
                        } else {
                            // Any non-success state skips ads and resets the last popup time to 0.
                            adLoaded = false; adsReady = true
                            AdPreference.writeLastPopupTime(this@SplashActivity, 0)
                            navigateNext()
                        }
                    }
                })
        )
    }

    /**
     * Creates the ad manager with popupListener and loads the start interstitial. With no start
     * popup data it marks the stage as failed without calling navigateNext; the running poll in
     * navigateNext notices it.
     */
    fun loadPopupAds() {
        val builder = Builder(this)
            .addAdsPopupListener(popupListener)
            .addXwLogMode(false)
        adsMgr = AdsMobile.getAdsMgr(builder)
        if (AdsMobile.getStartPopupData().isEmpty()) {
            adsReady = true; adFailed = true
        } else {
            adsMgr?.loadInterstitial(AdsMobile.getStartPopupData())
            val lAdRunTime = AdPreference.readAdRunTime(this)
            // Starts the safety timer only for a positive run time, e.g. 5000 ms after the load
            // request.
            if (lAdRunTime > 0) adCloseTimer.sendEmptyMessageDelayed(0, lAdRunTime.toLong())
        }
    }

    /**
     * Counts grants. If every permission is granted, startup continues with or without a start
     * popup. Any denial adds one to the Unity deny count and closes the activity. An empty
     * grantResults counts as all granted, since 0 equals 0.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == REQUEST_NEED_ADS_PERMISSION_CODE) {
            var allGranted = 0
            for (granted in grantResults)
                if (granted == PackageManager.PERMISSION_GRANTED) allGranted++
            permissionPending = false
            if (allGranted == grantResults.size) {
                if (AdsMobile.getSpLocation() != 2) {
                    adsReady = true
                    AdPreference.writeDenyUnityPermissionCount(this, 0)
                    navigateNext()
                    return
                }
                loadPopupAds()
            } else {
                AdPreference.writeDenyUnityPermissionCount(this,
                    AdPreference.readDenyUnityPermissionCount(this) + 1)
                finish()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Takes the file name from the text after the last '/' of the market URL, e.g. a/b/app.apk
     * gives app.apk. It removes any old temp copy and downloads in the background behind the wait
     * dialog.
     */
    fun downloadUpdate() {
        val strURL = AppPreference.readMarketUrl(this)
        if (strURL == null) {
            Toast.makeText(this, getString(R.string.error_toast), Toast.LENGTH_SHORT).show()
        } else {
            val strName = strURL.substring(
                strURL.lastIndexOf('/') + 1, strURL.length
            )
            val strLocal = ComFile.getTempFilePath(this, strName)
            val f = File(strLocal)
            if (f.exists()) f.delete()
            waitDialog.show()
            UpdateTask(this).execute(strURL, strLocal)
        }
    }

    /**
     * Does nothing while finishing or once a dialog has been shown; the only button exits through
     * SplashCancelListener.
     */
    fun showErrorDialog(strMessage: String) {
        if (isFinishing) return
        if (errorShown) return
        AlertDialog.Builder(this).apply {
            setMessage(strMessage)
            setPositiveButton(R.string.button_exit, SplashCancelListener(this@SplashActivity))
            setCancelable(false)
            create().show()
            errorShown = true
        }
    }

    /**
     * Quiet-period check: the dialog is skipped only if bCheck is false, it was last shown for
     * this same version code within the past week, and the popup version code does not exceed the
     * app version code. Otherwise it records the version and time and asks; the dialog listeners
     * decide how to continue.
     */
    fun showNewVersionDialog(nAppCode: Int, bCheck: Boolean) {
        val nLastCode: Int = AppPreference.readLastNewVersionPopup(this)
        val lPopupTime: Long = AppPreference.readLastNewVersionPopupTime(this)
        val lCurTime: Long = ComTime.getLocalTime()

        // the popup is skipped for a week once shown for the same version
        if (!bCheck && nLastCode == nAppCode
            && lPopupTime >= lCurTime - DateUtils.WEEK_IN_MILLIS
            && AppPreference.readPopupVerCode(this) <= AppPreference.readAppVersionCode(this)) {
            // Skip path resumes startup as parseLoginJson would after the checks, marking login
            // done and starting ads and the list.
            loginDone = true; initAds(); fetchLinkList(); return
        }

        AppPreference.writeLastNewVersionPopup(this, nAppCode)
        AppPreference.writeLastNewVersionPopupTime(this, lCurTime)
        AlertDialog.Builder(this).apply {
            setMessage(resources.getString(R.string.update_message_new))
            setNegativeButton(R.string.button_cancel, SplashContinueListener(this@SplashActivity))
            setPositiveButton(R.string.button_update, SplashUpdateListener(this@SplashActivity))
            setCancelable(false)
            create().show()
        }
    }

    /**
     * Runs the list refresh off the main thread: jsonListParsing may download and parse a new
     * list, updateDB stores it, and onPostExecute reports completion on the main thread.
     */
    inner class ListInitTask(var strJson: String) :
        AsyncTask<Void?, Void?, Boolean>() {

        /**
         * Rebuilds the three lists from the downloaded JSON. Groups and links outside the app's
         * version range are dropped: with version 30, min 10 and max 0 an entry is kept, while max
         * 25 drops it. Groups are parsed first because each link takes its group name from them.
         * Any exception returns false and leaves the update key unchanged.
         */
        fun parseLinkList(strRes: String): Boolean {
            linkGroupList.clear()
            linkSpcList.clear()
            linkList.clear()
            var strUKey = ""
            try {
                val jsonRes = JSONObject(strRes)
                val nAppVer = ComApp.getAppVersionNo(this@SplashActivity)

                strUKey = jsonRes.getString("ukey")
                val jsonGroup = jsonRes.getJSONArray("grp")
                for (i in 0 until jsonGroup.length()) {
                    val item = jsonGroup.getJSONObject(i)
                    val link = LinkGroupVo()
                    val nMin = item.getInt("min")
                    val nMax = item.getInt("max")
                    if (nMin > nAppVer) continue
                    if (nMax > 0 && nAppVer > nMax) continue
                    link.nId = item.getInt("id")
                    link.strName = item.getString("name")
                    link.strSortKey = item.getString("skey")
                    link.nMediaType = item.getInt("mtype")
                    link.nShowMode = item.getInt("smode")
                    link.strGroupImg = item.getString("grp_img")
                    linkGroupList.add(link)
                }

                val jsonSpc = jsonRes.getJSONArray("spc")
                for (i in 0 until jsonSpc.length()) {
                    val item = jsonSpc.getJSONObject(i)
                    val link = LinkSpcVo()
                    link.nSpcId = item.getInt("id")
                    link.nAppLinkId = item.getInt("ad")
                    link.nLinkId = item.getInt("ld")
                    link.nSpcType = item.getInt("st")
                    link.nRank = item.getInt("rk")
                    linkSpcList.add(link)
                }

                val jsonLink = jsonRes.getJSONArray("list")
                for (i in 0 until jsonLink.length()) {
                    val item = jsonLink.getJSONObject(i)
                    val link = LinkVo()
                    val nMin = item.getInt("min")
                    val nMax = item.getInt("max")
                    if (nMin > nAppVer) continue
                    if (nMax > 0 && nAppVer > nMax) continue
                    link.nAppLinkId = item.getInt("id")
                    link.nGroupId = item.getInt("grp")
                    link.nLinkId = item.getInt("ld")
                    link.strIcon = item.getString("icon")
                    link.strTitle = item.getString("title")
                    link.nMediaType = item.getInt("mtype")
                    link.nPlayType = item.getInt("ptype")
                    link.nPlayMode = item.getInt("pmode")
                    link.nSortType = item.getInt("stype")
                    link.strLink = item.getString("link")
                    link.strTime = item.getString("time")
                    link.nScore = item.getInt("score")
                    link.nMin = nMin
                    link.nMax = nMax
                    link.nCheckMode = item.getInt("cmode")
                    link.strChatKey = item.getString("ckey")
                    link.lyricsId = item.getInt("lyrics_id")
                    link.strLowerTitle = link.strTitle.lowercase(Locale.getDefault())
                    val strName: String = linkGroupList.getName(link.nGroupId)
                    // links whose group is not listed are skipped
                    if (strName.isNotEmpty()) {
                        link.strGroupName = strName
                        linkList.add(link)
                    }
                }
            } catch (e: Exception) {
                return false
            }
            // The update key is saved only after a full parse, so a failed list is asked for again
            // next launch.
            AppPreference.writeListUpdateKey(this@SplashActivity, strUKey)
            return true
        }

        /**
         * Replaces the stored link, group and spc tables, then the in-memory copies held by MyApp.
         */
        fun updateDB() {
            val app = application as MyApp
            db.resetLink(linkList)
            db.resetGroup(linkGroupList)
            db.resetSpc(linkSpcList)
            app.setMainLink(linkList)
            app.setMainSpcArr(linkSpcList)
            app.setMainGroupArr(linkGroupList)
        }

        /**
         * Reads the list response. update 0 means the stored list is current, so it returns true
         * while listUpdated stays false and the database is untouched. Otherwise it downloads the
         * zipped list, unzips it to text and parses it.
         */
        fun jsonListParsing(strRes: String): Boolean {
            val strUrl: String
            try {
                val jsonRes = JSONObject(strRes)
                if (jsonRes.getInt("res_code") != 0) return false
                val update = jsonRes.getInt("update")
                if (update == 0) return true
                strUrl = jsonRes.getString("list_url")
            } catch (e: Exception) {
                Log.d(TAG, e.message.toString()); return false
            }
            val strFile = ComFile.getTempFilePath(this@SplashActivity, "rlist")
            ComFile.deleteFile(strFile)
            if (!ComFile.httpDownloadFile(strUrl, strFile)) return false
            val strList = ComFile.unZipToString(strFile)
            // An empty unzip result returns before the temp file is deleted.
            if (strList.isEmpty()) return false
            ComFile.deleteFile(strFile)
            listUpdated = parseLinkList(strList)
            return listUpdated
        }

        /**
         * The return value is always true; success is carried by listUpdated instead.
         */
        override fun doInBackground(vararg params: Void?): Boolean? {
            jsonListParsing(strJson)
            if (listUpdated) updateDB()
            return true
        }

        /**
         * The list step counts as done even when parsing failed, so startup goes on with the
         * stored data.
         */
        override fun onPostExecute(bRes: Boolean?) {
            listInitDone = true
            navigateNext()
        }
    }

    /**
     * Asks the server for the link list with the stored update key, or an empty one if none is
     * stored. A missing body is routed through onFailure, so list failures end the same way: a
     * toast, then the list step marked done.
     */
    fun fetchLinkList() {
        val retroVo = RetrofitVo()
        retroVo.basicDefault(this)
        val strKey = AppPreference.readListUpdateKey(this)
        if (strKey != null) retroVo.updateKey = strKey
        RetrofitClient.getLinkList(this, AppPreference.readListUpdateKey(this) ?: "",
            object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Toast.makeText(this@SplashActivity, R.string.error_toast, Toast.LENGTH_SHORT).show()
                    listInitDone = true
                    navigateNext()
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val jsonResponse = response.body()
                    if (jsonResponse != null) {
                        val strRes = jsonResponse.toString()
                        ListInitTask(strRes).execute()
                    } else onFailure(call, Throwable())
                }
            })
    }

    /**
     * Downloads the update package. The activity is held weakly for the completion step, which
     * opens the file through the FileProvider authority with read permission granted, then
     * finishes.
     */
    inner class UpdateTask(act: SplashActivity) :
        AsyncTask<String, Void?, Boolean>() {
        lateinit var strUrl: String
        lateinit var strLocal: String
        private val activityRef = WeakReference(act)
        val refAct get() = activityRef

        override fun doInBackground(vararg params: String): Boolean {
            strUrl = params[0]
            strLocal = params[1]
            return ComFile.httpDownloadFile(strUrl, strLocal)
        }

        override fun onPostExecute(bRes: Boolean) {
            val activity = refAct.get()
            activity?.waitDialog?.dismiss()
            if (bRes) {
                activity!!
                activity.startActivity(Intent(Intent.ACTION_VIEW).addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
                ).setData(
                    FileProvider.getUriForFile(
                        activity, "com.pelsatia.enka", File(strLocal)
                    )
                ))
                activity.finish()
            } else if (!bRes) {
                // A failed download shows the update error dialog, whose button exits.
                showErrorDialog(resources.getString(R.string.message_update_error))
            }
        }
    }
}
