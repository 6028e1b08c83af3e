/*
 * Handles a click either by scheduling the LinkPlayActivity timeHandler tick, first loading lyrics
 * once when the shared overlapCheck flag is set, or by confirming a SystemCheckDialog with RES_OK.
 */
package app.listener

import android.view.View
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.dialog.BaseDialog
import com.pelsatia.enka.view.dialog.SystemCheckDialog

/** 0: LinkPlayActivity 지연 실행(overlapCheck 시 loadLyrics), 그 외: SystemCheckDialog 확인(RES_OK) */
class LyricsOrSystemCheckClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as LinkPlayActivity
                // overlapCheck lives on the companion, so clearing it here limits the lyrics load
                // to one click until something sets the flag again.
                if (LinkPlayActivity.overlapCheck) {
                    activity.loadLyrics()
                    LinkPlayActivity.overlapCheck = false
                    // Both branches post message 0 after 500 ms, so the tick is scheduled whatever
                    // the flag says.
                    activity.timeHandler.sendEmptyMessageDelayed(0, 500)
                } else {
                    activity.timeHandler.sendEmptyMessageDelayed(0, 500)
                }
            }
            else -> (target as SystemCheckDialog).sendResult(BaseDialog.RES_OK, 0)
        }
    }
}
