/*
 * For any result of the stop-timer dialog, calls initReservedTimer on the activity, then dismisses
 * stopTimeDialog and drops the activity's reference to it.
 */
package com.pelsatia.enka.view.activity

import com.pelsatia.enka.listener.OnDialogListener
import com.pelsatia.enka.view.dialog.BaseDialog

class LinkPlayActivityOnBtnStopTimerOnDialogListenerClosure(private val activity: LinkPlayActivity) : OnDialogListener {
	override fun onDialogResult(dlg: BaseDialog, res: Int, param: Int) {
		activity.initReservedTimer()
		activity.stopTimeDialog?.dismiss()
		activity.stopTimeDialog = null
	}
}
