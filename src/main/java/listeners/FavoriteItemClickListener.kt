/*
 * Relays a click on a favorite row to the adapter's item callback, passing the row's current
 * position.
 */
package listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.enka.view.adapter.FavoriteListAdapter

class FavoriteItemClickListener(
    private val holder: FavoriteListAdapter.ViewHolder,
    private val adapter: FavoriteListAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A removed or not-yet-laid-out row reports NO_POSITION and is ignored.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            adapter.onItemClickListener.onItemClickListener(holder.adapterPosition)
        }
    }
}
