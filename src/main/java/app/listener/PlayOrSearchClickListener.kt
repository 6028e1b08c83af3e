/*
 * Click handler picked by kind. Kind 0 casts target to LinkPlayActivity and handles its play
 * button. Any other kind casts target to HomeFragment and opens SearchActivity with its linkArr.
 * The play path reads the PlayService state, or, when there is no instance, first starts the
 * service on the current link. It then shows a toast for states 0, 1 and 4, or calls onBtnPlay for
 * states 2 and 3.
 */
package app.listener

import android.view.View
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.activity.SearchActivity
import com.pelsatia.enka.view.fragment.HomeFragment

/**
 * Function: PlayerView - 재생 버튼
 */
class PlayOrSearchClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as LinkPlayActivity).run {
                    if (currentLink == null) {
                        Toast.makeText(this, resources.getString(R.string.play_guide), Toast.LENGTH_SHORT).show()
                    } else {
                        val state: Int

                        if (PlayService.getInstance() != null) {
                            state = PlayService.getInstance()!!.state
                        } else {
                            // Starts CMD_PLAY at the index whose nAppLinkId matches the current
                            // link. If no entry matches, nothing is started, yet state is still
                            // set to 2.
                            playLinkArr.forEachIndexed { index, linkVo -> // PlayService가 null 일 때만
                                if (currentLink != null && linkVo.nAppLinkId == currentLink!!.nAppLinkId) {
                                    PlayService.start(this, PlayService.CMD_PLAY, index, this, playLinkArr)
                                }
                            }

                            state = 2
                        }

                        when (state) {
                            0, 1 -> {
                                Toast.makeText(this, resources.getString(R.string.play_ready_msg), Toast.LENGTH_SHORT).show()
                            }

                            4 -> {
                                Toast.makeText(this, getString(R.string.play_error_msg), Toast.LENGTH_SHORT).show()
                            }

                            2, 3 -> {
                                // The ?. call does nothing whenever getInstance() returns null at
                                // this point.
                                PlayService.getInstance()?.onBtnPlay()
                            }

                            else -> {}
                        }
                    }
                }
            }

            else -> {
                (target as HomeFragment).run {
                    SearchActivity.openSearchActivity(act, linkArr)
                }
            }
        }
    }
}
