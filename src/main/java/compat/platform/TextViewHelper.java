/*
 * Turns on uniform text auto-sizing restricted to the preset sizes, with every size read as
 * pixels.
 */
package compat.platform;

import android.util.TypedValue;
import android.widget.TextView;

public final class TextViewHelper {
    public static void setAutoSizePresetSizes(TextView textView, int[] sizes) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(sizes, TypedValue.COMPLEX_UNIT_PX);
    }
}
