/*
 * Names each main-screen tab from a string resource array indexed by tab position, with four
 * titles by default.
 */
package com.pelsatia.enka.view.activity

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelsatia.enka.R

/** 메인 화면 탭 이름 (그룹 사용: 홈, 인기, 그룹, 즐겨찾기) */
open class MainTabConfigurationStrategy(
    private val activity: MainActivity,
    private val titles: IntArray = intArrayOf(R.string.tab_home, R.string.tab_popular, R.string.tab_group, R.string.tab_favorite)
) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * position indexes titles directly, so the pager must not have more pages than there are
     * titles.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.getString(titles[position])
    }
}
