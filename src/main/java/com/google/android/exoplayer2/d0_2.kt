package com.google.android.exoplayer2

import com.pelsatia.enka.R
import com.pelsatia.enka.view.activity.MainActivity

/** 메인 화면 탭 이름 (그룹 미사용: 홈, 인기, 즐겨찾기) */
class d0_2(activity: MainActivity) :
    c0_2(activity, intArrayOf(R.string.tab_home, R.string.tab_popular, R.string.tab_favorite))
