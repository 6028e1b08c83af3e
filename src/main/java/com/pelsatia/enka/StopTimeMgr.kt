/*
 * Runs a once-per-second poll on the main looper while a sleep timer is active, comparing the
 * current time with a reserved stop time kept in preferences. When that time arrives, it clears
 * the reservation, pauses playback if the service is in state 3 or 1, tells the listener and ends
 * the poll. start() begins the poll, or only swaps the listener if it is already running. stop()
 * drops the listener, clears the reservation and cancels the pending tick. timerState, context and
 * stopTime are shared by all three methods.
 */
package com.pelsatia.enka

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.listener.StopTimeListener
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.service.PlayService

@SuppressLint("StaticFieldLeak")
object StopTimeMgr : Handler(Looper.getMainLooper()) {
    internal val TAG = StopTimeMgr::class.java.simpleName
    var context: Context? = null
    val TIMER_PLAY = 5
    val TIMER_STOP = 6
    /**
     * start() schedules a tick only from TIMER_STOP, so calling it while running never starts a
     * second message chain.
     */
    var timerState = TIMER_STOP

    override fun handleMessage(msg: Message) {
        if (timerState == TIMER_PLAY) {
            if (timerState != TIMER_STOP) {
                val reservedStopTime = AppPreference.readReservedStopTime(context!!)
                val currentTime = ComTime.getCurrentTime()
                // Zero means nothing is reserved. For example, with a reservation at 100000 ms and
                // a current time of 105000 ms, the gap of 5000 ms is under 10000 ms, so playback
                // is paused; at 120000 ms the reservation is only cleared.
                if (reservedStopTime != 0L && currentTime >= reservedStopTime) {
                    // The reservation is cleared before acting, so later ticks cannot fire it
                    // again.
                    AppPreference.writeReservedStopTime(context!!, 0)

                    // a reservation that expired more than 10 seconds ago is only cleared
                    if (currentTime - reservedStopTime < 10000) {
                        val service = PlayService.instance
                        if (service != null && (service.state == 3 || service.state == 1)) {
                            Log.d(TAG, "checkAlarm:PLAY IN")
                            service.pauseMusic()
                        }
                        stopTime?.onStopTime()
                        timerState = TIMER_STOP
                    }
                }
            }

            // timerState may have been set to TIMER_STOP above, which ends the loop; otherwise the
            // next check runs in 1000 ms.
            if (timerState == TIMER_PLAY) {
                sendEmptyMessageDelayed(0, 1000)
            }
        }
    }
    var stopTime: StopTimeListener? = null
    fun start(context: Context, stopTime: StopTimeListener?) {
        if (timerState == TIMER_PLAY) {
            this.stopTime = stopTime
        } else if (timerState == TIMER_STOP) {
            timerState = TIMER_PLAY
            this.stopTime = stopTime
            // The application context is kept because this singleton outlives the caller.
            this.context = context.applicationContext
            sendEmptyMessageDelayed(0, 1000)
        }
    }

    fun stop() {
        // The listener is dropped even when the timer is not running.
        if (stopTime != null) {
            stopTime = null
        }

        if (timerState == TIMER_STOP) {
            return
        }

        if (context == null) {
            return
        }

        // Stopping discards the reservation without pausing playback or calling the listener.
        AppPreference.writeReservedStopTime(context!!, 0)
        removeMessages(0)
        timerState = TIMER_STOP
    }
}
