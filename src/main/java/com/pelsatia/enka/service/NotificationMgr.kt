/*
 * Builds the media-playback notification for a service and puts that service in the foreground
 * with it. The constructor prepares a tap intent that opens LinkPlayActivity, creates the
 * notification channel on Android O and later, and builds five broadcast actions. showNotification
 * assembles the notification from these on an IO coroutine, then switches to the main dispatcher
 * to call startForeground. The service is held weakly, so nothing is shown once it has been
 * collected. Play and pause send the same broadcast and differ only in icon and label; isPlaying
 * picks which one appears.
 */
package com.pelsatia.enka.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.session.MediaButtonReceiver
import com.bumptech.glide.Glide
import com.pelsatia.enka.R
import com.pelsatia.enka.model.dataVo.LinkVo
import com.pelsatia.enka.view.activity.LinkPlayActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationMgr (service: Service) {
    companion object {
    }

    /**
     * SupervisorJob keeps one failed notification build from cancelling later launches on this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    //notification
    private val serviceRef = WeakReference(service)

    private var contentIntent: PendingIntent
    /**
     * Stays empty below Android O, where no channel is created.
     */
    private var channelId = ""

    private var playAction: NotificationCompat.Action
    private var pauseAction: NotificationCompat.Action
    private var prevAction: NotificationCompat.Action
    private var nextAction: NotificationCompat.Action
    private var closeAction: NotificationCompat.Action

    /**
     * Returns at once if the service reference has been cleared. Otherwise the build runs
     * asynchronously, so the notification appears after this call returns. An empty subTitle falls
     * back to the group name, e.g. subTitle "" shows data.strGroupName.
     */
    fun showNotification(mediaSession: MediaSessionCompat, data: LinkVo, subTitle: String, isPlaying: Boolean) {

        val context = serviceRef.get()
        context ?: return

        scope.launch {

            val builder = NotificationCompat.Builder(context, channelId)
            builder.setContentIntent(contentIntent)
            builder.setContentTitle(data.strTitle)

            if (subTitle.isEmpty()) builder.setContentText(data.strGroupName)
            else builder.setContentText(subTitle)

            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // submit().get() blocks the calling thread until the bitmap is decoded, so this must
            // stay off the main thread.
            val bitmap =
                Glide.with(context).asBitmap().load(R.mipmap.ic_launcher).submit().get()
            builder.setLargeIcon(bitmap)

            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setColor(ContextCompat.getColor(context, com.google.android.material.R.color.design_default_color_background))

            builder.addAction(prevAction)
            // Exactly one of play or pause is added, so there are always four actions: prev at 0,
            // play/pause at 1, next at 2, close at 3. getMediaStyle's compact-view indices depend
            // on this order.
            builder.addAction(if (isPlaying) pauseAction else playAction)
            builder.addAction(nextAction)
            builder.addAction(closeAction)

            builder.setStyle(getMediaStyle(context, mediaSession))

            // Reusing id 3 on every call replaces the current foreground notification instead of
            // adding a new one.
            withContext(Dispatchers.Main) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Q and later declare the foreground service type explicitly
                    context.startForeground(3, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } else {
                    context.startForeground(3, builder.build())
                }
            }
        }
    }

    /**
     * The compact view shows indices 0, 1 and 2, which are prev, play/pause and next. Close stays
     * in the expanded view only. The cancel button sends an ACTION_STOP media button intent.
     */
    internal fun getMediaStyle(service: Service, mediaSession: MediaSessionCompat): androidx.media.app.NotificationCompat.MediaStyle {
        return androidx.media.app.NotificationCompat.MediaStyle()
            .setMediaSession(mediaSession.sessionToken)
            .setShowActionsInCompactView(0, 1, 2)
            .setShowCancelButton(true)
            .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_STOP))
    }

    /**
     * Kotlin requires contentIntent and the five actions to be assigned here, because they are
     * declared without initializers. Declarations and this block run in textual order, so scope
     * and serviceRef already exist.
     */
    init {
        val intent = Intent(service.applicationContext, LinkPlayActivity::class.java)
        // CLEAR_TOP brings an existing LinkPlayActivity to the top instead of stacking another
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(LinkPlayActivity.EXTRA_VIEW_TYPE, LinkPlayActivity.PENDING_LINK)
        contentIntent = PendingIntent.getActivity(service.applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = service.getString(R.string.notification_ch_play_id)
            val channelName = service.getString(R.string.notification_ch_play_name)

            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)

            val mNotificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(channel)
        }

        // Every broadcast uses request code 0 and is told apart by its action string. Play and
        // pause share BTN_PLAY and therefore resolve to the same PendingIntent.
        playAction = NotificationCompat.Action(R.drawable.ic_notification_play, service.getString(R.string.button_play),
            PendingIntent.getBroadcast(service, 0, Intent("com.pelsatia.enka.BTN_PLAY"), PendingIntent.FLAG_IMMUTABLE))
        pauseAction = NotificationCompat.Action(R.drawable.ic_notification_pause, service.getString(R.string.button_stop),
            PendingIntent.getBroadcast(service, 0, Intent("com.pelsatia.enka.BTN_PLAY"), PendingIntent.FLAG_IMMUTABLE))
        prevAction = NotificationCompat.Action(R.drawable.ic_notification_prev_enable_black, service.getString(R.string.button_prev),
            PendingIntent.getBroadcast(service, 0, Intent("com.pelsatia.enka.BTN_PREV"), PendingIntent.FLAG_IMMUTABLE))
        nextAction = NotificationCompat.Action(R.drawable.ic_notification_next_enable_black, service.getString(R.string.button_next),
            PendingIntent.getBroadcast(service, 0, Intent("com.pelsatia.enka.BTN_NEXT"), PendingIntent.FLAG_IMMUTABLE))
        closeAction = NotificationCompat.Action(R.drawable.ic_notification_close, service.getString(R.string.button_close),
            PendingIntent.getBroadcast(service, 0, Intent("com.pelsatia.enka.BTN_CLOSE"), PendingIntent.FLAG_IMMUTABLE))
    }
}
