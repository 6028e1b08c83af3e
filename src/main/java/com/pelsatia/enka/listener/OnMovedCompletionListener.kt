/*
 * Callback with no arguments, named for a completed move.
 */
package com.pelsatia.enka.listener

interface OnMovedCompletionListener {
    fun onMovedCompletion()
}
