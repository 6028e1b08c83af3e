/*
 * Base for the app's dialogs. It uses a full-screen theme unless one is given, turns the light
 * status bar appearance off while shown and back on when dismissed, and forwards results to one
 * optional OnDialogListener.
 */
package com.pelsatia.enka.view.dialog

import compat.platform.WindowInsetsControllerHelper
import compat.platform.WindowInsetsControllerClearHelper

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.View

import com.pelsatia.enka.R
import com.pelsatia.enka.listener.OnDialogListener

open class BaseDialog : Dialog {
    var dialogResult: OnDialogListener? = null

    constructor(context: Context) : super(
        context,
        R.style.FullScreenDialogTheme
    )

    constructor(context: Context, theme: Int) : super(
        context,
        theme
    )

    override fun dismiss() {
        // On API 30 and up, the window's insets controller goes to a helper. Older versions OR in
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, leaving the other flag bits unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (window != null) {
                window!!.insetsController?.let { WindowInsetsControllerHelper.setLightStatusBars(it) }
            }
        } else {
            if (window != null) {
                window!!.decorView.systemUiVisibility =
                    window!!.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        super.dismiss()
    }

    fun sendResult(res: Int, param: Int) {
        dialogResult?.onDialogResult(this, res, param)
    }

    fun setOnDialogResult(dialogListener: OnDialogListener) {
        dialogResult = dialogListener
    }

    override fun show() {
        // This mirrors dismiss: on older versions the flag is masked out with an AND of its
        // inverse before showing, so other bits survive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.let { WindowInsetsControllerClearHelper.clearLightStatusBars(it) }
        } else {
            if (window != null) {
                window!!.decorView.systemUiVisibility =
                    window!!.decorView.systemUiVisibility and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            }
        }
        super.show()
    }

    override fun onBackPressed() {
        // Back press only reports RES_CANCEL with param 0. With no listener set nothing happens,
        // and the dialog is not dismissed here.
        sendResult(RES_CANCEL, 0)
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(listener)
    }

    companion object {
        val RES_OK = 0
        val RES_CANCEL = 1
        val RES_FAIL = 2
        val RES_REVIEW = 11
    }
}
