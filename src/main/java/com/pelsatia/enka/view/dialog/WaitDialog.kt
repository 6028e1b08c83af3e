/*
 * Provides a non-cancelable busy overlay with an endlessly repeating animation, counted by
 * reference. Each show adds one to waitCount; each dismiss removes one, and the dialog closes only
 * when the count reaches zero. allDismiss forces the count to zero for an immediate close.
 */
package com.pelsatia.enka.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.pelsatia.enka.R

class WaitDialog ( context : Context ) {
    /**
     * Number of show calls not yet matched by a dismiss.
     */
    var waitCount = 0

    // Dialog - Views
    lateinit var view : View
    lateinit var animation : Animation

    lateinit var waitImageView : ImageView
    lateinit var dialog : Dialog

    init {
        // Dialog - Inflate
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.dialog_wait, null)
        animation = AnimationUtils.loadAnimation(context, R.anim.wait_play)
        animation.repeatCount = Animation.INFINITE

        waitImageView = view.findViewById(R.id.wait_iv)
        waitImageView.startAnimation(animation)

        // Dialog - Dialog
        dialog = Dialog( context , R.style.WaitDialogTheme )
        dialog.setContentView( view )
        // Back presses and outside touches cannot close it, so only dismiss calls can.
        dialog.setCancelable( false )
        val lp : WindowManager.LayoutParams? = dialog.window?.attributes
        lp?.windowAnimations = R.style.DialogAnimation
    }


    fun show() {
        if ( !dialog.isShowing ) {
            // Restarted on each reopen, since the animation may have ended while the dialog was
            // hidden.
            waitImageView.startAnimation(animation)
            dialog.show()
        }
        // Counted even when already showing. For example, two shows and then one dismiss keep the
        // dialog open.
        waitCount ++
    }

    fun dismiss() {
        // The count never drops below zero, so an extra dismiss does no harm.
        if ( waitCount > 0 ) waitCount --
        if ( waitCount == 0 && dialog.isShowing ) dialog.dismiss()
    }

    fun allDismiss() { // reset the counter so the dialog closes regardless of pending shows
        waitCount = 0
        this.dismiss()
    }

}
