/*
 * Offers two one-line setters, one for the accessibility description of a big-picture notification
 * and one for the clip a ContentInfo builder carries, plus a method with an empty body.
 */
package compat.platform;

import android.app.Notification;
import android.content.ClipData;
import android.view.ContentInfo;

public final class BigPictureDescriptionHelper {
    public static void noOp() {}

    public static void setBigPictureContentDescription(Notification.BigPictureStyle style, CharSequence contentDescription) {
        style.setContentDescription(contentDescription);
    }

    public static void setContentClip(ContentInfo.Builder builder, ClipData clipData) {
        builder.setClip(clipData);
    }
}
