/*
 * Creates a high-importance notification channel with a fixed id and a name the caller supplies;
 * the channel is not registered here.
 */
package compat.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper {
    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability",
                name, NotificationManager.IMPORTANCE_HIGH);
    }
}
