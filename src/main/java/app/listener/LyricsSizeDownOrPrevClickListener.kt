/*
 * Handles a click either by shrinking the LinkPlayActivity lyrics text size by one step, storing
 * it and reapplying it, or by asking the running PlayService for the previous track from
 * FavoriteFragment. When no service exists, a guide toast is shown instead.
 */
package app.listener

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.fragment.FavoriteFragment

/** 0: LinkPlayActivity 가사 글자 크기 줄임(최소 1), 그 외: FavoriteFragment 재생 서비스 이전 버튼 */
class LyricsSizeDownOrPrevClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as LinkPlayActivity

                var nSize = activity.lyricsTextSize
                // Sizes at or below 1 stay unchanged, so this path never goes under 1; for example
                // 3 becomes 2 and 1 stays 1.
                if (nSize > 1) {
                    // The decremented value is written to preferences first and then copied into
                    // the activity field before applyLyricsTextSize is called.
                    AppPreference.writeLyricsTextSize(activity, --nSize).also { activity.lyricsTextSize = nSize }
                    activity.applyLyricsTextSize()
                }
            }
            else -> {
                val fragment = target as FavoriteFragment
                if (PlayService.instance == null) {
                    Toast.makeText(fragment.act, fragment.resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
                } else {
                    PlayService.instance?.onBtnPrev()
                }
            }
        }
    }
}
