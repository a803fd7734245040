/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package app.res;

public final class SingleResId {
    public static final int iconRes = 2131099721;
}
