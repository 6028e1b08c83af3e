package listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.enka.view.adapter.PlayLinkListAdapter

/**
 * 즐겨찾기 버튼 클릭 이벤트 리스너
 * @property holder ViewHolder 해당 링크 아이템의 ViewHolder
 * @property adapter PlayLinkListAdapter 플레이 링크 리스트의 어댑터
 */
class PlayLinkItemFavClickListener(
    private val holder: PlayLinkListAdapter.ViewHolder,
    private val adapter: PlayLinkListAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A removed or not-yet-laid-out holder gives NO_POSITION, and such taps never reach the
        // favorite callback.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            adapter.onItemFavClickListener.onItemFavClickListener(holder.adapterPosition)
        }
    }
}
