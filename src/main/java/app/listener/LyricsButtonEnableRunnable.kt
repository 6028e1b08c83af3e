/*
 * Runnable whose run sets LinkPlayActivity's lyricsExpansBtn back to clickable.
 */
package app.listener

import com.pelsatia.enka.view.activity.LinkPlayActivity

/**
 * Function: 가사 영역 확장버튼 클릭
 */
class LyricsButtonEnableRunnable(private val target: LinkPlayActivity) : Runnable {

    override fun run() {
        target.binding.lyricsExpansBtn.isClickable = true
    }
}
