package listeners

import android.view.View

import com.pelsatia.enka.view.adapter.ImageAttachAdapter

/**
 * 이미지 추가 버튼 클릭 이벤트 리스너
 * @property adapter ImageAttachAdapter
 */
class ImageAttachClickListener(private val adapter: ImageAttachAdapter,
                               private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Uses the position fixed at construction, not the holder's current adapter position.
        adapter.itemClickListener.onItemClickListener(position)
    }
}
