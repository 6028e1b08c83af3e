/*
 * Relays ad lifecycle events (click, close, open, load failure, load) as app broadcasts and hands
 * each one to a single listener. The companion send functions build an Intent with one of five
 * actions, put the ad id (and, for failures, an error code) in its extras, and broadcast it
 * through the given Context. An instance receives nothing until registerReceiver is called, and
 * every event is dropped while no listener has been set. Call unregisterReceiver with the same
 * Context to stop delivery.
 */
package com.lorratix.adfactory.internal.ads.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.lorratix.adfactory.internal.ads.handler.XwAdsListener
import com.lorratix.adfactory.internal.lib.XwMobileAds

class XwAdsEventReceiver : BroadcastReceiver() {
    companion object {
        /**
         * These are built from XwMobileAds.PACKAGE_NAME when the class loads, so they are val
         * rather than const. The senders and the filter in registerReceiver use the same five
         * values, which is what makes them match.
         */
        private val ACTION_POPUP_CLICKED = XwMobileAds.PACKAGE_NAME + ".POPUP_CLICK"
        private val ACTION_POPUP_CLOSED = XwMobileAds.PACKAGE_NAME + ".POPUP_CLOSE"
        private val ACTION_POPUP_OPEN = XwMobileAds.PACKAGE_NAME + ".POPUP_OPEN"
        private val ACTION_POPUP_FAIL = XwMobileAds.PACKAGE_NAME + ".POPUP_FAIL"
        private val ACTION_POPUP_LOAD = XwMobileAds.PACKAGE_NAME + ".POPUP_LOAD"

        private const val EXTRA_ADS_ID = "extra_ads_id"
        private const val EXTRA_ERROR_CODE = "extra_error_code"

        fun sendClick(context: Context, nAdsId: Int) {
            val intent = Intent(ACTION_POPUP_CLICKED)
            intent.putExtra(EXTRA_ADS_ID, nAdsId)
            context.sendBroadcast(intent)
        }

        fun sendClosed(context: Context, nAdsId: Int) {
            val intent = Intent(ACTION_POPUP_CLOSED)
            intent.putExtra(EXTRA_ADS_ID, nAdsId)
            context.sendBroadcast(intent)
        }

        fun sendFail(context: Context, nAdsId: Int, nErrorCode: Int) {
            val intent = Intent(ACTION_POPUP_FAIL)
            intent.putExtra(EXTRA_ADS_ID, nAdsId)
            // Only failure broadcasts carry this extra. onReceive reads it back with -1 as the
            // default.
            intent.putExtra(EXTRA_ERROR_CODE, nErrorCode)
            context.sendBroadcast(intent)
        }

        fun sendLoad(context: Context, nAdsId: Int) {
            val intent = Intent(ACTION_POPUP_LOAD)
            intent.putExtra(EXTRA_ADS_ID, nAdsId)
            context.sendBroadcast(intent)
        }

        fun sendOpen(context: Context, nAdsId: Int) {
            val intent = Intent(ACTION_POPUP_OPEN)
            intent.putExtra(EXTRA_ADS_ID, nAdsId)
            context.sendBroadcast(intent)
        }
    }

    /**
     * This stays null until setXwAdsPopListener is called. Until then, the safe calls in onReceive
     * skip every event without any error.
     */
    private var m_hOnXwAdsListener: XwAdsListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == null) return
        // The id is read once for all actions. It becomes -1 when the sender left out the extra.
        val nAdsId = intent.getIntExtra(EXTRA_ADS_ID, -1)
        when (intent.action) {
            ACTION_POPUP_CLICKED -> {
                m_hOnXwAdsListener?.onAdClicked(nAdsId)
            }

            ACTION_POPUP_CLOSED -> {
                m_hOnXwAdsListener?.onAdClosed(nAdsId)
            }

            ACTION_POPUP_OPEN -> {
                m_hOnXwAdsListener?.onAdOpened(nAdsId)
            }

            // Only this branch reads the error code. Its default is also -1, so a missing code and
            // a missing id look the same to the listener.
            ACTION_POPUP_FAIL -> {
                m_hOnXwAdsListener?.onAdFailedToLoad(
                    nAdsId,
                    intent.getIntExtra(EXTRA_ERROR_CODE, -1)
                )
            }

            ACTION_POPUP_LOAD -> {
                m_hOnXwAdsListener?.onAdLoaded(nAdsId)
            }
        }
    }

    fun registerReceiver(context: Context) {
        val filter = IntentFilter(ACTION_POPUP_CLICKED)
        filter.addAction(ACTION_POPUP_CLOSED)
        filter.addAction(ACTION_POPUP_OPEN)
        filter.addAction(ACTION_POPUP_FAIL)
        filter.addAction(ACTION_POPUP_LOAD)
        // On API 33 (TIRAMISU) and later, RECEIVER_NOT_EXPORTED stops other apps from delivering
        // these actions. Older versions use the overload that takes no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED) else context.registerReceiver(this, filter)
    }

    fun setXwAdsPopListener(listener: XwAdsListener) {
        m_hOnXwAdsListener = listener
    }

    fun unregisterReceiver(context: Context) {
        // Android throws IllegalArgumentException if this receiver is not currently registered on
        // that Context.
        context.unregisterReceiver(this)
    }
}
