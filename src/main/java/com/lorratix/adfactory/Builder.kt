/*
 * Collects the settings an AdsMgr is built from: the host Activity, optional callbacks for native,
 * list-native, interstitial and banner ads, four native layout resource ids, a log flag and a test
 * key. Each add method stores its argument and returns the same Builder, so calls can be chained
 * in any order. Settings that are never given stay null, -1 or false. build() then hands this
 * Builder itself to AdsMgr.
 */
package com.lorratix.adfactory

import android.app.Activity
import com.lorratix.adfactory.listener.BannerAdsListener
import com.lorratix.adfactory.listener.InterstitialAdsListener
import com.lorratix.adfactory.listener.ListNativeAdsListener
import com.lorratix.adfactory.listener.NativeAdsListener

class Builder(val activity: Activity){

    var nativeListener : NativeAdsListener? = null
    var nativeListListener : ListNativeAdsListener? = null
    var interstitialAdsListener : InterstitialAdsListener? = null
    var bannerListener : BannerAdsListener? = null

    /**
     * All four layout ids stay -1 until addNativeLayout sets them together in one call.
     */
    var admobNativeLayout = -1
    var caulyNativeLayout = -1
    var facebookNativeLayout = -1
    var wadnativeLayout = -1
    var logMode = false
    var testKey : String? = null

    fun addAdsNativeListener(listener: NativeAdsListener) : Builder{
        this.nativeListener = listener
        return this
    }

    fun addAdsListNativeListener(listener: ListNativeAdsListener) : Builder{
        this.nativeListListener = listener
        return this
    }

    fun addAdsPopupListener(listener: InterstitialAdsListener) : Builder{
        this.interstitialAdsListener = listener
        return this
    }

    /**
     * Unlike the other listener setters, this one accepts null, so it can also clear a banner
     * listener that was set earlier.
     */
    fun addAdsBannerListener(listener : BannerAdsListener?) : Builder{
        this.bannerListener = listener
        return this
    }

    fun addNativeLayout(admobNativeLayout : Int, caulyNativeLayout : Int, facebookNativeLayout : Int, wadnativeLayout : Int) : Builder{
        this.admobNativeLayout = admobNativeLayout
        this.caulyNativeLayout = caulyNativeLayout
        this.facebookNativeLayout = facebookNativeLayout
        this.wadnativeLayout = wadnativeLayout
        return this
    }

    fun addTestDevice (testKey : String) : Builder{
        this.testKey = testKey
        return this
    }

    fun addXwLogMode (logMode : Boolean) : Builder{
        this.logMode = logMode
        return this
    }

    /**
     * Passes this Builder object itself rather than a copy of its fields.
     */
    fun build() = AdsMgr(this)


}
