/*
 * Shows a rotating set of banner views inside a FrameLayout, reports an exposure for each ad
 * during the first pass through the rotation, and reports clicks before opening the ad's URL. Here
 * setData does nothing and returns false; the rotation runs on m_arrXwAds, m_arrBannerView,
 * m_lChangeInterval and m_hChanger. Each ChangeHandler message shows one banner, stores that ad's
 * sequence in m_nClickPermitAdsSeq and schedules the next swap. onClickAds reports a click only
 * for the ad in m_nClickPermitAdsSeq. onStop and onDestroyed cancel pending swaps, and onResume
 * restarts them.
 */
package com.lorratix.adfactory.internal.ads.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lorratix.adfactory.internal.db.XwAppDatabase
import com.lorratix.adfactory.internal.db.dao.DaoClick
import com.lorratix.adfactory.internal.db.data.vo.XwVoAds
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsClick
import com.lorratix.adfactory.internal.db.data.voarr.XwAdsArray
import com.lorratix.adfactory.internal.lib.XwMobileAds
import com.lorratix.adfactory.internal.db.data.net.NetResponse
import com.lorratix.adfactory.net.NetRetrofit

import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class XwAdsBaseBannerView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    open val m_arrXwAds = XwAdsArray()
    /**
     * -1 means no ad may report a click. Otherwise it holds the ad_seq of the banner on screen.
     */
    open var m_nClickPermitAdsSeq = -1

    open var m_strAdKey = ""

    open val m_arrBannerView: MutableList<ViewGroup> = ArrayList<ViewGroup>()
    open var m_lChangeInterval: Long = 0
    open var m_lPrevClickTime: Long = 0
    open var m_hChanger: ChangeHandler? = null
    /**
     * nSize indexes both m_arrBannerView and m_arrXwAds, so both lists need at least nSize
     * entries.
     */
    inner class ChangeHandler(val nSize: Int) : Handler() {
        var nCurrentPos = 0
        var bFirstShow = true

        override fun handleMessage(msg: Message) {
            // With no banners, the handler clears its queue and never reschedules.
            if (nSize == 0) {
                this.removeMessages(0)
                this.removeCallbacksAndMessages(null)
                return
            }

            removeAllViews()
            if (nCurrentPos == 0) {
                addView(m_arrBannerView[0])
                // A tag is replaced with the banner's position only when the view already has one.
                if (m_arrBannerView[0].tag != null)
                    m_arrBannerView[0].tag = 0

                // Exposures go out only during the first full pass.
                if (bFirstShow)
                    sendExposure(m_arrXwAds[0])

                m_nClickPermitAdsSeq = m_arrXwAds[0].ad_seq

                nCurrentPos++
                if (nSize == 1) {
                    nCurrentPos = 0
                    bFirstShow = false
                    removeMessages(0)
                    removeCallbacksAndMessages(null)
                    return
                }
            } else if (nCurrentPos < nSize) {
                addView(m_arrBannerView[nCurrentPos])
                if (m_arrBannerView[nCurrentPos].tag != null)
                    m_arrBannerView[nCurrentPos].tag = nCurrentPos

                if (bFirstShow)
                    sendExposure(m_arrXwAds[nCurrentPos])

                m_nClickPermitAdsSeq = m_arrXwAds[nCurrentPos].ad_seq

                nCurrentPos++

                if (nCurrentPos >= nSize) {
                    nCurrentPos = 0
                    bFirstShow = false
                }
            }

            this.sendEmptyMessageDelayed(0, m_lChangeInterval)
        }
    }

    open var m_adsClickDao: DaoClick = XwAppDatabase.getInstance(context).clickDao()
    // CoroutineScope 정의
    open val m_scope : CoroutineScope = CoroutineScope(Dispatchers.Main) // 적절한 디스패처 사용

    open fun setData(
        arr: List<XwVoAds>,
        refreshMills: Long,
        itemBannerViewId: Int,
        itemNativeViewId: Int,
        strAdKey: String
    ) : Boolean {
        return false
    }

    fun onClickAds(ads: XwVoAds)
    {
        val lCurTime = System.currentTimeMillis()
        val lTimeInterval = lCurTime - m_lPrevClickTime
        m_lPrevClickTime = lCurTime
        // A click within 1000 ms of the previous call is ignored, but the timestamp is still
        // updated. Taps at 0, 800 and 1600 ms therefore skip both later taps.
        if (lTimeInterval <= 1000)
            return

        m_scope.launch {
            withContext(Dispatchers.IO) {
                // After a report the sequence is reset to -1. Repeat clicks on the same banner
                // then only open the URL until the handler shows that banner again.
                if (ads.ad_seq == m_nClickPermitAdsSeq) {
                    // read click seq from database
                    val clickSeq = m_adsClickDao.getClickSeq(ads.strPackage)
                    NetRetrofit.sendClick(context, m_strAdKey, ads.ad_seq, clickSeq?.click_seq, object : Callback<NetResponse> {
                        override fun onResponse(call: Call<NetResponse?>, response: Response<NetResponse?>) {
                            val body = response.body()
                            if (body != null) {
                                // store the click in the database
                                Thread {
                                    m_adsClickDao.insert(XwVoAdsClick(ads, m_strAdKey, body.click_id))
                                }.start()
                            }
                        }

                        override fun onFailure(call: Call<NetResponse?>, t: Throwable) {

                        }
                    })

                    m_nClickPermitAdsSeq = -1
                }
            }
            // The URL opens whether or not a click was reported.
            withContext(Dispatchers.Main){
                XwMobileAds.openUrl(context, ads.click_url)
            }
        }
    }

    /**
     * The handler is kept but its queue is emptied.
     */
    fun onDestroyed() {
        m_arrXwAds.clear()
        m_arrBannerView.clear()
        if (m_hChanger != null) {
            m_hChanger?.removeMessages(0)
            m_hChanger?.removeCallbacksAndMessages(null)
        }
    }

    fun onStop() {
        if (m_hChanger != null) {
            m_hChanger?.removeMessages(0)
            m_hChanger?.removeCallbacksAndMessages(null)
        }
    }

    fun sendExposure(ads: XwVoAds) {
        NetRetrofit.sendExposure(context, m_strAdKey, ads.ad_seq, object : Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {

            }
        })
    }

    fun onResume() {
        // A new swap is queued only when none is pending. When m_hChanger is null, the check gives
        // null rather than false, so nothing is queued.
        if (m_hChanger?.hasMessages(0) == false)
            m_hChanger?.sendEmptyMessageDelayed(0, m_lChangeInterval)
    }
}
