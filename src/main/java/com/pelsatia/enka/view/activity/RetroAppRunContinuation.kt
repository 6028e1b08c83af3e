/*
 * Holds the splash activity so that its app-run request can be started again later.
 */
package com.pelsatia.enka.view.activity

class RetroAppRunContinuation(private val activity : SplashActivity) {
    fun run() {
        activity.retroAppRun()
    }
}
