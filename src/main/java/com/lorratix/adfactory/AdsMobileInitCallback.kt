/*
 * Handles the server's ad-settings response and finishes AdsMobile's initialization. A missing
 * body, a nonzero res_code, empty jsonData, a network failure or any exception while decoding
 * reports FAIL. Otherwise it decodes and parses the payload into AdsData, optionally removes Unity
 * entries, initializes SDKs for every position's entries, and copies the timing and statistics
 * settings. It sets m_initailized to true before reporting SUCCESS, so getAdsMgr already works
 * inside the listener.
 */
package com.lorratix.adfactory

import android.app.Activity
import android.util.Log

import com.google.android.gms.ads.RequestConfiguration
import com.google.gson.Gson
import com.lorratix.adfactory.etc.AdsConst
import com.lorratix.adfactory.etc.EnumAdsState
import com.lorratix.adfactory.internal.lib.XwEncrypt
import com.lorratix.adfactory.model.AdsData
import com.lorratix.adfactory.model.AdsInfoArray
import com.lorratix.adfactory.model.NetAdsData
import com.yklib.xwloglib.XwLog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AdsMobileInitCallback(private val listener: AdsMobile.OnAdsMobileInitialized?,
    private val activity : Activity,
    private val configuration: RequestConfiguration?
) : Callback<NetAdsData> {
    override fun onFailure(call: Call<NetAdsData>, t: Throwable) {
        AdsMobile.m_initailized = false
        listener?.onAdsMobileAdsInitializedListener(EnumAdsState.FAIL)
    }

    override fun onResponse(call: Call<NetAdsData>, response: Response<NetAdsData>) {
        val rd = response.body()
        // Any one of these three conditions counts as failure, and none of the stored ad data is
        // changed in that case.
        if (rd == null || rd.res_code != 0 || rd.jsonData.isEmpty()) {
            AdsMobile.m_initailized = false

            listener?.onAdsMobileAdsInitializedListener(EnumAdsState.FAIL)
            XwLog.e(AdsMobile.TAG, "initialized fail")
        } else {
            try {
                val strData = XwEncrypt.decodeText(rd.jsonData)

                //  AdsData 초기화
                AdsMobile.m_adsData = Gson().fromJson(strData, AdsData::class.java).copy()

                AdsMobile.m_adsData.apply {
                    //  Unity Ads
                    if (AdsMobile.m_filterUnity) {
                        filterAds(AdsConst.ADTYPE_UNITY)
                        Log.d(AdsMobile.TAG, "Unity Ads filtered because your app permission continuous deny")
                    }

                    // All positions are merged so each SDK type is set up once, even if it appears
                    // in several slots.
                    val arrInfo = AdsInfoArray().apply {
                        addAll(arrMainBanner)
                        addAll(arrEtcBanner)
                        addAll(arrStartPopup)
                        addAll(arrPlayPopup)
                        addAll(arrPlayNative)
                        addAll(arrListNative)
                        addAll(arrExitNative)
                    }

                    AdsMobile.initAdsLib(activity, arrInfo, configuration)
                }

                // A zero time_out keeps the 10 default instead of a zero limit.
                AdsMobile.m_timeLimitMills = if (rd.time_out == 0L) 10L else rd.time_out
                AdsMobile.m_spLocation = rd.sp_sptype
                AdsMobile.m_spInterval = rd.sp_pitv
                // Only a stat_state of exactly 1 enables statistics, and any other value disables
                // them.
                AdsMobile.m_statisticsEnabled = rd.stat_state == 1
                AdsMobile.m_initailized = true
            } catch (e: Exception) {
                listener?.onAdsMobileAdsInitializedListener(EnumAdsState.FAIL)
                XwLog.e(AdsMobile.TAG, "initialized fail error")
                XwLog.e(AdsMobile.TAG, Log.getStackTraceString(e))
                // Returning here prevents the SUCCESS callback below from also firing after FAIL.
                return
            }

            // The permission set is null unless a Unity entry survived filtering.
            listener?.onAdsMobileAdsInitializedListener(EnumAdsState.SUCCESS, AdsMobile.m_arNeedPermission)

        }
    }
}
