/*
 * Opens the play activity in play-box mode when the home fragment has a current link. Without one
 * it only shows the play guide toast, so the activity is never started with no link set.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.fragment.HomeFragment

class HomePlayBoxClickListener(private val fragment: HomeFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.currentLink == null) {
            Toast.makeText(fragment.act, fragment.resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
        } else {
            LinkPlayActivity.playBoxClickOpenPlayActivity(fragment.act, LinkPlayActivity.PLAYBOX_CLICK)
        }
    }
}
