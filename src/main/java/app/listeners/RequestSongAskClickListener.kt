/*
 * Builds a new AskRequestDialog on each click and registers an AskRequestResultHandler, made from
 * the fragment and that dialog, before showing it.
 */
package app.listeners

import android.view.View
import com.pelsatia.enka.view.dialog.AskRequestDialog
import com.pelsatia.enka.view.fragment.AskRequestResultHandler
import com.pelsatia.enka.view.fragment.RequestSongFragment

class RequestSongAskClickListener(private val fragment: RequestSongFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity at click time.
        val context = fragment.requireActivity()
        val dialog = AskRequestDialog(context)

        dialog.setOnDialogResult(AskRequestResultHandler(fragment, dialog))

        dialog.show()
    }
}
