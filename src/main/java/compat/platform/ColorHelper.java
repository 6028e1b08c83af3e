/*
 * Holds three unrelated one-liners: one reads a color's fourth component, one fetches the current
 * sticky broadcast for a filter, and one builds a FileSystemLoopException.
 */
package compat.platform;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;

import java.nio.file.FileSystemLoopException;

public final class ColorHelper {
    public static void noOp() {}

    public static float getAlpha(Color color) {
        // In a three-channel model such as RGB, alpha follows the color channels and so sits at
        // index 3.
        return color.getComponent(3);
    }

    public static Intent registerNotExportedReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered; the call only returns the latest sticky
        // intent that matches the filter, or null if there is none.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static FileSystemLoopException newFileSystemLoopException(String fileName) {
        return new FileSystemLoopException(fileName);
    }
}
