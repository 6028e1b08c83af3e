/*
 * Actions behind the drawer menu: opening a store link or a web page, and sharing the app.
 * openOnlyVenderMarket pins the intent to the Play Store package and reports false when no
 * activity can take it. sendToKaKaoTalk aims the share at KakaoTalk only when checkInstallPackage
 * finds it installed; otherwise it lets the user pick any text receiver.
 */
package com.pelsatia.enka.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.pelsatia.enka.R

/**
 * 드로어 메뉴의 동작 (마켓, 웹, 카카오톡 공유)
 */
object ComDrawer {
    private const val MARKET_PACKAGE = "com.android.vending"
    private const val KAKAO_PACKAGE = "com.kakao.talk"

    fun checkInstallPackage(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun openMarketUrl(activity: Activity, url: String) = ComEtc.openUrl(activity, url)

    // 구글 플레이 앱으로만 연다 (없으면 false)
    fun openOnlyVenderMarket(activity: Activity, url: String): Boolean = try {
        // setPackage limits the view intent to the Play Store app. If that app is missing,
        // startActivity throws ActivityNotFoundException, which becomes false.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(MARKET_PACKAGE))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    // 기본 브라우저로 연다
    fun openOnlyDefaultWeb(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
    }

    fun sendToKaKaoTalk(activity: Activity) {
        // Share text is the app name, a newline, then the store page URL built from this app's
        // package name.
        val text = activity.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + activity.packageName
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (checkInstallPackage(activity, KAKAO_PACKAGE)) intent.setPackage(KAKAO_PACKAGE)
        // The chooser wraps the intent either way. When KakaoTalk is pinned, it lists only
        // KakaoTalk's targets.
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
