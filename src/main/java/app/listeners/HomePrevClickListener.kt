/*
 * Forwards the home screen's previous button to the play service. If no PlayService instance
 * exists yet, it shows the play guide toast instead.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.fragment.HomeFragment

class HomePrevClickListener(private val fragment: HomeFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        if (PlayService.instance == null) {
            Toast.makeText(fragment.act, fragment.resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
        } else {
            // The ?. call does nothing if the instance has become null since the check.
            PlayService.instance?.onBtnPrev()
        }
    }
}
