/*
 * Handles the system media-button broadcast. On a key-down event it pauses the service in state 3
 * and resumes it in state 2, so a press-and-release toggles only once. Key-up events, other states
 * and other actions are ignored. registerReceiver sets a high filter priority, and passing a null
 * context skips registration on every API level.
 */
package com.pelsatia.enka.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.KeyEvent
import com.pelsatia.enka.service.PlayService
import compat.platform.ReceiverHelper

class SystemEarphoneReceiver : BroadcastReceiver() {
    internal val TAG = SystemEarphoneReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_MEDIA_BUTTON != intent.action) {
            return
        }

        // The key event extra is required here; only its action decides what happens.
        val event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) as KeyEvent?
        val action = event!!.action

        val service = PlayService.instance
        when (action) {
            KeyEvent.ACTION_DOWN -> {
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
    fun registerReceiver(context: Context?) {
        val filter = IntentFilter(Intent.ACTION_MEDIA_BUTTON)
        // For ordered broadcasts, filters with a higher priority get the intent before lower ones.
        filter.priority = 1001

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.let { ReceiverHelper.registerNonExportedReceiver(it, this, filter) }
        } else {
            context?.registerReceiver(this, filter)

        }
    }

    /**
     * Broadcast 등록해제
     */
    internal fun unregisterReceiver(context: Context) {
        // The context must be the one used for registration.
        context.unregisterReceiver(this)
    }
}
