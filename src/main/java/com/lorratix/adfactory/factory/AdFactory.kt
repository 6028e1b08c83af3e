/*
 * Maps an integer ad-type constant to a concrete Ads implementation built on the given Activity,
 * passing the app id in whatever form that network's class takes. Any unmatched type yields
 * RdNone, so callers always receive an Ads instance.
 */
package com.lorratix.adfactory.factory

import android.app.Activity

import com.lorratix.adfactory.AdsMobile
import com.lorratix.adfactory.etc.AdsConst
import com.lorratix.adfactory.template.Ads
import com.lorratix.adfactory.template.RdAdFit
import com.lorratix.adfactory.template.RdAdmob
import com.lorratix.adfactory.template.RdCauly
import com.lorratix.adfactory.template.RdFacebook
import com.lorratix.adfactory.template.RdNone
import com.lorratix.adfactory.template.RdUnity
import com.lorratix.adfactory.template.RdWad
import com.lorratix.adfactory.template.RdXwAds

object AdFactory {

    /**
     * appId is read only by the Unity, Cauly and Wad branches; Cauly is initialized immediately
     * with it, while the XW internal branch takes its settings from AdsMobile.adsInfo instead.
     */
    fun getAds(adType: Int, activity: Activity, appId: String = ""): Ads {
        return when (adType) {
            AdsConst.ADTYPE_NEW_ADMOB -> RdAdmob(activity)
            AdsConst.ADTYPE_UNITY -> RdUnity(activity).apply {
                this.appId = appId
            }
            AdsConst.ADTYPE_ADFIT -> RdAdFit(activity)
            AdsConst.ADTYPE_CAULY -> RdCauly(activity).apply { this.initialize(appId) }
            AdsConst.ADTYPE_FACEBOOK -> RdFacebook(activity)
            AdsConst.ADTYPE_WAD -> RdWad(activity).apply {
                this.setAppId(appId)
            }
            AdsConst.ADTYPE_XW_INTERNAL->RdXwAds(activity).apply { this.appInfo = AdsMobile.adsInfo }
            else -> RdNone()
        }
    }
}
