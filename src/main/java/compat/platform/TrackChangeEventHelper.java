/*
 * Creates a track-change event builder for a given track type, sets the image of a big-picture
 * notification from an Icon, and attaches a link URI to a ContentInfo builder.
 */
package compat.platform;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;

public final class TrackChangeEventHelper {
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int type) {
        return new TrackChangeEvent.Builder(type);
    }

    public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
        style.bigPicture(icon);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }
}
