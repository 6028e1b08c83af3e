/*
 * Creates a Typeface builder that reads font data from an open file descriptor.
 */
package compat.platform;

import android.graphics.Typeface;

import java.io.FileDescriptor;

public final class TypefaceBuilderFactory {
    public static Typeface.Builder newTypefaceBuilder(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }
}
