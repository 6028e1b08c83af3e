/*
 * Wraps a string as a LocusId and sets system window insets on a WindowInsets builder.
 */
package compat.platform;

import android.content.LocusId;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class LocusIdHelper {
    public static LocusId newLocusId(String id) {
        // The LocusId constructor rejects a null or empty id.
        return new LocusId(id);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
