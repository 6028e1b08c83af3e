/*
 * Function object that returns a new PlayService.EventReceiver on each call, with one Java-static
 * shared provider.
 */
package com.pelsatia.enka.service

class EventReceiverProvider : () -> PlayService.EventReceiver {
    override fun invoke(): PlayService.EventReceiver {
        return PlayService.EventReceiver()
    }

    companion object {
        @JvmField
        val instance = EventReceiverProvider()
    }
}
