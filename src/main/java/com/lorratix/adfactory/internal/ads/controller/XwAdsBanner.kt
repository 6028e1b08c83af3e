/*
 * Fetches the banner ads for one ad key over the network, stores the divided list in the Room
 * banner table, then builds an XwAdsBannerView from the weight-sorted list and hands it to the
 * listener. Builder gathers the context, key, refresh interval, item layouts and listener, and the
 * constructor copies them and opens the banner DAO. The first loadAd starts the fetch, and later
 * calls rebuild a fresh view from the cached list without going back to the network. Lifecycle
 * calls are forwarded to the current view, and onDestroyed cancels the main-thread scope that the
 * fetch result runs in.
 */
package com.lorratix.adfactory.internal.ads.controller

import android.content.Context
import android.util.Log

import com.lorratix.adfactory.R
import com.lorratix.adfactory.internal.ads.view.XwAdsBannerView
import com.lorratix.adfactory.internal.db.XwAppDatabase
import com.lorratix.adfactory.internal.db.dao.DaoBanner
import com.lorratix.adfactory.internal.db.data.net.NetResXwAds
import com.lorratix.adfactory.internal.db.data.voarr.XwAdsArray
import com.lorratix.adfactory.internal.db.data.voarr.XwAdsBannerArray
import com.lorratix.adfactory.internal.lib.XwMobileAds
import com.lorratix.adfactory.net.NetRetrofit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class XwAdsBanner(builder: Builder) {

    private val TAG = "XwAdsBanner"



    private val m_adsBannerDao: DaoBanner

    class Builder(val context: Context, val strAdsKey: String) {

        /**
         * Defaults are an interval of 0 and the library's banner_normal and banner_native layouts,
         * kept unless the add methods replace them.
         */
        var refreshTime = 0L
        var itemBannerView = R.layout.banner_normal
        var itemNativeView = R.layout.banner_native
        var listener: XwMobileAds.OnXwAdsBannerListener? = null

        /**
         * set the interval of change banners.
         */
        fun addChangeInterval(lTime: Long): Builder {
            refreshTime = lTime
            return this
        }

        fun addListener(listener: XwMobileAds.OnXwAdsBannerListener?): Builder {
            this.listener = listener
            return this
        }

        fun addItemBannerLayoutId(itemBannerView: Int): Builder {
            this.itemBannerView = itemBannerView
            return this
        }

        fun addItemBannerNativeView(itemNativeView: Int): Builder {
            this.itemNativeView = itemNativeView
            return this
        }

        fun build(): XwAdsBanner {
            return XwAdsBanner(this)
        }
    }

    var m_arrAdsList :XwAdsArray = XwAdsArray()
    /**
     * Owned by this banner and cancelled in onDestroyed, so a fetch that completes afterwards
     * never launches its database write or view build.
     */
    private val m_scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    var m_hOnXwAdsBannerListener: XwMobileAds.OnXwAdsBannerListener? = null
    var m_context: Context? = null
    var m_lRefreshTime: Long = 0
    var m_nItemBannerView = 0
    var m_nItemNativeView = 0

    var m_vgContainer: XwAdsBannerView? = null
    var m_strAdsKey: String = ""

    init {
        m_context = builder.context
        m_lRefreshTime = builder.refreshTime
        m_strAdsKey = builder.strAdsKey
        m_nItemBannerView = builder.itemBannerView
        m_nItemNativeView = builder.itemNativeView
        m_hOnXwAdsBannerListener = builder.listener
        // Opened here so the coroutine in getAdsList can insert rows without further setup.
        m_adsBannerDao = XwAppDatabase.getInstance(m_context!!).bannerDao()
    }

    fun loadAd() {

        // An empty list means nothing is cached yet, so this call only starts the request, and the
        // listener hears back later from the network callback.
        if(m_arrAdsList.size == 0){
            getAdsList()
        }else{
            // The old view is torn down before the new one is built, so only one view stays live.
            if(m_vgContainer != null){
                m_vgContainer?.onDestroyed()
                m_vgContainer = null
            }
            m_vgContainer = XwAdsBannerView(m_context!!)
            if(m_vgContainer!!.setData(
                    m_arrAdsList,
                    m_lRefreshTime,
                    m_nItemBannerView,
                    m_nItemNativeView,
                    m_strAdsKey
                )
            ){
                m_hOnXwAdsBannerListener?.onLoaded(this.m_vgContainer!!)
            }else{
                // A false result from setData is reported as error code 0.
                m_hOnXwAdsBannerListener?.onFailToLoad(0)
            }
        }
    }

    fun onDestroyed() {
        m_scope.cancel()
        m_vgContainer?.onDestroyed()
    }

    fun onResume() {
        m_vgContainer?.onResume()
    }

    fun onStop() {
        m_vgContainer?.onStop()
    }

    /**
     * Failure codes sent to the listener: -10001 when there is no context, -1001 for a non-zero
     * res_code, -101 when the body or its ad list is null, -11 for transport failure, and 0 when
     * setData fails.
     */
    private fun getAdsList() {
        NetRetrofit.getXwAdsList(m_context!!, m_strAdsKey, object : Callback<NetResXwAds> {
            override fun onResponse(call: Call<NetResXwAds>, response: Response<NetResXwAds>) {
                if (m_context == null) {
                    m_hOnXwAdsBannerListener?.onFailToLoad(-10001)
                    Log.e(TAG, "context null")
                    return
                }

                response.body()?.let { responseBody ->
                    responseBody.arrAdsList?.let { arrAds ->
                        if (responseBody.res_code != 0) {
                            m_hOnXwAdsBannerListener?.onFailToLoad(-1001)
                            return
                        }

                        // The raw ads are appended first, then divideAds derives the working list
                        // from them.
                        m_arrAdsList.addAll(arrAds)
                        val tempList = XwMobileAds.divideAds(m_context!!,m_arrAdsList)

                        m_scope.launch {
                            // Room rejects main-thread queries by default, so the insert runs on
                            // the IO dispatcher before the UI work.
                            withContext(Dispatchers.IO){
                                val bannerRoomArray = XwAdsBannerArray()
                                tempList.convert(bannerRoomArray)
                                m_adsBannerDao.insert(bannerRoomArray)
                            }


                            withContext(Dispatchers.Main){

                                // The raw entries are replaced by the divided list, and sortWeight
                                // orders it before the view receives it.
                                m_arrAdsList.clear()
                                m_arrAdsList.addAll(tempList)
                                XwMobileAds.sortWeight(m_arrAdsList)

                                m_vgContainer = XwAdsBannerView(m_context!!)
                                if(m_vgContainer!!.setData(
                                        m_arrAdsList,
                                        m_lRefreshTime,
                                        m_nItemBannerView,
                                        m_nItemNativeView,
                                        m_strAdsKey
                                    )
                                ){
                                    m_hOnXwAdsBannerListener?.onLoaded(m_vgContainer!!)
                                }else{
                                    m_hOnXwAdsBannerListener?.onFailToLoad(0)
                                }
                            }
                        }

                    } ?: m_hOnXwAdsBannerListener?.onFailToLoad(-101)
                } ?: m_hOnXwAdsBannerListener?.onFailToLoad(-101)
            }

            // Network or conversion errors reach here instead of onResponse.
            override fun onFailure(call: Call<NetResXwAds>, t: Throwable) {
                m_hOnXwAdsBannerListener?.onFailToLoad(-11)
            }
        })
    }
}
