package com.pelsatia.enka.view.dialog

import android.content.Context

import com.pelsatia.enka.R
import com.pelsatia.enka.databinding.DialogReviewBinding

import app.listener.NextClickListener
import app.listener.ReviewCancelClickListener
import app.listener.ReviewExitClickListener

class ReviewDialog(
    context: Context
) :
    BaseDialog(context) {

    init {
        val binding: DialogReviewBinding = DialogReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.reviewBtn.setOnClickListener(
            NextClickListener(
                this,
                1
            )
        )
        binding.cancelTv.setOnClickListener(
            ReviewCancelClickListener(
                this,
                RES_CANCEL
            )
        )
        binding.exitTv.setOnClickListener(
            ReviewExitClickListener(
                this,
                1
            )
        )
        window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    fun dialogDisMiss() {
        cancel()
    }

    override fun onBackPressed() {
        dialogDisMiss()
    }
}
