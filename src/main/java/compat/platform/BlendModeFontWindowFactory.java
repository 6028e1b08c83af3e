/*
 * Three factories that each call one platform constructor directly: a color filter that blends a
 * single color by a chosen mode, a font builder that reads a font resource by its id, and an empty
 * window-insets builder.
 */
package compat.platform;

import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.fonts.Font;
import android.view.WindowInsets;

public final class BlendModeFontWindowFactory {
    public static BlendModeColorFilter newBlendModeColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static Font.Builder newFontBuilder(Resources resources, int id) {
        return new Font.Builder(resources, id);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
