/*
 * Callbacks: onItemMoved gets source and target positions; changeMoveEvent takes none.
 */
package com.pelsatia.enka.listener

interface ItemActionListener {
    fun onItemMoved(from: Int, to: Int)
    fun changeMoveEvent()
}
