/*
 * Routes drawer item taps for the main activity. An item whose id equals a menuList entry's
 * menu_id is opened according to that entry's act. Fixed resource ids start their own actions. The
 * drawer then closes, and the tap is reported as handled.
 */
package com.pelsatia.enka.view.activity

import android.view.MenuItem
import com.google.android.material.navigation.NavigationView
import com.pelsatia.enka.R
import com.pelsatia.enka.common.ComDrawer
import com.pelsatia.enka.common.ComEtc

class MainActivityInitNavigationViewClosure(private val activity: MainActivity) : NavigationView.OnNavigationItemSelectedListener {
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		// Every matching entry runs. A null menuList skips this loop, and an act other than 1, 2
		// or 3 does nothing.
		activity.menuList?.forEach {
			if (item.itemId == it.menu_id) {
				when (it.act) {
					1 -> ComEtc.openUrl(activity, it.click_link)
					2 -> ComDrawer.openOnlyDefaultWeb(activity, it.click_link)
					// If the vendor market cannot open the link, the general market URL is used
					// instead.
					3 -> if (!ComDrawer.openOnlyVenderMarket(activity, it.click_link)) {
						ComDrawer.openMarketUrl(activity, it.click_link)
					}
				}
			}
		}
		when (item.itemId) {
			R.id.nav_request_song -> activity.openRequestSongActivity()
			R.id.nav_guide -> activity.openGuideActivity()
			R.id.nav_share_kakao -> ComDrawer.sendToKaKaoTalk(activity)
			R.id.nav_review -> activity.openReview()
		}
		activity.closeDrawer()
		return true
	}
}
