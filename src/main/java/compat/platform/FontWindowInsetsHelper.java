/*
 * Reads the font at index 0 of a family, which is the first one added when the family was built,
 * and sets stable insets on a WindowInsets builder.
 */
package compat.platform;

import android.graphics.Insets;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.view.WindowInsets;

public final class FontWindowInsetsHelper {
    public static void noOp() {}

    public static Font getFirstFont(FontFamily fontFamily) {
        return fontFamily.getFont(0);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
