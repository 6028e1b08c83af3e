package com.lorratix.adfactory.factory

import android.app.Activity

import com.lorratix.adfactory.AdsMobile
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

    fun getAds(adType: Int, activity: Activity, appId: String = ""): Ads {
        return when (adType) {
            2 -> RdAdmob(activity)
            5 -> RdUnity(activity).apply {
                this.appId = appId
            }
            7 -> RdAdFit(activity)
            8 -> RdCauly(activity).apply { this.initialize(appId) }
            9 -> RdFacebook(activity)
            11 -> RdWad(activity).apply {
                this.setAppId(appId)
            }
            10->RdXwAds(activity).apply { this.appInfo = AdsMobile.adsInfo }
            else -> RdNone()
        }
    }
}
