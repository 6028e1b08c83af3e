/*
 * Stateless helpers shared across screens. initApp makes the working folders through ComFile. The
 * rest convert units, open URLs, check connectivity and wrap a string as a multipart part.
 */
package com.pelsatia.enka.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.TypedValue
import com.pelsatia.enka.view.activity.LinkPlayActivity
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 공통 기능
 */
object ComEtc {
    // 앱 시작 시 작업 폴더 생성
    fun initApp(context: Context) {
        ComFile.makeTempDir(context)
        ComFile.makeIconDir(context)
        ComFile.makeGalleryDir(context)
    }

    // 1: main, 2: 알림창에서 재생 화면으로
    fun isPendingCheck(intent: Intent?): Int =
        if (intent?.getIntExtra(LinkPlayActivity.EXTRA_VIEW_TYPE, 0) == LinkPlayActivity.PENDING_LINK) 2 else 1

    /**
     * Converts dp to px through the display density and truncates toward zero. At density 2.75, 10
     * dp gives 27.5, returned as 27.
     */
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as disconnected. Only the INTERNET
        // capability is checked, not whether access was validated.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // multipart 전송용 문자열 파라미터
    fun getRequestParam(value: String): RequestBody =
        RequestBody.create(MediaType.parse("text/plain"), value)
}
