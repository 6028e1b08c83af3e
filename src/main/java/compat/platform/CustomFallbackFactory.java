/*
 * Creates a Typeface custom-fallback builder whose first family is the given font family; noOp is
 * empty.
 */
package compat.platform;

import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;

public final class CustomFallbackFactory {
    public static void noOp() {}

    public static Typeface.CustomFallbackBuilder newCustomFallbackBuilder(FontFamily fontFamily) {
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }
}
