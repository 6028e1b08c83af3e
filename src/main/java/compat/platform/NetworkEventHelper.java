/*
 * Creates an empty network-event builder, sets the source on a ContentInfo builder, and configures
 * the receive-content listener of a view.
 */
package compat.platform;

import android.media.metrics.NetworkEvent;
import android.view.ContentInfo;
import android.view.View;

public final class NetworkEventHelper {
    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static void setContentSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }

    public static void setContentReceiveListener(View view, String[] mimeTypes) {
        // A null listener returns the view to its default handling of received content.
        view.setOnReceiveContentListener(mimeTypes, null);
    }
}
