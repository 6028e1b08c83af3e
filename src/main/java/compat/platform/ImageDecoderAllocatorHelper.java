/*
 * Makes an ImageDecoder allocate its bitmap in hardware memory, which yields an immutable bitmap.
 */
package compat.platform;

import android.graphics.ImageDecoder;

public final class ImageDecoderAllocatorHelper {
    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
