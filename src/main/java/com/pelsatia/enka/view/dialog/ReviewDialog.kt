/*
 * A review prompt with review, cancel and exit buttons, each given a listener holding this dialog
 * and a result value. It opens with the DialogAnimation window animation.
 */
package com.pelsatia.enka.view.dialog

import android.content.Context

import com.pelsatia.enka.R
import com.pelsatia.enka.databinding.DialogReviewBinding

import app.listener.ReviewClickListener
import app.listener.ExitCancelClickListener
import app.listener.ExitConfirmClickListener

class ReviewDialog(
    context: Context
) :
    BaseDialog(context) {

    init {
        val binding: DialogReviewBinding = DialogReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.reviewBtn.setOnClickListener(
            ReviewClickListener(
                this,
                1
            )
        )
        binding.cancelTv.setOnClickListener(
            ExitCancelClickListener(
                this,
                RES_CANCEL
            )
        )
        binding.exitTv.setOnClickListener(
            ExitConfirmClickListener(
                this,
                1
            )
        )
        window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    fun dialogDisMiss() {
        cancel()
    }

    /**
     * This replaces BaseDialog's back handling: instead of sending RES_CANCEL, back press cancels
     * and so dismisses the dialog.
     */
    override fun onBackPressed() {
        dialogDisMiss()
    }
}
