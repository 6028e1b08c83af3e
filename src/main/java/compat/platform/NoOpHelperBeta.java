/*
 * Holds one static method with an empty body, so calling it has no effect.
 */
package compat.platform;

public final class NoOpHelperBeta {
    public static void noOp() {}
}
