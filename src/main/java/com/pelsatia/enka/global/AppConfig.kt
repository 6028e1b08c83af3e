package com.pelsatia.enka.global

object AppConfig {
    // 서버 주소: 설정 enka.server (시스템 속성), 없으면 이 기계의 서버
    val SERVER_URL: String = System.getProperty("enka.server") ?: "http://localhost:8321/"

    // 앱 서버
    val RETRO_BASIC_URL = SERVER_URL + "api/"

    // 음원 서버 (SoundCloud)
    val SOUND_CLOUD_URL = SERVER_URL + "sc/"

    // 광고 서버
    val ADS_HOME_URL = SERVER_URL + "ads/"
}
