/*
 * Holds four named int constants, compile-time values that javac copies into each user.
 */
package ui.resources;

public final class DrawableIds {

    public static final int drawable0001 = 2130837505;

    public static final int drawable0002 = 2130837506;

    public static final int drawable001a = 2130837530;

    public static final int drawable001b = 2130837531;
}
