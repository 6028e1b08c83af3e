/*
 * Shows the banner container once an ad loads, and hides it with GONE when loading fails, so it
 * takes no layout space.
 */
package com.pelsatia.enka.view.activity

import android.view.View
import android.widget.LinearLayout
import com.lorratix.adfactory.listener.BannerAdsListener

class MainActivityLoadMainBannerBuilderClosure(private val layout: LinearLayout) : BannerAdsListener {
	override fun onBannerFailToLoad(errorMessage: String) {
		layout.visibility = View.GONE
	}

	override fun onBannerLoaded() {
		layout.visibility = View.VISIBLE
	}
}
