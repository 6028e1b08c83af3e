/*
 * Attaches an extras bundle to a ContentInfo builder; the other method does nothing.
 */
package compat.platform;

import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentExtrasHelper {
    public static void noOp() {}

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
