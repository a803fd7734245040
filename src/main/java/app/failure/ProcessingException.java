/*
 * BaseException subtype whose constructors forward unchanged, so it differs only by type in catch
 * clauses.
 */
package app.failure;

public class ProcessingException extends BaseException {

    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
