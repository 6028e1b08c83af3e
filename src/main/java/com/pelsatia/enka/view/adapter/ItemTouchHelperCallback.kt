/*
 * Lets the favourites list be reordered by vertical drag only, forwarding each step of a drag and
 * its end to an ItemActionListener.
 */
package com.pelsatia.enka.view.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.enka.listener.ItemActionListener

/**
 * 즐겨찾기 순서 변경 (위아래 드래그)
 * 드래그는 이동 버튼의 터치(FavoriteItemTouchListener)로 시작하고,
 * 놓으면 어댑터에 이동 완료를 알려 순서를 저장하게 한다.
 */
class ItemTouchHelperCallback(private val listener: ItemActionListener) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    /**
     * Swipe flags of 0 turn swiping off, so onSwiped below is never called and can stay empty.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Called for each position the dragged row passes; returning true tells ItemTouchHelper
        // the move happened, so the listener must move the item in the adapter itself.
        listener.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs once when the dragged row is dropped, so the new order is reported once per drag
        // rather than once per step.
        listener.changeMoveEvent()
    }
}
