/*
 * Wraps one ExoPlayer that streams a media URL over HTTP and reports progress to screens through
 * listener slots. play builds the player lazily and prepares a progressive source. A play call
 * made while already playing stops playback instead of loading the new URL. The Player.Listener
 * reports success, failure, end of track and duration. On STATE_READY while playing it starts a
 * main-thread Handler loop that sends whole seconds to every registered time listener once per
 * second. Pausing, the end of the track and release all cancel that loop.
 */
package com.pelsatia.enka.lib

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.pelsatia.enka.model.arr.TranscodingArr
import com.pelsatia.enka.view.activity.GroupLinkActivity
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.fragment.FavoriteFragment
import com.pelsatia.enka.view.fragment.HomeFragment
import com.pelsatia.enka.view.fragment.PopularFragment

class ExoPlayerManager(context: Context) {
    var context: Context
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * Player position in ms, captured when play stops playback or when release frees the player.
     */
    var playbackPosition: Long = 0
    var currentPosition = 0
    var playWhenReady = false
    /**
     * Track duration in ms, updated each time the player reaches STATE_READY.
     */
    var totalPosition: Long = 0

    private var resultListener: OnPlayResultListener? = null
    private var positionChangeListener: OnPlayPositionChangeListener? = null
    private var durationListener: OnPlayDurationListener? = null
    /**
     * One time listener per screen tag; registering again under the same tag replaces the earlier
     * listener.
     */
    private var homeTimeListener: OnPlayTimeListener? = null
    private var popularTimeListener: OnPlayTimeListener? = null
    private var favoriteTimeListener: OnPlayTimeListener? = null
    private var groupLinkTimeListener: OnPlayTimeListener? = null
    private var linkPlayTimeListener: OnPlayTimeListener? = null

    init {
        this.context = context
    }


    fun setOnPlayResultListener(listener: OnPlayResultListener) {
        resultListener = listener
    }

    fun setOnPlayPositionChangeListener(listener: OnPlayPositionChangeListener) {
        positionChangeListener = listener
    }

    fun setOnPlayDurationChangeListener(listener: OnPlayDurationListener) {
        durationListener = listener
    }

    /**
     * A tag that matches none of the five screens is ignored.
     */
    fun setOnPlayTimeChangeListener(listener: OnPlayTimeListener, tag: String) {
        if (tag == HomeFragment.TAG) {
            homeTimeListener = listener
        } else if (tag == PopularFragment.TAG) {
            popularTimeListener = listener
        } else if (tag == FavoriteFragment.TAG) {
            favoriteTimeListener = listener
        } else if (tag == GroupLinkActivity.TAG) {
            groupLinkTimeListener = listener
        } else if (tag == LinkPlayActivity.TAG) {
            linkPlayTimeListener = listener
        }
    }

    /**
     * Only left is used, as the player's single volume. When there is no player, the safe call
     * does nothing.
     */
    fun setVolume(left: Float, right: Float) {
        try {
            exoPlayer?.volume = left
        } catch (e: Exception) {

        }
    }


    /**
     * Runs on the main looper, so listeners receive ticks on the UI thread. Message 0 drives the
     * once-per-second loop.
     */
    var timeHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(
            msg: Message
        ) {

            when (msg.what) {
                0 -> {
                    startTime()
                }
            }
        }
    }

    /**
     * Converts to whole seconds by integer division, so 65,400 ms becomes 65. It then posts itself
     * again in 1000 ms, so the loop runs until message 0 is removed.
     */
    fun startTime() {
        val currentPosition: Long = exoPlayer?.currentPosition!!
        val seconds = currentPosition / 1000
        if (homeTimeListener != null) homeTimeListener!!.onPlayTime(seconds)
        if (popularTimeListener != null) popularTimeListener!!.onPlayTime(seconds)
        if (favoriteTimeListener != null) favoriteTimeListener!!.onPlayTime(seconds)
        if (groupLinkTimeListener != null) groupLinkTimeListener!!.onPlayTime(seconds)
        if (linkPlayTimeListener != null) linkPlayTimeListener!!.onPlayTime(seconds)

        timeHandler.sendEmptyMessageDelayed(0, 1000)
    }

    fun play(linkUrl: String) {
        try {
           if (exoPlayer == null) {
                exoPlayer = SimpleExoPlayer.Builder(
                    context,
                    DefaultRenderersFactory(context)
                ).build()
            } else {
                // When already playing, this call only stops playback, saves the position and
                // returns, and linkUrl is not played. A paused or stopped player falls through and
                // loads the new URL.
                if (exoPlayer!!.playWhenReady) {
                    exoPlayer!!.stop()
                    exoPlayer!!.playWhenReady = false
                    playWhenReady = false
                    playbackPosition = exoPlayer!!.currentPosition
                    return
                }
            }
            val mediaSource = buildMediaSource(
                linkUrl
            )
            exoPlayer!!.prepare(mediaSource)
            //처음부터 재생
            exoPlayer!!.seekTo(0)
            exoPlayer!!.playWhenReady = true
            playWhenReady = exoPlayer!!.playWhenReady
            exoPlayer!!.addListener(eventListener)

        } catch (e: Exception) {
            exoPlayer!!.playWhenReady = false
            release()
        }
    }

    /**
     * Same flow as the URL overload, but it plays arr[position].url and does not seek to 0 first.
     */
    fun play(arr: TranscodingArr, position: Int) {
        try {
            if (exoPlayer == null) {
                exoPlayer = SimpleExoPlayer.Builder(
                    context,
                    DefaultRenderersFactory(context)
                ).build()
            } else {
                if (exoPlayer!!.playWhenReady) {
                    exoPlayer!!.stop()
                    exoPlayer!!.playWhenReady = false
                    playWhenReady = false
                    playbackPosition = exoPlayer!!.currentPosition
                    return
                }
            }
            val mediaSource = buildMediaSource(arr[position].url)
            exoPlayer!!.prepare(mediaSource)
            exoPlayer!!.playWhenReady = true
            playWhenReady = exoPlayer!!.playWhenReady
            exoPlayer!!.addListener(eventListener)
        } catch (e: Exception) {
            exoPlayer!!.playWhenReady = false
            release()
        }
    }

    /**
     * Builds a progressive, single-file source fetched over HTTP, with a user agent made from the
     * context.
     */
    fun buildMediaSource(url: String): ProgressiveMediaSource {
        val uri = Uri.parse(url)
        val userAgent = Util.getUserAgent(context, "ExoPlayer")
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
    }

    /**
     * Flips playWhenReady and returns the new value, where true means playing; with no player it
     * returns false. The tick loop reacts through onPlayerStateChanged, not here.
     */
    fun pauseAndResume(): Boolean {
        if (exoPlayer != null) {
            exoPlayer!!.playWhenReady = !exoPlayer!!.playWhenReady
            return exoPlayer!!.playWhenReady
        } else {
            return false
        }
    }

    /**
     * Saves position and play state, then frees the player so the next play call builds a fresh
     * one. It also cancels any pending tick, which would otherwise read a null player.
     */
    fun release() {
        if (exoPlayer != null) {
            playbackPosition = exoPlayer!!.currentPosition
            playWhenReady = exoPlayer!!.playWhenReady
            exoPlayer!!.release()
            exoPlayer = null
            timeHandler.removeMessages(0)
        }
    }

    interface OnPlayResultListener {
        fun onPlayResult(isSuccess: Boolean)
    }

    interface OnPlayReadyListener {
        fun onPlayReady(isReady: Boolean)
    }

    interface OnPlayPositionChangeListener {
        fun onPositionChange()
    }

    interface OnPlayDurationListener {
        fun onGetDuration(duration: Int)
    }

    interface OnPlayTimeListener {
        fun onPlayTime(playTime: Long)
    }

    private val eventListener: Player.Listener = object : Player.Listener {
        // 재생 오류는 실패로 알린다
        override fun onPlayerError(error: PlaybackException) {
            resultListener?.onPlayResult(false)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            if (playWhenReady) {
                // The track finished while it was meant to be playing: positionChangeListener is
                // told and ticks stop.
                if (playbackState == Player.STATE_ENDED) {
                    if (positionChangeListener != null) {
                        positionChangeListener!!.onPositionChange()
                    }
                    timeHandler.removeMessages(0)
                }
                if (playbackState == Player.STATE_READY) {
                    if (resultListener != null) {
                        resultListener!!.onPlayResult(true)
                    }
                    // Removing pending ticks before posting a new one keeps a single loop running
                    // when READY fires again, such as after a resume.
                    timeHandler.removeMessages(0)
                    timeHandler.sendEmptyMessageDelayed(0, 0)
                }
            } else {
                // Paused or stopped: no ticks until the next READY with playWhenReady true.
                timeHandler.removeMessages(0)
            }
            // Duration is read on every READY, whether playing or paused, and passed to the
            // listener as Int milliseconds.
            if (playbackState == Player.STATE_READY) {
                totalPosition = exoPlayer!!.duration
                if (durationListener != null) {
                    durationListener!!.onGetDuration(exoPlayer!!.duration.toInt())
                }
            }
        }
    }

    companion object {
        val TAG = ExoPlayerManager::class.java.simpleName
    }
}
