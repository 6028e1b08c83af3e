/*
 * Click handler picked by kind. Kind 0 casts target to MainActivity and opens SearchActivity with
 * its wholeLinkArr. Any other kind casts target to PopularFragment and asks PlayService for the
 * next track.
 */
package app.listener

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.MainActivity
import com.pelsatia.enka.view.activity.SearchActivity
import com.pelsatia.enka.view.fragment.PopularFragment

/**
 * Function: 검색 및 다음곡 버튼
 */
class MainSearchNextListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as MainActivity).run {
                    SearchActivity.openSearchActivity(this, wholeLinkArr)
                }
            }
            else -> {
                (target as PopularFragment).run {
                    // With no PlayService instance the play_guide toast is shown instead of
                    // skipping.
                    if (PlayService.getInstance() != null) {
                        PlayService.getInstance()?.onBtnNext()
                    } else {
                        Toast.makeText(act, resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
