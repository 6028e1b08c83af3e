/*
 * Callback receiving the RecyclerView view holder whose drag should begin.
 */
package com.pelsatia.enka.listener

import androidx.recyclerview.widget.RecyclerView

interface ItemDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
