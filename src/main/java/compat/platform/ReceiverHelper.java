/*
 * Registers a broadcast receiver that either accepts broadcasts from other apps or is limited to
 * broadcasts from this app and the system.
 */
package compat.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverHelper {
    public static void registerExportedReceiver(Context context,
                                                 BroadcastReceiver receiver, IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets other apps send broadcasts to this receiver.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void registerNonExportedReceiver(Context context,
                                                    BroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
