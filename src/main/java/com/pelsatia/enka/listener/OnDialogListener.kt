/*
 * Callback receiving a BaseDialog plus two integers, res and param.
 */
package com.pelsatia.enka.listener

import com.pelsatia.enka.view.dialog.BaseDialog

interface OnDialogListener {
    fun onDialogResult(dlg: BaseDialog, res: Int, param: Int)
}
