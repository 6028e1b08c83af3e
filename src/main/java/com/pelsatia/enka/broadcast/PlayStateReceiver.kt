/*
 * Base receiver that passes a state-change broadcast to subclasses. send() puts the integer state
 * into an extra, and onReceive reads it back and hands it to onStateChanged. Each subclass
 * instance must be registered with registerReceiver before it gets broadcasts, and unregistered on
 * the same context afterwards.
 */
package com.pelsatia.enka.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import compat.platform.ReceiverHelper

abstract class PlayStateReceiver : BroadcastReceiver() {

    companion object {
        val TAG: String = PlayStateReceiver::class.java.simpleName

        const val ACTION_STATE_CHANGED = "com.pelsatia.enka.STATE_CHANGED"
        const val EXTRA_STATE = "EXTRA_STATE"

        fun send(context: Context, nState: Int) {
            val intent = Intent(ACTION_STATE_CHANGED)
            intent.putExtra(EXTRA_STATE, nState)
            context.sendBroadcast(intent)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        try {
            when(action) {
                ACTION_STATE_CHANGED -> {
                    // A broadcast without the extra is treated as state 2.
                    val nState = intent.getIntExtra(EXTRA_STATE, 2)
                    onStateChanged(nState)
                }
                else -> return
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Receives the state value exactly as sent by send(), or 2 when it is absent.
     */
    abstract fun onStateChanged(nState: Int)

    /**
     * Broadcast 등록하기
     */
    fun registerReceiver(context: Context) {
        val filter = IntentFilter().apply {
            addAction(ACTION_STATE_CHANGED)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // From API 33 on, registration goes through ReceiverHelper as a non-exported receiver.
            ReceiverHelper.registerNonExportedReceiver(context, this, filter)
        else
            context.registerReceiver(this, filter)
    }

    /**
     * Broadcast 등록해제
     */
    fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(this)
    }
}
