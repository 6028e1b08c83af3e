/*
 * Sets the favorite flag on each of the home fragment's links and on its current link from an
 * observed favorites list. A flag ends true only when an entry with the same id has favorite 1.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.pelsatia.enka.model.dataVo.FavoriteVo
import com.pelsatia.enka.view.fragment.HomeFragment

class HomeFavoriteObserver(private val fragment: HomeFragment) : Observer<List<FavoriteVo>> {

    override fun onChanged(list: List<FavoriteVo>) {
        for (v in fragment.linkArr) {
            v.bFav = false
            // This reset sits inside the per-link loop, so with an empty linkArr the current link
            // keeps its old flag.
            if (fragment.currentLink != null) {
                fragment.currentLink!!.bFav = false
            }

            for (vo in list) {
                if (v.nAppLinkId == vo.nAppLinkId) {
                    // A value of 1 marks the link and 2 unmarks it. Any other value leaves the
                    // false set above.
                    when (vo.favorite) {
                        1 -> v.bFav = true
                        2 -> v.bFav = false
                    }
                }
                if (fragment.currentLink != null && fragment.currentLink!!.nAppLinkId == vo.nAppLinkId) {
                    when (vo.favorite) {
                        1 -> fragment.currentLink!!.bFav = true
                        2 -> fragment.currentLink!!.bFav = false
                    }
                }
            }
        }
    }
}
