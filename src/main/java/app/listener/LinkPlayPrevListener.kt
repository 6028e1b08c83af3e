/*
 * Handles LinkPlayActivity's previous-track button with the same PlayService state check as the
 * next-track handler. It then picks an index at random or one step back and starts PlayService
 * with CMD_PLAY at that index. Unlike the next-track handler, a single-entry list is accepted.
 */
package app.listener

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.LinkPlayActivity

/**
 * Function: PlayerView - 이전곡 버튼
 */
class LinkPlayPrevListener(private val activity: LinkPlayActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.run {
            val randomPosition: Int
            var position = 0

            if (PlayService.getInstance() != null) {
                when (PlayService.getInstance()!!.state) {
                    0, 1 -> {
                        Toast.makeText(activity, resources.getString(R.string.play_ready_msg), Toast.LENGTH_SHORT).show()
                        return
                    }

                    4 -> {
                        Toast.makeText(this, getString(R.string.play_error_msg), Toast.LENGTH_SHORT).show()
                        return
                    }

                    else -> {}
                }
            }

            // With no current link or an empty link string there is no track to step back from.
            if (currentLink == null || currentLink!!.strLink?.isEmpty() == true) return

            if (playLinkArr.isEmpty()) return

            playLinkArr.forEachIndexed { index, vo ->
                if (currentLink != null && vo.nAppLinkId == currentLink!!.nAppLinkId) position = index
            }

            randomPosition = if (AppPreference.readPlayRandom(this)) { // 랜덤재생 시
                val randomMax = playLinkArr.size - 1
                val random = (0..randomMax).random()

                // With one link, randomMax is 0 and index 0 is returned directly; the redraw loop
                // would never end there, because every draw equals position 0.
                when (randomMax) {
                    0 -> random
                    else -> {
                        var data = random
                        while (data == position) {
                            data = (0..randomMax).random()
                        }

                        data
                    }
                }
            } else { // 순차재생 시
                position - 1
            }

            // 위의 로직으로 randomPosition이 음수일 경우
            if (randomPosition < 0) position = playLinkArr.size -1
            else position = randomPosition

            PlayService.start(this, PlayService.CMD_PLAY, position, activity, playLinkArr)
        }
    }
}
