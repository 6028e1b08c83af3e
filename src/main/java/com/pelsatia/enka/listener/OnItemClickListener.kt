/*
 * Callback that receives the position of a clicked item.
 */
package com.pelsatia.enka.listener

interface OnItemClickListener {
    fun onItemClickListener(position: Int)
}
