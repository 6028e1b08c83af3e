/*
 * Closes the request confirmation dialog on any result before acting, so cancel or any other code
 * only closes it.
 */
package com.pelsatia.enka.view.fragment

import com.pelsatia.enka.listener.OnDialogListener
import com.pelsatia.enka.view.dialog.AskRequestDialog
import com.pelsatia.enka.view.dialog.BaseDialog

/** 곡 신청 확인 다이얼로그 결과 - 확인이면 문의를 전송한다 */
class AskRequestResultHandler(private val fragment: RequestSongFragment, private val dialog: AskRequestDialog) : OnDialogListener {
    override fun onDialogResult(dlg: BaseDialog, res: Int, param: Int) {
        dialog.dialogDisMiss()
        if (res == BaseDialog.RES_OK) fragment.sendQnA()
    }
}
