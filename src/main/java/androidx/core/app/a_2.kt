package androidx.core.app

import com.pelsatia.enka.view.activity.LinkPlayActivity

/** 디컴파일러가 붙인 이름의 Runnable (PlayerPanelClickListener): 1 - LinkPlayActivity 가사 패널 펼치기/접기 */
class a_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as LinkPlayActivity).toggleLyricsPanel()
        }
    }
}
