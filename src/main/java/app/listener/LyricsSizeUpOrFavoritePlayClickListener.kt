/*
 * Handles a click either by growing the LinkPlayActivity lyrics text size one step up to a cap,
 * storing and reapplying it, or by driving playback from FavoriteFragment. The playback branch
 * needs a current link and then branches on PlayService state to show a toast or toggle play.
 */
package app.listener

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.fragment.FavoriteFragment

/** 0: LinkPlayActivity 가사 글자 크기 키움(최대 5), 그 외: FavoriteFragment 재생 또는 안내 */
class LyricsSizeUpOrFavoritePlayClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as LinkPlayActivity

                var nSize = activity.lyricsTextSize
                // Growth stops at 5, so 4 becomes 5 and 5 stays 5.
                if (nSize < 5) {
                    AppPreference.writeLyricsTextSize(activity, ++nSize).also { activity.lyricsTextSize = nSize }
                    activity.applyLyricsTextSize()
                }
            }
            else -> {
                val fragment = target as FavoriteFragment
                // Without a current link only the guide toast appears, and the service is not
                // consulted.
                if (fragment.currentLink == null) {
                    Toast.makeText(fragment.act, fragment.resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
                } else {
                    // 서비스 없으면 2로 간주
                    when (PlayService.instance?.state ?: 2) {
                        // States 0 and 1 only show the preparing message.
                        0, 1 ->
                            Toast.makeText(fragment.act, fragment.resources.getString(R.string.play_ready_msg), Toast.LENGTH_SHORT).show()

                        // A missing service lands here through the default 2, and onBtnPlay is
                        // then skipped because instance is null, so the click has no effect.
                        2, 3 ->
                            PlayService.instance?.onBtnPlay()

                        // State 4 shows the error toast, and any state outside 0 to 4 does
                        // nothing.
                        4 ->
                            Toast.makeText(fragment.act, fragment.getString(R.string.play_error_msg), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
