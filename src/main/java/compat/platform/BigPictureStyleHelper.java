/*
 * Toggles whether a big-picture notification shows its picture while collapsed, and sets the flags
 * on a ContentInfo builder; noOp does nothing.
 */
package compat.platform;

import android.app.Notification;
import android.view.ContentInfo;

public final class BigPictureStyleHelper {
    public static void noOp() {}

    public static void setBigPictureShownWhenCollapsed(Notification.BigPictureStyle style, boolean isBigPicture) {
        style.showBigPictureWhenCollapsed(isBigPicture);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
