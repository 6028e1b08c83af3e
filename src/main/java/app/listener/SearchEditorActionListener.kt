/*
 * Runs the search activity's search when the soft keyboard sends the search action and returns
 * true to mark the event consumed. Other actions return false so default handling goes on.
 */
package app.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.pelsatia.enka.view.activity.SearchActivity

/** 검색창 소프트 키보드 검색 버튼 처리 */
class SearchEditorActionListener(val searchActivity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchActivity.performSearch()
            return true
        }
        return false
    }
}
