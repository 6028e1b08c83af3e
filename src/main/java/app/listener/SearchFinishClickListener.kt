/*
 * Any click on the bound view finishes the held SearchActivity, with no check on the view.
 */
package app.listener

import android.view.View
import com.pelsatia.enka.view.activity.SearchActivity

/** 검색 화면 Activity 종료 */
class SearchFinishClickListener(val searchActivity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        searchActivity.finish()
    }
}
