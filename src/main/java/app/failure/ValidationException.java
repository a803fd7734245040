/*
 * BaseException subtype whose two constructors forward message and cause unchanged, letting
 * callers catch it separately.
 */
package app.failure;

public class ValidationException extends BaseException {
    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
