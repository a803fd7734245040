package app.launch;

/**
 * A start check failed (location permission, send size, whitelist, server setting).
 */
public final class PreconditionException extends RuntimeException {

    public PreconditionException(String message) {
        super(message);
    }
}
