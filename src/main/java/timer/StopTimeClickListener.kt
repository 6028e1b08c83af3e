/*
 * Routes clicks in the stop-timer dialog by view id: cancel closes it with RES_CANCEL, stop clears
 * the saved stop time, halts StopTimeMgr and clears the dialog's shown time while leaving it open,
 * and any other view is treated as a time option.
 */
package timer

import android.view.View
import com.pelsatia.enka.R
import com.pelsatia.enka.StopTimeMgr
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.view.dialog.BaseDialog
import com.pelsatia.enka.view.dialog.StopTimeDialog

/** 종료 타이머 dialog 버튼: 시간 선택 - 타이머 시작, 취소 - 닫기, 종료 - 예약 해제 */
class StopTimeClickListener(private val dialog: StopTimeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A view not in timeTvArr, or a null v, reaches the else branch, where indexOf gives -1 to
        // startStopTimer.
        when (v?.id) {
            R.id.timer_cancel_btn -> dialog.finishWithResult(BaseDialog.RES_CANCEL)
            R.id.timer_stop_btn -> {
                AppPreference.writeReservedStopTime(dialog.context, 0)
                StopTimeMgr.stop()
                dialog.clearReservedTime()
            }
            else -> dialog.startStopTimer(dialog.timeTvArr.indexOf(v))
        }
    }
}
