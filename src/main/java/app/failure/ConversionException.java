/*
 * Checked BaseException subtype with the same message and message-plus-cause constructors, adding
 * nothing else.
 */
package app.failure;

public class ConversionException extends BaseException {

    public ConversionException(String message) {
        super(message);
    }

    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
