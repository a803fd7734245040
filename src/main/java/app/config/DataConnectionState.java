/*
 * Enumerates four data-connection states, each with a fixed integer code and a flag. Only
 * CONNECTED reports has5GConnection as true.
 */
package app.config;

public enum DataConnectionState {
    NONE(0, false),
    RESTRICTED(1, false),
    NOT_RESTRICTED(2, false),
    CONNECTED(3, true);


    private final boolean has5GConnection;
    private final int integer;

    public final boolean has5GConnection() {
        return this.has5GConnection;
    }


    private DataConnectionState(int integer, boolean has5GConnection) {
        this.integer = integer;
        this.has5GConnection = has5GConnection;
    }
}
