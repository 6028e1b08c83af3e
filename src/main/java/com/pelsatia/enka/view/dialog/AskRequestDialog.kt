/*
 * A confirmation dialog whose cancel and OK buttons each get a listener holding this dialog.
 */
package com.pelsatia.enka.view.dialog

import android.app.Activity

import com.pelsatia.enka.databinding.DialogAskRequestBinding

import requestlistener.AskRequestCancelClickListener
import requestlistener.AskRequestOkClickListener

class AskRequestDialog(val act: Activity) : BaseDialog(act) {

    init {
        val binding: DialogAskRequestBinding = DialogAskRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.cancelBtn.setOnClickListener(AskRequestCancelClickListener(this))
        binding.okBtn.setOnClickListener(AskRequestOkClickListener(this))
    }

    /**
     * cancel() runs any cancel listener, then dismisses through BaseDialog.
     */
    fun dialogDisMiss() {
        cancel()
    }

    /**
     * Back press is ignored, so only the two buttons close it.
     */
    override fun onBackPressed() {
        // Do nothing
    }
}
