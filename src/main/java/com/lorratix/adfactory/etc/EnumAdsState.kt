package com.lorratix.adfactory.etc

//  AdsMobile 초기화 결과
enum class EnumAdsState {
    SUCCESS,
    FAIL
}
