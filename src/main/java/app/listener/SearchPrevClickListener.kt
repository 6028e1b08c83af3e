/*
 * Handles the search screen's previous button by checking the shared PlayService instance before
 * delegating to onBtnPrev.
 */
package app.listener

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.SearchActivity

/** 이전 버튼 - PlayService 없으면 안내 토스트, 있으면 이전 곡 */
class SearchPrevClickListener(val searchActivity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // instance is read twice, so the ?. below still guards the call if it turns null between
        // the check and the call.
        if (PlayService.instance == null) {
            Toast.makeText(searchActivity, searchActivity.resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
        } else {
            PlayService.instance?.onBtnPrev()
        }
    }
}
