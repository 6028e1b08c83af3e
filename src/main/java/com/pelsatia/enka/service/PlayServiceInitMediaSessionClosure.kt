/*
 * Media session callback that routes transport controls and custom actions to the running service
 * through PlayService.instance. It does nothing when that instance is null. Play and pause both
 * call onBtnPlay. Media key-down events also send an earphone touch broadcast through the held
 * service before default handling.
 */
package com.pelsatia.enka.service

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import com.pelsatia.enka.broadcast.EarphoneReceiver

class PlayServiceInitMediaSessionClosure(private val service: PlayService) : MediaSessionCompat.Callback() {
    override fun onCustomAction(action: String?, extras: Bundle?) {
        super.onCustomAction(action, extras)
        // Action strings not listed here are ignored after the superclass call.
        when(action) {
            "com.pelsatia.enka.BTN_PREV" -> {
                PlayService.instance?.onBtnPrev()
            }

            "com.pelsatia.enka.BTN_NEXT" -> {
                PlayService.instance?.onBtnNext()
            }

            "com.pelsatia.enka.BTN_PLAY" -> {
                PlayService.instance?.onBtnPlay()
            }

            "com.pelsatia.enka.BTN_CLOSE" -> {
                PlayService.instance?.onBtnClose()
            }
        }
    }

    override fun onPlay() {
        super.onPlay()
        PlayService.instance?.onBtnPlay()
    }

    override fun onPause() {
        super.onPause()
        PlayService.instance?.onBtnPlay()
    }

    override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
        // With no key event, the touch forwarding is skipped but default handling still runs.
        val keyEvent = mediaButtonIntent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)

        // Only ACTION_DOWN sends the touch, so one press and release sends it once, not twice.
        keyEvent?.let { kEvent ->
            val isDown = (kEvent.action == KeyEvent.ACTION_DOWN)

            // every media key press is forwarded as an earphone touch
            if(isDown) EarphoneReceiver.sendTouchReceiver(service)

            return super.onMediaButtonEvent(mediaButtonIntent)
        }

        return super.onMediaButtonEvent(mediaButtonIntent)
    }
}
