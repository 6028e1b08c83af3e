/*
 * One callback, onInterstitialTimeOut, through which the host reacts to an interstitial time-out.
 */
package com.lorratix.adfactory.listener

interface InterstitialTimerListener {
    fun onInterstitialTimeOut()
}
