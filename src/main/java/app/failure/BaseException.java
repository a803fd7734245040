/*
 * Checked exception base that carries a message and, optionally, a cause.
 */
package app.failure;

public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
