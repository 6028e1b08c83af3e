/*
 * Handles the exit dialog's result after closing it. RES_OK finishes the activity. RES_REVIEW
 * opens the review first. Any result other than RES_OK stores a fresh ExitDialog in exitDialog.
 */
package com.pelsatia.enka.view.activity

import com.pelsatia.enka.listener.OnDialogListener
import com.pelsatia.enka.view.dialog.BaseDialog
import com.pelsatia.enka.view.dialog.ExitDialog

class MainActivityOpenExitDialogDialogListenerClosure(private val activity: MainActivity) : OnDialogListener {
	override fun onDialogResult(dlg: BaseDialog, res: Int, param: Int) {
		activity.closeExitDialog()
		if (res == BaseDialog.RES_OK) {
			activity.finish()
		} else {
			if (res == BaseDialog.RES_REVIEW) {
				activity.openReview()
				activity.exitDialog = ExitDialog(activity)
			} else {
				activity.exitDialog = ExitDialog(activity)
			}
		}
	}
}
