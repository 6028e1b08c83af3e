/*
 * Shows a system-check notice with a single exit view whose listener receives this dialog and 1.
 * Because back presses are swallowed, that view or dialogDisMiss is the only way out.
 */
package com.pelsatia.enka.view.dialog

import android.app.Activity
import app.listener.LyricsOrSystemCheckClickListener
import com.pelsatia.enka.databinding.DialogSystemCheckBinding

class SystemCheckDialog ( act : Activity ) : BaseDialog( act ) {
    private val activity : Activity = act

    /**
     * Exposes the owning Activity to the exit listener.
     */
    fun getAct() : Activity {
        return activity
    }

    companion object {
        const val resultCode : Int = 0
    }

    private lateinit var binding: DialogSystemCheckBinding

    init {
        binding = DialogSystemCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.exitTv.setOnClickListener( LyricsOrSystemCheckClickListener(this ,1 ) )
    }

    fun dialogDisMiss() {
        this.cancel()
    }

    /**
     * Left empty, so the back key cannot close the dialog.
     */
    override fun onBackPressed() {}
}
