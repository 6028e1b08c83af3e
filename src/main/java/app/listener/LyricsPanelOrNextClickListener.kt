/*
 * Click handler picked by kind. Kind 0 casts target to LinkPlayActivity and schedules
 * LyricsPanelToggleRunnable. Any other kind casts target to FavoriteFragment and asks PlayService
 * for the next track, or shows the play_guide toast when there is no service instance.
 */
package app.listener

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.fragment.FavoriteFragment

/**
 * Function: 미니플레이어 - 클릭 리스너
 */
class LyricsPanelOrNextClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as LinkPlayActivity).run {
                    // The toggle is posted only when the sliding panel's height is the collapsed
                    // height or 0, and it runs 100 ms later on the main looper.
                    if (binding.slidingPanel.panelHeight == collapsedPanelHeight
                        || binding.slidingPanel.panelHeight == 0) {
                        Handler(Looper.getMainLooper()).postDelayed(LyricsPanelToggleRunnable(this), 100L)
                    }
                }
            }

            else -> {
                (target as FavoriteFragment).run {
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
