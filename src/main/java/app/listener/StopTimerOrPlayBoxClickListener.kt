/*
 * Click handler picked by kind. Kind 0 casts target to LinkPlayActivity and opens a StopTimeDialog
 * that reports to the activity's stop-timer closure. Any other kind casts target to
 * FavoriteFragment and opens LinkPlayActivity with PLAYBOX_CLICK when a current link exists, or
 * shows play_guide when none does.
 */
package app.listener

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.activity.LinkPlayActivityOnBtnStopTimerOnDialogListenerClosure
import com.pelsatia.enka.view.dialog.StopTimeDialog
import com.pelsatia.enka.view.fragment.FavoriteFragment

/**
 * Function: 미니플레이어 - 타이머 리스너
 */
class StopTimerOrPlayBoxClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // This cast also smart-casts target to LinkPlayActivity for the lines below, and
                // throws ClassCastException for any other type.
                val onStopTimerListener =
                    LinkPlayActivityOnBtnStopTimerOnDialogListenerClosure(target as LinkPlayActivity)

                // The dialog is stored in target.stopTimeDialog, so later taps open nothing while
                // that field is non-null.
                if(target.stopTimeDialog == null) {
                    val stopTimeDialog = StopTimeDialog(target)

                    stopTimeDialog.setOnDialogResult(onStopTimerListener)
                    stopTimeDialog.show()
                    target.stopTimeDialog = stopTimeDialog
                }
            }

            else -> {
                (target as FavoriteFragment).run {
                    if (currentLink == null) {
                        Toast.makeText(act, resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
                    } else {
                        LinkPlayActivity.playBoxClickOpenPlayActivity(act, LinkPlayActivity.PLAYBOX_CLICK)
                    }
                }
            }
        }
    }
}
