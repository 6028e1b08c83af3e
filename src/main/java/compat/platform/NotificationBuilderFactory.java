/*
 * Creates a Notification builder tied to a notification channel by the channel's id.
 */
package compat.platform;

import android.app.Notification;
import android.content.Context;

public final class NotificationBuilderFactory {
    public static Notification.Builder newNotificationBuilder(Context context, String notificationChannelId) {
        return new Notification.Builder(context, notificationChannelId);
    }
}
