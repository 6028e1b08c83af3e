/*
 * Creates a WindowInsetsAnimation for the inset types in the mask, with an interpolator and a
 * duration in milliseconds.
 */
package compat.platform;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class WindowInsetsAnimationFactory {
    public static WindowInsetsAnimation newWindowInsetsAnimation(
            int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
