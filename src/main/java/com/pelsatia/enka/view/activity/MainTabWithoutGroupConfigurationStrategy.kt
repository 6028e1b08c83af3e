package com.pelsatia.enka.view.activity

import com.pelsatia.enka.R

/** 메인 화면 탭 이름 (그룹 미사용: 홈, 인기, 즐겨찾기) */
class MainTabWithoutGroupConfigurationStrategy(activity: MainActivity) :
    MainTabConfigurationStrategy(activity, intArrayOf(R.string.tab_home, R.string.tab_popular, R.string.tab_favorite))
