/*
 * Shows a confirmation dialog whose cancel and ok buttons are each wired to a different listener,
 * given this dialog and 1. The back key is ignored, so it closes only through those listeners or
 * dialogDisMiss.
 */
package com.pelsatia.enka.view.dialog

import android.app.Activity
import app.listener.LinkPlayCloseOrInquiryClickListener
import app.listener.ShuffleModeOrInquiryClickListener
import com.pelsatia.enka.databinding.DialogSuccessInquiryBinding

class SuccessInquiryDialog( act : Activity ) : BaseDialog( act ) {
    private val activity : Activity = act

    /**
     * Lets the listeners reach the Activity that owns the dialog.
     */
    fun getAct() : Activity {
        return activity
    }

    companion object {
        const val resultCode : Int = 0
    }

    private val binding: DialogSuccessInquiryBinding = DialogSuccessInquiryBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)

        binding.cancelBtn.setOnClickListener( LinkPlayCloseOrInquiryClickListener(this ,1 ) )
        binding.okBtn.setOnClickListener( ShuffleModeOrInquiryClickListener(this ,1 ) )
    }

    fun dialogDisMiss() {
        // cancel() rather than dismiss() also fires any cancel listener set on the dialog.
        this.cancel()
    }

    /**
     * Left empty, so the back key does nothing.
     */
    override fun onBackPressed() {}
}
