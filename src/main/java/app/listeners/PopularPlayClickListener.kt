/*
 * Handles the popular screen's play button by turning the play service state into an action.
 * States 0 and 1 show a ready message, 2 and 3 call onBtnPlay, and 4 shows an error message. With
 * no current link, the play guide toast is shown.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.fragment.PopularFragment

class PopularPlayClickListener(private val fragment: PopularFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.currentLinkVo == null) {
            Toast.makeText(fragment.act, fragment.resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
        } else {
            // Without a running service the state is taken as 2
            val state = if (PlayService.instance == null) {
                2
            } else {
                PlayService.instance!!.state
            }

            // A state outside 0 to 4 matches no branch, and the click is ignored.
            when (state) {
                0, 1 -> {
                    Toast.makeText(fragment.act, fragment.resources.getString(R.string.play_ready_msg), Toast.LENGTH_SHORT).show()
                }

                2, 3 -> {
                    // With no service the state is 2, but this ?. call then does nothing, so the
                    // press has no visible effect.
                    PlayService.instance?.onBtnPlay()
                }

                4 -> {
                    Toast.makeText(fragment.act, fragment.getString(R.string.play_error_msg), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
