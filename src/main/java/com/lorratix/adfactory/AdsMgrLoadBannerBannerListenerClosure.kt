/*
 * Banner listener that walks a fallback list of ad entries for one slot and reports load
 * statistics. On each failure it logs a load-fail statistic and drops the first entry. It then
 * either asks AdsMgr to load the rest into the same container, or, once the list is empty,
 * destroys AdsMgr's current ad and forwards the failure. On success it sends load and exposure
 * statistics and notifies AdsMgr's banner listener, at most once per shared firstLoad flag.
 */
package com.lorratix.adfactory

import android.view.ViewGroup

import com.lorratix.adfactory.etc.AdsConst
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.model.AdsInfoArray
import com.lorratix.adfactory.net.NetRetrofit
import com.yklib.xwloglib.XwLog

import java.util.concurrent.atomic.AtomicReference

class AdsMgrLoadBannerBannerListenerClosure(private val firstLoad: AtomicReference<Boolean?>,
                           private val adsMgr: AdsMgr,
                           private val nAdsSeq: Int,
                           private val strAdType: String,
                           private val arrAdsInfo: AdsInfoArray,
                           private val container: ViewGroup
                           ) : BannerAdsListener {
    override fun onBannerFailToLoad(errorMessage: String) {
        XwLog.v(adsMgr.TAG, "onBannerFailToLoad : $errorMessage")
        // The statistic is sent before the list is shortened, so it always goes out, including for
        // the last entry.
        NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl,nAdsSeq , strAdType, AdsConst.AD_LOAD_FAIL , arrAdsInfo.ad_position)
        if (arrAdsInfo.isNotEmpty()) {
            // Dropping the first entry means the next loadBanner call gets only the remaining
            // entries; with three entries, two failures leave one.
            arrAdsInfo.removeAt(0)
        }

        // An empty list means no entry is left to try, so the failure is passed up only here and
        // not for each entry.
        if (arrAdsInfo.isEmpty()) {
            adsMgr.m_ads?.onDestroy()
            adsMgr.m_ads = null

            adsMgr.m_hBannerListener?.onBannerFailToLoad(errorMessage)
        } else {
            adsMgr.loadBanner(container, arrAdsInfo)
        }
    }

    override fun onBannerLoaded() {
        //  한번만 호출 되게 해야 한다.
        if (firstLoad.get() == true) {
            XwLog.v(adsMgr.TAG, "onBannerLoaded : ")
            NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl,nAdsSeq , strAdType, AdsConst.AD_LOAD_SUCCESS , arrAdsInfo.ad_position)
            NetRetrofit.sendAdsStatistics(AdsMobile.homeUrl,nAdsSeq , strAdType, AdsConst.AD_EXPOSURE_SUCCESS , arrAdsInfo.ad_position)

            adsMgr.m_hBannerListener?.onBannerLoaded()

            // Cleared after the callback so later onBannerLoaded calls on the same flag, such as
            // banner refreshes, send no further statistics.
            firstLoad.set(false)
        }
    }

}
