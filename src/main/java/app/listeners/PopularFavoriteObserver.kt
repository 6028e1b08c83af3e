/*
 * Sets the favorite flag on each of the popular fragment's links and on its current link from an
 * observed favorites list, then redraws linkAdapter. A flag ends true only when an entry with the
 * same id has favorite 1.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.pelsatia.enka.model.dataVo.FavoriteVo
import com.pelsatia.enka.view.fragment.PopularFragment

class PopularFavoriteObserver(private val fragment: PopularFragment) : Observer<List<FavoriteVo>> {

    override fun onChanged(list: List<FavoriteVo>) {
        for (v in fragment.popularLinkArr) {
            v.bFav = false
            // This reset sits inside the per-link loop, so with an empty popularLinkArr the
            // current link keeps its old flag.
            if (fragment.currentLinkVo != null) {
                fragment.currentLinkVo!!.bFav = false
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
                if (fragment.currentLinkVo != null && fragment.currentLinkVo!!.nAppLinkId == vo.nAppLinkId) {
                    when (vo.favorite) {
                        1 -> fragment.currentLinkVo!!.bFav = true
                        2 -> fragment.currentLinkVo!!.bFav = false
                    }
                }
            }
        }
        // If no adapter is set, the flags change but the list is not redrawn.
        fragment.linkAdapter?.notifyDataSetChanged()
    }
}
