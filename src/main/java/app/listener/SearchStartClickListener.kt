/*
 * Every click starts the search through performSearch, the same call the keyboard search action
 * makes.
 */
package app.listener

import android.view.View
import com.pelsatia.enka.view.activity.SearchActivity

/** 검색 실행 버튼 */
class SearchStartClickListener(val searchActivity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        searchActivity.performSearch()
    }
}
