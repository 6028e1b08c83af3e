/*
 * On boot completion, asks AppService to run a heartbeat, throttled by the last success and last
 * check times kept in preferences, both in milliseconds.
 */
package com.pelsatia.enka.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.service.AppService

class AppReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> heartBeatCheck(context)
        }
    }

    fun heartBeatCheck(context: Context) {
        val currentTime = ComTime.getCurrentTime()
        val lastHeartbeatCheckTime = AppPreference.readLastHeartbeatCheckTime(context)
        val lastHeartbeatSuccessTime = AppPreference.readLastHeartbeatSuccessTime(context)

        // 하트비트 성공 후 12시간이 경과하지 않은 경우
        if (lastHeartbeatSuccessTime > 0 && (currentTime - lastHeartbeatSuccessTime) < 1000 * 60 * 60 * 12) {
            return
        }

        // 최종 점검 후 1시간이 경과하지 않은 경우
        if (lastHeartbeatCheckTime > 0 && currentTime - lastHeartbeatCheckTime < 1000 * 60 * 60) {
            return
        }

        // Reached only if a stored time is 0 or has aged out. For example, a success 13 hours ago
        // with a check 30 minutes ago still returns at the one-hour test.
        AppService.start(context, AppService.CMD_HEARTBEAT)
    }
}
