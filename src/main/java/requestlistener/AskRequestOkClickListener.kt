/*
 * Reports RES_OK to the request confirmation dialog on click, always with param 0 and whichever
 * view was clicked.
 */
package requestlistener

import android.view.View
import com.pelsatia.enka.view.dialog.AskRequestDialog
import com.pelsatia.enka.view.dialog.BaseDialog

/** AskRequestDialog 확인(RES_OK) */
class AskRequestOkClickListener(val dialog: AskRequestDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.sendResult(BaseDialog.RES_OK, 0)
    }
}
