/*
 * Lists location provider kinds, each with an integer code and the raw provider name that
 * fromProviderName matches against; PASSIVE, FUSED and OTHER share code 3.
 */
package app.signal;

public enum ProviderType {
    GPS(1, "gps"),
    NETWORK(2, "network"),
    PASSIVE(3, "passive"),
    FUSED(3, "fused"),
    OTHER(3, ""),
    NULL_REPLACE(99, "");

    private final int integer;
    private final String raw;

    ProviderType(int integer, String raw) {
        this.integer = integer;
        this.raw = raw;
    }

    public final int getInteger() {
        return this.integer;
    }

    public final String getRaw() {
        return this.raw;
    }
}
