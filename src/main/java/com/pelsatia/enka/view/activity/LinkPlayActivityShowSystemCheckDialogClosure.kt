/*
 * On RES_OK from the system-check dialog, finishes this activity and those below it in its task
 * with the same affinity, then requests finalization.
 */
package com.pelsatia.enka.view.activity

import com.pelsatia.enka.listener.OnDialogListener
import com.pelsatia.enka.view.dialog.BaseDialog

class LinkPlayActivityShowSystemCheckDialogClosure(private val activity: LinkPlayActivity) : OnDialogListener {
	override fun onDialogResult(dlg: BaseDialog, res: Int, param: Int) {
		if (res == BaseDialog.RES_OK) {
			activity.finishAffinity()
			System.runFinalization()
		}
	}
}
