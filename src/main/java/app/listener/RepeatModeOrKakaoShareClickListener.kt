/*
 * Handles a click either by switching the LinkPlayActivity repeat mode, then storing it, updating
 * the button icon and telling the running PlayService, or by sending a KakaoTalk share from
 * HomeFragment's activity.
 */
package app.listener

import android.view.View
import com.pelsatia.enka.R
import com.pelsatia.enka.common.ComDrawer
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.fragment.HomeFragment

/** 0: LinkPlayActivity 재생 반복 모드 전환, 그 외: HomeFragment 카카오톡 전송 */
class RepeatModeOrKakaoShareClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as LinkPlayActivity

                // 재생 반복 처리 (1 <-> 2 전환, 그 외는 0)
                val nRepeatState = when (AppPreference.readPlayRepeat(activity)) {
                    // Values 1 and 2 swap. Any other stored value, 0 included, is written back as
                    // 0, so a mode of 0 never leaves 0 through this click.
                    1 -> 2
                    2 -> 1
                    else -> 0
                }

                AppPreference.writePlayRepeat(activity, nRepeatState)

                // For 0 the button icon is left as it was, and only modes 1 and 2 set an icon.
                when (nRepeatState) {
                    // 단일 반복 모드
                    1 -> activity.binding.repeatBtn.setImageResource(R.drawable.ic_repeat_one)

                    // 전체 반복 모드
                    2 -> activity.binding.repeatBtn.setImageResource(R.drawable.ic_repeat_all)
                }

                // The preference write above happens whether or not a service is running, and the
                // service is updated only if an instance exists.
                PlayService.instance?.setCurrentRepeatState(nRepeatState)
            }
            else -> {
                // 카카오톡 전송
                ComDrawer.sendToKaKaoTalk((target as HomeFragment).act)
            }
        }
    }
}
