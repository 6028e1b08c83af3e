/*
 * Function object that returns a fresh EarphoneReceiver on each call, with one shared provider
 * exposed to Java as a static field.
 */
package com.pelsatia.enka.service

import com.pelsatia.enka.broadcast.EarphoneReceiver

class EarphoneReceiverProvider : () -> EarphoneReceiver {
    override fun invoke(): EarphoneReceiver {
        return EarphoneReceiver()
    }

    companion object {
        @JvmField
        val instance = EarphoneReceiverProvider()
    }
}
