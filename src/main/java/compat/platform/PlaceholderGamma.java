/*
 * Declares an empty final class with no fields or methods.
 */
package compat.platform;

public final class PlaceholderGamma {
}
