/*
 * Single no-argument callback, onStopTime, for implementers to handle.
 */
package com.pelsatia.enka.listener

interface StopTimeListener {
    public fun onStopTime()
}
