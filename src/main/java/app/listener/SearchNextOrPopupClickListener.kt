/*
 * Handles a click either as the search screen's next button, which defers to the running
 * PlayService or shows a guide toast, or as a popup close click handed to
 * XwPopupActivity.onCloseButtonClick.
 */
package app.listener

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.pelsatia.enka.R
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.SearchActivity
import com.lorratix.adfactory.internal.ads.view.XwPopupActivity

/** 0: SearchActivity 다음 버튼, 그 외: XwPopupActivity 클릭 처리(onCloseButtonClick) */
class SearchNextOrPopupClickListener(val activity: AppCompatActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 needs activity to be a SearchActivity and other values need an XwPopupActivity,
        // and a mismatch throws on the cast.
        when (type) {
            0 -> {
                val searchActivity = activity as SearchActivity
                // With no PlayService instance there is nothing to advance, so only the guide
                // toast is shown.
                if (PlayService.instance == null) {
                    Toast.makeText(searchActivity, searchActivity.resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
                } else {
                    PlayService.instance?.onBtnNext()
                }
            }
            else -> XwPopupActivity.onCloseButtonClick(activity as XwPopupActivity, v)
        }
    }
}
