/*
 * Click handler shared by two screens and picked by kind. Kind 0 casts target to MainActivity and
 * opens its drawer from the start edge if it is closed. Any other kind casts target to
 * PopularFragment and asks PlayService for the previous track.
 */
package app.listener

import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import com.pelsatia.enka.R
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.MainActivity
import com.pelsatia.enka.view.fragment.PopularFragment

/**
 * Function: 드로어 메뉴 클릭
 */
class DrawerOrPrevClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                with((target as MainActivity).binding) {
                    if (!drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.openDrawer(GravityCompat.START)
                    }
                }
            }
            else -> {
                (target as PopularFragment).run {
                    // With no PlayService instance there is no playlist to step back in, so the
                    // play_guide toast is shown instead.
                    if (PlayService.getInstance() != null) {
                        PlayService.getInstance()?.onBtnPrev()
                    } else {
                        Toast.makeText(act, resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
