/*
 * Adapts LinkPlayActivity.toggleLyricsPanel to Runnable: each run() calls it once on the held
 * activity.
 */
package app.listener

import com.pelsatia.enka.view.activity.LinkPlayActivity

/** LinkPlayActivity 가사 패널 펼치기/접기 */
class LyricsPanelToggleRunnable(private val target: LinkPlayActivity) : Runnable {
    override fun run() {
        target.toggleLyricsPanel()
    }
}
