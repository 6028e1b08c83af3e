/*
 * Stateless lookups of app and device facts. Nothing is cached, so each call asks the system
 * again, and the context is only used where a lookup needs it.
 */
package com.pelsatia.enka.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.NetworkInterface
import java.util.Locale

/**
 * 앱, 단말 정보
 */
object ComApp {
    /**
     * longVersionCode is narrowed to Int, so only its low 32 bits are kept.
     */
    fun getAppVersionNo(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getMacAddr(context: Context): String {
        // Uses the interface named wlan0 if present. Its bytes become upper-case hex pairs joined
        // by colons, so bytes 0x0A, 0x1B give "0A:1B". The result is an empty string when there is
        // no wlan0 interface or no hardware address.
        val nif = NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name == "wlan0" }
        return nif?.hardwareAddress?.joinToString(":") { String.format("%02X", it) } ?: ""
    }

    fun getLanguageCode(context: Context): String = Locale.getDefault().language

    fun getCountryCode(context: Context): String = context.resources.configuration.locales[0].country

    fun getAndroidVersionCode(): Int = Build.VERSION.SDK_INT

    fun getPhoneModel(): String = Build.MODEL
}
