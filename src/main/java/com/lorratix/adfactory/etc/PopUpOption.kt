package com.lorratix.adfactory.etc

//  전면광고 자동 동작 : 없음 / 닫힌 뒤 다시 로드 / 로드되면 바로 보여주기
enum class PopUpOption {
    OPTION_AUTO_NONE,
    OPTION_AUTO_LOAD,
    OPTION_AUTO_SHOW
}
