/*
 * Handles the search screen's play button by checking for a current link first and only then
 * branching on PlayService state.
 */
package app.listener

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.SearchActivity

/** 재생 버튼 - PlayService 상태에 따라: 0/1 준비중, 2/3 재생 토글, 4 오류 (서비스 없으면 2) */
class SearchPlayClickListener(val searchActivity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a current link the guide toast is shown and the service state is not read.
        if (searchActivity.currentLink == null) {
            Toast.makeText(searchActivity, searchActivity.resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
        } else {
            // With no service the default 2 routes to onBtnPlay, which is then skipped, so the
            // click does nothing.
            when (PlayService.instance?.state ?: 2) {
                0, 1 ->
                    Toast.makeText(searchActivity, searchActivity.resources.getString(R.string.play_ready_msg), Toast.LENGTH_SHORT).show()

                2, 3 ->
                    PlayService.instance?.onBtnPlay()

                // State values outside 0 to 4 match no branch and are ignored.
                4 ->
                    Toast.makeText(searchActivity, searchActivity.getString(R.string.play_error_msg), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
