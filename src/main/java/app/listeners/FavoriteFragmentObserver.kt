/*
 * Rebuilds the favorite fragment's list of links each time a new favorites list is observed, and
 * refreshes the favorite flag of the fragment's current link. The observer reads and writes the
 * fragment's fields directly. It clears linkArray and adds a LinkVo for each favorite whose id is
 * also in wholeLinks. It then asks favoriteAdapter to redraw. Nothing is done while the fragment's
 * moving flag is set.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.pelsatia.enka.model.dataVo.FavoriteVo
import com.pelsatia.enka.model.dataVo.LinkVo
import com.pelsatia.enka.view.fragment.FavoriteFragment

class FavoriteFragmentObserver(private val fragment: FavoriteFragment) : Observer<List<FavoriteVo>> {

    override fun onChanged(list: List<FavoriteVo>) {
        // While moving is true the emission is dropped, so linkArray keeps its old contents until
        // a later emission arrives with moving false.
        if (!fragment.moving) {
            val favoriteLinks = fragment.linkArray
            // Clearing first means the result holds only entries built from this list; a favorite
            // whose id is missing from wholeLinks is left out.
            favoriteLinks.clear()
            if (fragment.currentLink != null) {
                // The current link starts as not favorite and only a matching entry with favorite
                // 1 sets it back to true.
                fragment.currentLink!!.bFav = false
            }
            for (vo in list) {
                for (v in fragment.wholeLinks) {
                    // The new LinkVo takes its fields from the favorite, not from the matching
                    // whole link. If the id appears twice in wholeLinks, the favorite is added
                    // twice. Its flag is true only when favorite is 1.
                    if (v.nAppLinkId == vo.nAppLinkId) {
                        favoriteLinks.add(
                            LinkVo(
                                vo.nAppLinkId,
                                vo.nGroupId,
                                0,
                                vo.nOrd,
                                vo.strIcon,
                                vo.strTitle,
                                0,
                                0,
                                0,
                                0,
                                vo.link,
                                vo.strTime,
                                vo.nScore,
                                0,
                                0,
                                0,
                                "",
                                vo.lyricsId,
                                0,
                                vo.strGroupName,
                                vo.favorite == 1,
                                false,
                                vo.strLowerTitle
                            )
                        )
                    }
                }
                if (fragment.currentLink != null && fragment.currentLink!!.nAppLinkId == vo.nAppLinkId) {
                    when (vo.favorite) {
                        1 -> fragment.currentLink!!.bFav = true
                        2 -> fragment.currentLink!!.bFav = false
                    }
                }
            }
            // If no adapter is set, the list is rebuilt but nothing is redrawn.
            fragment.favoriteAdapter?.notifyDataSetChanged()
        }
    }
}
