/*
 * Holds one more fixed integer resource identifier as a compile-time constant.
 */
package app.res;

public final class SingleResIdAlt {
    public static final int labelRes = 2131296257;
}
