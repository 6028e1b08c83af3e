package listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.enka.view.adapter.LinkListAdapter

/**
 * 링크 아이템(즐겨찾기) 클릭 이벤트 리스너
 * @property holder ViewHolder 해당 링크 아이템의 ViewHolder
 * @property adapter LinkListAdapter 링크 리스트의 어댑터
 */
class LinkItemFavClickListener(
    private val holder: LinkListAdapter.ViewHolder,
    private val adapter: LinkListAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // This goes to the favorite callback rather than the item click callback; NO_POSITION
        // means the holder has no current item.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            adapter.onItemFavClickListener.onItemFavClickListener(holder.adapterPosition)
        }
    }
}
