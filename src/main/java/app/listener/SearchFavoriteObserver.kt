/*
 * Applies favourite flags from an observed favourite list to every entry in the search activity's
 * full link list and to its current link, then refreshes the link list adapter. Each entry starts
 * at false, favorite 1 sets it and 2 clears it, and any other value leaves it unchanged.
 */
package app.listener

import androidx.lifecycle.Observer
import com.pelsatia.enka.model.dataVo.FavoriteVo
import com.pelsatia.enka.view.activity.SearchActivity

/** 즐겨찾기 목록 관찰 - 전체 링크 리스트와 현재 재생 정보의 bFav 및 어댑터 갱신 */
class SearchFavoriteObserver(val searchActivity: SearchActivity) : Observer<List<FavoriteVo>> {
    override fun onChanged(favoriteList: List<FavoriteVo>) {
        for (item in searchActivity.wholeLinkArr) {
            item.bFav = false

            // The current link is cleared and re-matched on each outer pass, so the last pass
            // decides its flag, and an empty wholeLinkArr leaves it untouched.
            if (searchActivity.currentLink != null) {
                searchActivity.currentLink!!.bFav = false
            }

            // If several records share an id, the last record with favorite 1 or 2 wins.
            for (favorite in favoriteList) {
                if (item.nAppLinkId == favorite.nAppLinkId) {
                    when (favorite.favorite) {
                        1 -> item.bFav = true
                        2 -> item.bFav = false
                    }
                }

                // 현재 Activity - 현재 재생 정보
                if (searchActivity.currentLink != null) {
                    if (searchActivity.currentLink!!.nAppLinkId == favorite.nAppLinkId) {
                        when (favorite.favorite) {
                            1 -> searchActivity.currentLink!!.bFav = true
                            2 -> searchActivity.currentLink!!.bFav = false
                        }
                    }
                }
            }
        }

        // The adapter is refreshed even when no flag changed, and a null adapter skips the
        // refresh.
        searchActivity.linkListAdapter?.notifyDataSetChanged()
    }
}
