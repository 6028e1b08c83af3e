/*
 * Handles a click either by toggling the LinkPlayActivity shuffle flag, which is stored, shown on
 * the button icon and pushed to the running PlayService, or by confirming a SuccessInquiryDialog
 * with RES_OK.
 */
package app.listener

import android.view.View
import com.pelsatia.enka.R
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.dialog.BaseDialog
import com.pelsatia.enka.view.dialog.SuccessInquiryDialog

/** 0: LinkPlayActivity 랜덤 재생 모드 토글, 그 외: SuccessInquiryDialog 확인(RES_OK) */
class ShuffleModeOrInquiryClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as LinkPlayActivity
                // The stored flag is inverted, so true becomes false, and the new value is saved
                // before the icon and service are updated.
                val nRandomState = AppPreference.readPlayRandom(activity).not()

                AppPreference.writePlayRandom(activity, nRandomState)

                // When the first test fails the else-if test always holds, so exactly one icon is
                // set on each click.
                if (nRandomState) activity.binding.shuffleBtn.setImageResource(R.drawable.ic_shuffle_on)
                else if (!nRandomState) activity.binding.shuffleBtn.setImageResource(R.drawable.ic_shuffle_off)

                // A running service gets the same value that was just written, and with no
                // instance only the preference and icon change.
                PlayService.instance?.setCurrentShuffleState(nRandomState)
            }
            else -> (target as SuccessInquiryDialog).sendResult(BaseDialog.RES_OK, 0)
        }
    }
}
