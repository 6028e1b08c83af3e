/*
 * Holds one static method with an empty body, so calling it has no effect.
 */
package compat.platform;

public final class NoOpHelperGamma {
    public static void noOp() {}
}
