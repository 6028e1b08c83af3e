/*
 * Finishes the main activity when the system-check dialog returns RES_OK; any other result does
 * nothing.
 */
package com.pelsatia.enka.view.activity

import com.pelsatia.enka.listener.OnDialogListener
import com.pelsatia.enka.view.dialog.BaseDialog

class MainActivityShowSystemCheckDialogClosure(private val activity: MainActivity) : OnDialogListener {
	override fun onDialogResult(dlg: BaseDialog, res: Int, param: Int) {
		if (res == BaseDialog.RES_OK) activity.finish()
	}
}
