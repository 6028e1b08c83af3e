package com.lorratix.adfactory.internal.ads.handler

//  XwAdsPopup 을 쓰는 쪽에 알리는 이벤트
interface XwOutAdsListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(errorCode: Int)
    fun onAdOpened()
    fun onAdClicked()
    fun onAdClosed()
}
