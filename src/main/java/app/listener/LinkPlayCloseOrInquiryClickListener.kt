/*
 * Routes one click to closing a LinkPlayActivity or to cancelling a SuccessInquiryDialog, chosen
 * by the type code given at construction.
 */
package app.listener

import android.view.View
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.dialog.BaseDialog
import com.pelsatia.enka.view.dialog.SuccessInquiryDialog

/** 0: LinkPlayActivity 종료(closeActivity), 그 외: SuccessInquiryDialog 취소(RES_CANCEL) */
class LinkPlayCloseOrInquiryClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The target is cast without a check, so it must match the type, and any other pairing
        // throws ClassCastException.
        when (type) {
            0 -> (target as LinkPlayActivity).closeActivity()
            else -> (target as SuccessInquiryDialog).sendResult(BaseDialog.RES_CANCEL, 0)
        }
    }
}
