/*
 * Maps the request strings "start" and "end" to commands; getValue returns the string.
 */
package app.executor;

public enum CommandType {
    START("start"),
    END("end");

    private final String string;

    CommandType(String string) {
        this.string = string;
    }

    public final String getValue() {
        return string;
    }
}
