/*
 * Reads the first component of a color and looks up a notification channel by a fixed id.
 */
package compat.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

public final class ColorChannelHelper {
    public static void noOp() {}

    public static float getRed(Color color) {
        // Index 0 is the red channel only when the color's model is RGB.
        return color.getComponent(0);
    }

    public static NotificationChannel getOfflineNotificationChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel(
                "offline_notification_channel");
    }
}
