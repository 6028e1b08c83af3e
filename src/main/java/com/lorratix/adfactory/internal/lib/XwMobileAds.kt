/*
 * Shared helpers for the in-house ads. initialize keeps the app info in memory, writes it to the
 * database on a background thread and schedules a periodic XwJobService job when none is pending.
 * getXwVoAppInfo reads that info back from memory or from the database. divideAds narrows an ad
 * list to what this device can show, and getRandomWeightPopup then picks one entry in proportion
 * to its weight.
 */
package com.lorratix.adfactory.internal.lib

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import com.lorratix.adfactory.internal.ads.view.XwAdsBaseBannerView
import com.lorratix.adfactory.internal.db.XwAppDatabase
import com.lorratix.adfactory.internal.db.data.vo.XwVoAds
import com.lorratix.adfactory.internal.db.data.vo.XwVoAppInfo
import com.lorratix.adfactory.internal.db.data.voarr.XwAdsArray
import com.lorratix.adfactory.internal.system.XwJobService
import com.lorratix.adfactory.model.XwAdsInfo
import kotlin.random.Random

/**
 *  자체광고(ZS)의 공통 기능 : 앱 정보, 광고 고르기, 클릭 이동
 */
object XwMobileAds {
    private const val TAG = "XwMobileAds"
    const val PACKAGE_NAME = "com.lorratix.adfactory"
    /**
     * Fixed job id; initialize looks for a pending job with it so repeated calls do not schedule a
     * second periodic job.
     */
    private const val JOB_ID = 0x5857

    private var m_voAppInfo: XwVoAppInfo? = null

    interface OnXwAdsBannerListener {
        fun onLoaded(view: XwAdsBaseBannerView)
        fun onFailToLoad(errorCode: Int)
    }

    //  광고 서버에 보낼 앱 정보를 두고 (DB 에도 두어 XwJobService 가 읽는다), 설치 확인 작업(XwJobService)을 예약한다
    fun initialize(context: Context, info: XwAdsInfo) {
        val vo = XwVoAppInfo(info.app_key, info.ad_ver, XwEncrypt.encodeText(info.gaid), Build.VERSION.SDK_INT)
        m_voAppInfo = vo
        // Room rejects queries on the main thread by default, so the insert runs on a new thread.
        // The in-memory copy is set first, so readers in this process see it before the write
        // finishes.
        Thread { XwAppDatabase.getInstance(context).appInfoDao().insert(vo) }.start()

        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        if (scheduler.getPendingJob(JOB_ID) == null) {
            // Repeats every 15 minutes (15 × 60 × 1000 = 900000 ms) and runs only when some
            // network is available.
            scheduler.schedule(JobInfo.Builder(JOB_ID, ComponentName(context, XwJobService::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(15 * 60 * 1000L)
                .build())
        }
    }

    //  메모리에 없으면 DB 에서 (작업 서비스는 앱과 따로 뜰 수 있다)
    fun getXwVoAppInfo(context: Context): XwVoAppInfo {
        // Tries the cached value, then the stored row, then a default XwVoAppInfo, so the result
        // is never null. The database is read only when the cache is empty, for example in a
        // process started just for the job.
        return m_voAppInfo ?: XwAppDatabase.getInstance(context).appInfoDao().getInfo() ?: XwVoAppInfo()
    }

    fun checkInstallPackage(context: Context, strPackage: String): Boolean {
        if (strPackage.isEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(strPackage, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    //  이 기기에 보여줄 수 있는 광고만 : OS, 앱 버전 범위 안이고 아직 설치하지 않은 앱 (0 이하는 제한 없음)
    fun divideAds(context: Context, arr: XwAdsArray): XwAdsArray {
        val nOs = Build.VERSION.SDK_INT
        val nVer = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
        val result = XwAdsArray()
        // A bound of 0 or less means no limit. With SDK 30, an ad with min_os 26 and max_os 0
        // passes the OS test, and one with max_os 29 fails it. An ad whose package is already
        // installed is dropped.
        arr.filterTo(result) {
            (it.min_os <= 0 || nOs >= it.min_os) && (it.max_os <= 0 || nOs <= it.max_os) &&
                (it.min_ver <= 0 || nVer >= it.min_ver) && (it.max_ver <= 0 || nVer <= it.max_ver) &&
                !checkInstallPackage(context, it.strPackage)
        }
        return result
    }

    //  가중치(weight)에 비례해서 하나를 고른다
    fun getRandomWeightPopup(arr: XwAdsArray): XwVoAds? {
        if (arr.isEmpty()) return null
        // Negative weights count as 0. With weights 3, 0, 5, nTotal is 8. For nPick 4: 4−3=1,
        // 1−0=1, 1−5=−4, so the third ad is returned. Picks 0..2 choose the first ad, 3..7 choose
        // the third, and the zero-weight ad is never chosen.
        val nTotal = arr.sumOf { maxOf(it.weight, 0) }
        // Every weight is 0 or less, so pick uniformly instead; Random.nextInt(0) would throw.
        if (nTotal == 0) return arr[Random.nextInt(arr.size)]
        var nPick = Random.nextInt(nTotal)
        for (ads in arr) {
            nPick -= maxOf(ads.weight, 0)
            if (nPick < 0) return ads
        }
        return arr.last()
    }

    fun sortWeight(arr: XwAdsArray) {
        arr.sortByDescending { it.weight }
    }

    //  ConstraintSet 의 비율 (가로:세로)
    fun parseAdsSizeType(nSizeType: Int): String {
        // Size types 1 to 4 map to fixed width:height ratios. Any other value, 0 included, gives a
        // square 1:1.
        return when (nSizeType) {
            1 -> "320:50"
            2 -> "320:100"
            3 -> "300:250"
            4 -> "320:480"
            else -> "1:1"
        }
    }

    fun openUrl(context: Context, strUrl: String) {
        if (strUrl.isEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(strUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Log.e(TAG, "openUrl : $e")
        }
    }
}
