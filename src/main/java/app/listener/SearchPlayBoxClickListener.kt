/*
 * Handles a click either on the search screen's play box, which opens the play screen when a
 * current link exists and otherwise shows a guide toast, or on a popup container handed to
 * XwPopupActivity.onContainerClick.
 */
package app.listener

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.pelsatia.enka.R
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.activity.SearchActivity
import com.lorratix.adfactory.internal.ads.view.XwPopupActivity

/** 0: SearchActivity 플레이박스 영역 클릭(LinkPlayActivity 열기 또는 안내 토스트), 그 외: XwPopupActivity 클릭 처리(onContainerClick) */
class SearchPlayBoxClickListener(val activity: AppCompatActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val searchActivity = activity as SearchActivity
                // With no current link the play screen is not opened and only the guide toast
                // appears.
                if (searchActivity.currentLink == null) {
                    Toast.makeText(searchActivity, searchActivity.resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
                } else {
                    // The open goes through LinkPlayActivity's companion helper with the
                    // PLAYBOX_CLICK constant instead of building an intent here.
                    LinkPlayActivity.playBoxClickOpenPlayActivity(searchActivity, LinkPlayActivity.PLAYBOX_CLICK)
                }
            }
            else -> XwPopupActivity.onContainerClick(activity as XwPopupActivity, v)
        }
    }
}
