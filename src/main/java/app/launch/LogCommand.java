package app.launch;

/**
 * What becomes of a session's log when the session stops.
 */
public enum LogCommand {
    SEND,
    DELETE,
    NOTHING
}
