/*
 * Holds one named int constant, copied into each user at compile time.
 */
package ui.resources;

public final class StringIds {

    public static final int string0000 = 2131820544;
}
