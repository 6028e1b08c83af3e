/*
 * Reports RES_CANCEL to the request confirmation dialog on click, always with param 0 and
 * whichever view was clicked.
 */
package requestlistener

import android.view.View
import com.pelsatia.enka.view.dialog.AskRequestDialog
import com.pelsatia.enka.view.dialog.BaseDialog

/** AskRequestDialog 취소(RES_CANCEL) */
class AskRequestCancelClickListener(val dialog: AskRequestDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.sendResult(BaseDialog.RES_CANCEL, 0)
    }
}
