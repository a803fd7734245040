/*
 * Holds two fixed integer resource identifiers as compile-time constants.
 */
package app.res;

public final class IntResIds {
    public static final int titleRes = 2130903080;
    public static final int subtitleRes = 2130903081;
}
