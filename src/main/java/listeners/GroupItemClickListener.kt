package listeners

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.enka.view.adapter.GroupListAdapter

/**
 * 그룹 아이템 클릭 이벤트 리스너
 * @property holder ViewHolder 어댑터의 ViewHolder
 * @property adapter GroupListAdapter 그룹 리스트의 어댑터
 */
class GroupItemClickListener(private val holder: GroupListAdapter.ViewHolder,
                             private val adapter: GroupListAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The position is read at click time, not bind time; a holder being removed reports
        // NO_POSITION and is ignored.
        if (holder.adapterPosition != RecyclerView.NO_POSITION)
            adapter.onItemClickListener.onItemClickListener(holder.adapterPosition)
    }
}
