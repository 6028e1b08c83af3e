/*
 * Copies favourite flags from an observed favourite list onto the activity's play list and its
 * current link, then redraws the adapter. Each item is reset to false and set again only by a
 * record with a matching nAppLinkId. A record with favorite 1 marks the item, a record with 2
 * clears it, and other values leave it as it is.
 */
package app.listener

import androidx.lifecycle.Observer
import com.pelsatia.enka.model.dataVo.FavoriteVo
import com.pelsatia.enka.view.activity.LinkPlayActivity

/** 즐겨찾기 목록 관찰 - 재생 리스트와 현재 재생 정보의 bFav 및 어댑터 갱신 */
class LinkPlayFavoriteObserver(val activity: LinkPlayActivity) : Observer<List<FavoriteVo>> {
    override fun onChanged(favoriteList: List<FavoriteVo>) {
        for (item in activity.playLinkArr) {
            item.bFav = false

            // The current link is reset and re-evaluated on every pass over playLinkArr, so its
            // final flag comes from the last pass. With an empty play list it is never touched.
            if (activity.currentLink != null) {
                activity.currentLink!!.bFav = false
            }

            // When several records share an id, the last one with favorite 1 or 2 decides the
            // flag, for example records 1 then 2 leave false.
            for (favorite in favoriteList) {
                if (item.nAppLinkId == favorite.nAppLinkId) {
                    when (favorite.favorite) {
                        1 -> item.bFav = true
                        2 -> item.bFav = false
                        else -> {}
                    }
                }

                // 현재 Activity - 현재 재생 정보
                if (activity.currentLink != null) {
                    if (activity.currentLink!!.nAppLinkId == favorite.nAppLinkId) {
                        when (favorite.favorite) {
                            1 -> activity.currentLink!!.bFav = true
                            2 -> activity.currentLink!!.bFav = false
                            else -> {}
                        }
                    }
                }
            }
        }

        // This runs even when nothing changed, and a null adapter skips the redraw.
        activity.adapter?.notifyDataSetChanged()
    }
}
