/*
 * Handles the review dialog's result after closing it. RES_OK finishes the activity. RES_REVIEW
 * opens the review and records the click in preferences. Other results only close the dialog.
 */
package com.pelsatia.enka.view.activity

import com.pelsatia.enka.listener.OnDialogListener
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.view.dialog.BaseDialog

class MainActivityOpenReviewDialogClosure(private val activity: MainActivity) : OnDialogListener {
	override fun onDialogResult(dlg: BaseDialog, nRes: Int, nParam: Int) {
		activity.closeReviewDialog()
		if (nRes == BaseDialog.RES_OK) {
			activity.finish()
		} else if (nRes == BaseDialog.RES_REVIEW) {
			activity.openReview()
			AppPreference.writeReviewClicked(activity, true)
		}
	}
}
