/*
 * Loads a list of popup ads for one ads key, saves the divided popup list through the popup DAO,
 * picks one ad by weight and shows it in a popup activity. loadAd either fetches the list over the
 * network, registering an event receiver whose callbacks go to the internal listener, or reuses
 * the cached list. Both paths end in the internal listener's onAdLoaded or onAdFailedToLoad. That
 * listener tracks the chosen ad and whether the popup is open, forwards events to the optional
 * outer listener, and opens the ad at once when auto open is set. onDestroyed unregisters the
 * receiver and cancels the coroutine scope.
 */
package com.lorratix.adfactory.internal.ads.controller

import android.content.Context
import android.util.Log

import com.lorratix.adfactory.internal.ads.handler.XwAdsListener
import com.lorratix.adfactory.internal.ads.handler.XwOutAdsListener
import com.lorratix.adfactory.internal.ads.receiver.XwAdsEventReceiver
import com.lorratix.adfactory.internal.ads.view.XwPopupActivity
import com.lorratix.adfactory.internal.db.XwAppDatabase
import com.lorratix.adfactory.internal.db.dao.DaoPopup
import com.lorratix.adfactory.internal.db.data.net.NetResXwAds
import com.lorratix.adfactory.internal.db.data.vo.XwVoAds
import com.lorratix.adfactory.internal.db.data.voarr.XwAdsArray
import com.lorratix.adfactory.internal.db.data.voarr.XwAdsPopupArray
import com.lorratix.adfactory.internal.lib.XwEncrypt
import com.lorratix.adfactory.internal.lib.XwMobileAds
import com.lorratix.adfactory.net.NetRetrofit

import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class XwAdsPopup(builder: Builder) {
    private var m_rcXwAdsEvent: XwAdsEventReceiver? = null
    private val TAG = "XwAdsPopup"
    private var m_strPopupBackgroundColor = ""
    private var m_bDestroyed = false
    private var m_strAdsKey = ""
    private var m_context: Context? = null
    /**
     * Bound to the main thread and cancelled in onDestroyed, so a block launched by getAdsList
     * after that never runs.
     */
    private val m_scope = CoroutineScope(Dispatchers.Main)
    private var m_bLoadState = false

    private var m_hXwAdsOutListener: XwOutAdsListener? = null
    private var m_bAutoOpen = false
    /**
     * Starts true so the first openAds can pass. onAdOpened sets it false and onAdClosed sets it
     * true, which blocks a second open while the popup is shown.
     */
    private var m_bPopupClosed = true
    internal val m_adsPopupDao: DaoPopup

    /**
     * The chosen ad; onAdClosed and onAdOpened ignore events whose id differs from its ad_seq.
     */
    internal var m_voAds: XwVoAds? = null
    /**
     * Briefly holds the raw server list, then the divided popup list. When it is empty, the next
     * loadAd fetches again.
     */
    internal var m_arrAdsList = XwAdsArray()

    /**
     * Defaults are an empty background color, no auto open and no outer listener.
     */
    class Builder(val context: Context, val strAdsKey: String) {
        var backGroundColor = ""
        var autoOpen = false
        var listener: XwOutAdsListener? = null

        fun addBackGroundColor(strBackgroundColor: String): Builder {
            backGroundColor = strBackgroundColor
            return this
        }

        fun addAutoOpen(bAuto: Boolean): Builder {
            autoOpen = bAuto
            return this
        }

        fun setAdsListener(listener: XwOutAdsListener?): Builder {
            this.listener = listener
            return this
        }

        fun build(): XwAdsPopup {
            return XwAdsPopup(this)
        }
    }

    init {
        m_context = builder.context
        m_strAdsKey = builder.strAdsKey
        m_strPopupBackgroundColor = builder.backGroundColor
        m_bAutoOpen = builder.autoOpen
        m_hXwAdsOutListener = builder.listener
        // The DAO is taken once here and reused for every insert.
        m_adsPopupDao = XwAppDatabase.getInstance(m_context!!).popupDao()
    }

    fun onResume() {}
    fun onStop() {}

    private fun getAdsList() {
        XwEncrypt.decodeText("wfWF/JRAOA/RmvX9Gj5BAXKzOUYPfwUC7oaOeRubv+E=")

        NetRetrofit.getXwAdsList(m_context!!, m_strAdsKey, object : Callback<NetResXwAds> {
            override fun onResponse(call: Call<NetResXwAds>, response: Response<NetResXwAds>) {
                if (m_context == null) {
                    // Every failure here reports ad id 0; the outer listener receives only the
                    // error code (-10001, -101, -1001 or -11).
                    m_hXwAdsListener.onAdFailedToLoad(0, -10001)
                    Log.e(TAG, "context null")
                    return
                }
                val resAdsList = response.body()
                if (resAdsList == null || resAdsList.arrAdsList == null) {
                    m_hXwAdsListener.onAdFailedToLoad(0, -101)
                    return;
                }
                if (resAdsList.res_code != 0) {
                    m_hXwAdsListener.onAdFailedToLoad(0, -1001)
                    return;
                }
                // Raw entries are appended first so that divideAds works on them; the divided
                // result is what gets stored and cached.
                m_arrAdsList.addAll(resAdsList.arrAdsList)
                var arrAdsListPopup = XwMobileAds.divideAds(m_context!!, m_arrAdsList)
                m_scope.launch {
                    // The database insert runs off the main thread. The main-thread block below
                    // starts only after the insert returns.
                    withContext(Dispatchers.IO) {
                        var popupArr = XwAdsPopupArray()
                        arrAdsListPopup.convert(popupArr)
                        m_adsPopupDao.insert(popupArr)
                    }
                    withContext(Dispatchers.Main) {
                        // Clear-then-refill replaces the raw list with the divided one, so later
                        // loadAd calls pick from popup entries.
                        m_arrAdsList.clear()
                        m_arrAdsList.addAll(arrAdsListPopup)
                        var voAds = XwMobileAds.getRandomWeightPopup(arrAdsListPopup)
                        // With no pick, the cache is emptied so that the next loadAd refetches
                        // from the network.
                        if (voAds == null) {
                            m_arrAdsList.clear()
                            m_hXwAdsListener.onAdFailedToLoad(
                                0, -101
                            )
                        } else {
                            // A copy is kept so that openAds can hand out its own copy.
                            m_voAds = voAds.copy()
                            m_hXwAdsListener.onAdLoaded(voAds.ad_seq)
                        }
                    }
                }
            }

            // On a network failure the cached list is left as it was.
            override fun onFailure(call: Call<NetResXwAds>, t: Throwable) {
                Log.d(TAG, "onFailure: " + t.toString())
                m_hXwAdsListener.onAdFailedToLoad(0, -11)
            }
        })
    }

    fun loadAd() {
        // An empty cache means a fetch. Any earlier receiver is unregistered first, so at most one
        // is registered at a time.
        if (m_arrAdsList.size == 0) {
            m_rcXwAdsEvent?.unregisterReceiver(m_context!!)
            m_rcXwAdsEvent = XwAdsEventReceiver()
            m_rcXwAdsEvent!!.registerReceiver(m_context!!)
            m_rcXwAdsEvent?.setXwAdsPopListener(m_hXwAdsListener)
            getAdsList()
        } else {
            // Uses the cached list with no network or database access.
            var voAds = XwMobileAds.getRandomWeightPopup(m_arrAdsList)
            if (voAds == null) {
                m_hXwAdsListener.onAdFailedToLoad(
                    0, -101
                )
            } else {
                m_voAds = voAds.copy()
                m_hXwAdsListener.onAdLoaded(voAds.ad_seq)
            }
        }
    }

    fun onDestroyed() {
        // After this, openAds logs "ads null" because m_voAds is cleared, and m_bDestroyed stops
        // auto open in onAdLoaded.
        if (m_context != null && m_rcXwAdsEvent != null)
            m_rcXwAdsEvent?.unregisterReceiver(m_context!!)
        m_bDestroyed = true
        m_scope.cancel()
        m_bPopupClosed = true
        m_bAutoOpen = false
        m_arrAdsList.clear()
        m_voAds = null
        m_strPopupBackgroundColor = ""
    }

    fun openAds() {
        if (m_context == null) {
            Log.e(TAG, "context null")
            return
        }
        if (m_voAds == null) {
            Log.e(TAG, "ads null")
            return
        }
        if (!m_bPopupClosed) {
            Log.e(TAG, "popup already open")
            return
        }
        // Exposure
        NetRetrofit.sendExposure(m_context!!,
            m_strAdsKey,
            m_voAds!!.ad_seq,
            object : Callback<JsonObject> {
                // The exposure reply and any failure are ignored.
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }
            })
        // The exposure request is sent before the activity starts. The activity gets a copy of the
        // chosen ad together with the ads key.
        XwPopupActivity.openPopupActivity(
            m_context!!, m_strPopupBackgroundColor, m_voAds!!.copy(), m_strAdsKey
        )
    }

    /**
     * Receives events from loadAd, getAdsList and the event receiver, then updates state before
     * calling the outer listener.
     */
    internal val m_hXwAdsListener: XwAdsListener = object : XwAdsListener {
        override fun onAdClosed(nAdsId: Int) {
            if (m_voAds != null && nAdsId == m_voAds!!.ad_seq) {
                m_bPopupClosed = true
                if (m_hXwAdsOutListener != null)
                    m_hXwAdsOutListener?.onAdClosed()
            }
        }

        override fun onAdFailedToLoad(nAdsId: Int, errorCode: Int) {
            // Any failure resets the load state, whether it came from a fetch or a cached pick.
            m_bLoadState = false
            if (m_hXwAdsOutListener != null)
                m_hXwAdsOutListener?.onAdFailedToLoad(errorCode)
        }

        override fun onAdLoaded(nAdsId: Int) {
            // Example: with auto open on and chosen ad_seq 7, onAdLoaded(7) calls openAds and
            // reports onAdOpened outward right away, then returns, so onAdLoaded is not forwarded.
            // onAdLoaded(5) falls through to the plain loaded path.
            if (m_bAutoOpen) {
                if (m_voAds != null && nAdsId == m_voAds!!.ad_seq && !m_bDestroyed) {
                    m_bLoadState = true
                    openAds()
                    if (m_hXwAdsOutListener != null)
                        m_hXwAdsOutListener?.onAdOpened()
                    return
                }
            }
            m_bLoadState = true
            if (m_hXwAdsOutListener != null)
                m_hXwAdsOutListener?.onAdLoaded()
        }

        override fun onAdOpened(nAdsId: Int) {
            // Only here does the popup count as open; onAdClosed undoes this for the same ad_seq.
            if (m_voAds != null && nAdsId == m_voAds!!.ad_seq) {
                m_bPopupClosed = false
                if (m_hXwAdsOutListener != null)
                    m_hXwAdsOutListener?.onAdOpened()
            }
        }

        // Clicks are forwarded without an ad_seq check.
        override fun onAdClicked(nAdsId: Int) {
            if (m_hXwAdsOutListener != null)
                m_hXwAdsOutListener?.onAdClicked()
        }
    }
}
