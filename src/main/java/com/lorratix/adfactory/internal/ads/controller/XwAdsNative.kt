/*
 * Fetches the ad list for one key over the network, stores it in the local database and hands a
 * ready XwAdsNativeBannerView to the listener. Builder collects the context, key, refresh
 * interval, item layouts and listener, and build() creates the controller, which opens the
 * native-ad DAO at once. loadAd() goes to the network while the in-memory list is empty; otherwise
 * it rebuilds the view from that list. Every outcome reaches the listener as onLoaded or as
 * onFailToLoad with a numeric code. onResume and onStop forward to the current view, and
 * onDestroyed cancels the scope and destroys the view.
 */
package com.lorratix.adfactory.internal.ads.controller

import android.content.Context
import android.util.Log

import com.lorratix.adfactory.R
import com.lorratix.adfactory.internal.ads.view.XwAdsNativeBannerView
import com.lorratix.adfactory.internal.db.XwAppDatabase
import com.lorratix.adfactory.internal.db.dao.DaoNative
import com.lorratix.adfactory.internal.db.data.net.NetResXwAds
import com.lorratix.adfactory.internal.db.data.voarr.XwAdsArray
import com.lorratix.adfactory.internal.db.data.voarr.XwAdsNativeArray
import com.lorratix.adfactory.internal.lib.XwMobileAds
import com.lorratix.adfactory.internal.lib.XwMobileAds.OnXwAdsBannerListener
import com.lorratix.adfactory.net.NetRetrofit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class XwAdsNative(builder: Builder) {
    var m_strAdsKey = ""
    private val TAG = "XwAdsNative"
    /**
     * Main-thread scope for the store-then-build work after a response; onDestroyed cancels it,
     * after which launch starts nothing.
     */
    private val m_scope = CoroutineScope(Dispatchers.Main)

    /**
     * Empty until a response passes every check, so a failed fetch leaves it empty and the next
     * loadAd fetches again.
     */
    var m_arrAdsList = XwAdsArray()
    var m_vgContainer: XwAdsNativeBannerView? = null
    var m_context: Context? = null
    var m_lRefreshTime: Long = 0
    var m_nItemBannerView = 0
    var m_nItemNativeView = 0
    var m_adsNativeDao: DaoNative
    var m_hOnXwAdsBannerListener: OnXwAdsBannerListener? = null

    init {
        m_context = builder.context
        m_lRefreshTime = builder.refreshTime
        m_strAdsKey = builder.strAdsKey
        m_nItemBannerView = builder.itemBannerView
        m_nItemNativeView = builder.itemNativeView
        m_hOnXwAdsBannerListener = builder.listener
        // Needs a non-null context; Builder's constructor always supplies one.
        m_adsNativeDao = XwAppDatabase.getInstance(m_context!!).nativeDao()
    }

    class Builder
    constructor(val context: Context, val strAdsKey: String) {
        // A refresh time of 0 is passed unchanged to setData, along with both default layouts,
        // unless the add methods replace them.
        var refreshTime: Long = 0
        var itemBannerView: Int = R.layout.banner_normal
        var itemNativeView: Int = R.layout.banner_native
        var listener: OnXwAdsBannerListener? = null

        fun addChangeInterval(lTime: Long): Builder {
            refreshTime = lTime
            return this
        }

        fun addItemLayoutId(itemBannerView: Int): Builder {
            this.itemBannerView = itemBannerView
            return this
        }

        fun addItemBannerNativeView(itemNativeView: Int): Builder {
            this.itemNativeView = itemNativeView
            return this
        }

        fun addListener(listener: OnXwAdsBannerListener?): Builder {
            this.listener = listener
            return this
        }

        fun build(): XwAdsNative {
            return XwAdsNative(this)
        }
    }

    /**
     * Failure codes reported here: -11 network failure, -10001 context gone, -101 missing body or
     * list, -1001 non-zero res_code.
     */
    private fun getAdsList() {
        NetRetrofit.getXwAdsList(m_context!!, m_strAdsKey,
            object : Callback<NetResXwAds> {
                override fun onFailure(call: Call<NetResXwAds>, t: Throwable) {
                    m_hOnXwAdsBannerListener?.onFailToLoad(-11)
                }

                override fun onResponse(
                    call: Call<NetResXwAds>,
                    response: Response<NetResXwAds>
                ) {
                    if (m_context == null) {
                        m_hOnXwAdsBannerListener?.onFailToLoad(-10001)
                        Log.e(TAG, "context null")
                        return
                    }
                    val res = response.body()
                    if (res == null || res.arrAdsList == null) {
                        m_hOnXwAdsBannerListener?.onFailToLoad(-101)
                        return
                    }
                    if (res.res_code != 0) {
                        m_hOnXwAdsBannerListener?.onFailToLoad(-1001)
                        return
                    }
                    // The raw ads are appended first because divideAds reads them from
                    // m_arrAdsList; the Main block below then replaces them with the divided
                    // result.
                    m_arrAdsList.addAll(res.arrAdsList!!)
                    val arrTempAd: XwAdsArray = XwMobileAds.divideAds(m_context!!, m_arrAdsList)
                    // Store the ads off the main thread, then build the banner on the main thread.
                    m_scope.launch {
                        // withContext suspends, so the database insert finishes before the Main
                        // block builds the view.
                        withContext(Dispatchers.IO) {
                            val arrNativeAds = XwAdsNativeArray()
                            arrTempAd.convert(arrNativeAds)
                            m_adsNativeDao.insert(arrNativeAds)
                        }
                        withContext(Dispatchers.Main) {
                            m_arrAdsList.clear()
                            m_arrAdsList.addAll(arrTempAd)
                            // Sorting happens on the divided list only, after the insert, so the
                            // order in the database is not affected.
                            XwMobileAds.sortWeight(m_arrAdsList)
                            m_vgContainer = XwAdsNativeBannerView(m_context!!)

                            // setData returns true on success; false, or null from the safe call,
                            // is reported as failure code 0.
                            if (m_vgContainer?.setData(
                                    m_arrAdsList,
                                    m_lRefreshTime,
                                    m_nItemBannerView,
                                    m_nItemNativeView,
                                    m_strAdsKey
                                ) == true
                            ) {
                                m_hOnXwAdsBannerListener?.onLoaded(m_vgContainer!!)
                            } else {
                                m_hOnXwAdsBannerListener?.onFailToLoad(0)
                            }
                        }
                    }
                }
            })
    }

    fun loadAd() {
        // A size of 0 means nothing is cached yet, so the ads must come from the network; a second
        // call while a request is pending starts another request.
        if (m_arrAdsList.size == 0) {
            getAdsList()
        } else {
            // The old view's onDestroyed runs before the reference is replaced, so it is not left
            // active.
            if (m_vgContainer != null) {
                m_vgContainer!!.onDestroyed()
                m_vgContainer = null
            }

            m_vgContainer = XwAdsNativeBannerView(m_context!!)
            if (m_vgContainer!!.setData(
                    m_arrAdsList,
                    m_lRefreshTime,
                    m_nItemBannerView,
                    m_nItemNativeView,
                    m_strAdsKey
                )
            ) {
                m_hOnXwAdsBannerListener?.onLoaded(m_vgContainer!!)
            } else {
                m_hOnXwAdsBannerListener?.onFailToLoad(0)
            }
        }
    }

    fun onDestroyed() {
        // Cancelling first stops a pending response from building a new view, though the listener
        // can still receive failure codes from the network callback.
        m_scope.cancel()
        m_vgContainer?.onDestroyed()
    }

    fun onResume() {
        // Does nothing until a view exists.
        m_vgContainer?.onResume()
    }

    fun onStop() {
        m_vgContainer?.onStop()
    }
}
