package com.lorratix.adfactory.internal.ads.handler

//  XwAdsEventReceiver 가 받은 팝업 이벤트 (광고 번호별)
interface XwAdsListener {
    fun onAdLoaded(nAdsId: Int)
    fun onAdFailedToLoad(nAdsId: Int, errorCode: Int)
    fun onAdOpened(nAdsId: Int)
    fun onAdClicked(nAdsId: Int)
    fun onAdClosed(nAdsId: Int)
}
