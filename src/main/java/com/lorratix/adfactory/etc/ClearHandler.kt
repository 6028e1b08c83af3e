/*
 * Fires a single timeout for an interstitial. startTime posts an empty message delayed by time
 * seconds, and handleMessage reports onInterstitialTimeOut. The Activity is held only weakly, so a
 * pending message does not keep it alive.
 */
package com.lorratix.adfactory.etc

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.lorratix.adfactory.listener.InterstitialTimerListener
import java.lang.ref.WeakReference

/**
 * The no-argument Handler constructor binds to the creating thread's Looper, so construct this on
 * a Looper thread.
 */
class ClearHandler (act: Activity, private val time: Int, private val interstitialTimerListener: InterstitialTimerListener) : Handler() {
    private var weakRef: WeakReference<Activity> = WeakReference(act)
    private var CLEAR_MESSAGE = 0

    override fun handleMessage(msg: Message) {

        // If the Activity has already been collected, the message is dropped without a callback.
        if (weakRef.get() != null) {
            println("XwAds_ClearHandler : TimeOut")
            interstitialTimerListener.onInterstitialTimeOut()
            stopTime()
        }
    }

    fun startTime() {
        //Message를 time초 후에 Handler로 전송
        println("XwAds_ClearHandler : Start")
        // Converts to Long before multiplying to avoid Int overflow. For example, time 5 gives
        // 5000 ms.
        sendEmptyMessageDelayed(CLEAR_MESSAGE, time.toLong() * 1000)
    }

    private fun stopTime() {
        //해당 Message가 Queue에 아직 있으면 그 메시지를 삭제
        removeMessages(CLEAR_MESSAGE)
    }
}
