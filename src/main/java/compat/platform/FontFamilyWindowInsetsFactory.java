/*
 * Starts a FontFamily builder from one font, and a WindowInsets builder seeded with the values of
 * an existing insets object; noOp does nothing.
 */
package compat.platform;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.view.WindowInsets;

public final class FontFamilyWindowInsetsFactory {
    public static void noOp() {}

    public static FontFamily.Builder newFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
