/*
 * Toggles playback when an app-defined click action arrives: the service is paused in state 3 and
 * resumed in state 2. Any other state, a missing service or any other action does nothing.
 * sendTouchReceiver broadcasts that action. The action reaches this instance only between
 * registerReceiver and unregisterReceiver, which must use the same context.
 */
package com.pelsatia.enka.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.pelsatia.enka.service.PlayService
import compat.platform.ReceiverHelper

class EarphoneReceiver : BroadcastReceiver() {

    companion object {
        val TAG = EarphoneReceiver::class.java.simpleName

        val ACTION_MEDIA_BUTTON_CLICK = "com.pelsatia.enka.ACTION_MEDIA_BUTTON_CLICK"

        fun sendTouchReceiver(context: Context) {
            context.sendBroadcast(Intent(ACTION_MEDIA_BUTTON_CLICK))
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_MEDIA_BUTTON_CLICK -> {
                val service = PlayService.instance
                // A null service gives a null state, which falls through to else.
                when (service?.state) { // pause, resume
                    3 -> service.pauseMusic()
                    2 -> service.resumePlayMusic()
                    else -> return
                }
            }
            else -> return
        }
    }

    /**
     * Broadcast 등록하기
     */
    fun registerReceiver(context: Context) {
        val filter = IntentFilter().apply {
            addAction(ACTION_MEDIA_BUTTON_CLICK)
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
        // Context.unregisterReceiver throws IllegalArgumentException if this instance is not
        // registered there.
        context.unregisterReceiver(this)
    }
}
