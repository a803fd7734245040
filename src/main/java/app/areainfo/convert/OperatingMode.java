/*
 * A fixed set of three operating modes, each carrying the integer code returned by getInteger.
 */
package app.areainfo.convert;

public enum OperatingMode {

    NORMAL(0),

    LIMITED(1),

    LARGE(0x0002);

    private final int integer;

    OperatingMode(int integer) {
        this.integer = integer;
    }

    public final int getInteger() {
        return this.integer;
    }
}
