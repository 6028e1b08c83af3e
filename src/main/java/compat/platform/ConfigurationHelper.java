/*
 * Overwrites the whole color-mode bit field of a Configuration with the given value, replacing any
 * bits already set.
 */
package compat.platform;

import android.content.res.Configuration;

public final class ConfigurationHelper {
    public static void noOp() {}

    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }
}
