/*
 * Dialog button handler that dismisses the dialog and then finishes SplashActivity, which closes
 * the splash screen.
 */
package app.listener

import android.content.DialogInterface
import com.pelsatia.enka.view.activity.SplashActivity

class SplashCancelListener(private val activity: SplashActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.run {
            dialog?.dismiss()
            finish()
        }
    }
}
