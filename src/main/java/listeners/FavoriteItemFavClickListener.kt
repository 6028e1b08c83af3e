/*
 * Relays a tap on a favorite row's favorite button to the adapter's favorite callback, reading the
 * holder's position at click time.
 */
package listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.enka.view.adapter.FavoriteListAdapter

/**
 * 즐겨찾기 버튼 클릭 이벤트 리스너
 * @property holder Adapter.ViewHolder
 * @property adapter FavoriteListAdapter
 */
class FavoriteItemFavClickListener(
    private val holder: FavoriteListAdapter.ViewHolder,
    private val adapter: FavoriteListAdapter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Rows without a valid position, such as a removed row, are ignored.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            adapter.onItemFavClickListener.onItemFavClickListener(holder.adapterPosition)
        }
    }
}
