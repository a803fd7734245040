/*
 * Holds two shared Boolean defaults, both set to false once when the class loads.
 */
package app.defaults;

public final class Defaults {
    public static final Boolean DEFAULT_FLAG;
    public static final Boolean DEFAULT_FLAG_ALIAS;

    static {
        Boolean defaultValue = false;
        DEFAULT_FLAG = defaultValue;
        DEFAULT_FLAG_ALIAS = defaultValue;
    }
}
