/*
 * Callback that receives an item position for a favourite click.
 */
package com.pelsatia.enka.listener

interface OnItemFavClickListener {
    fun onItemFavClickListener(position: Int)
}
