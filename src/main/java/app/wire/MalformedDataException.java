/*
 * IOException for input with the wrong structure; the cause is kept in its own field and returned
 * by getCause, not passed to the superclass.
 */
package app.wire;

import java.io.IOException;

/** Data has unexpected format */
public class MalformedDataException extends IOException {

    private Throwable cause;

    public MalformedDataException(String msg) {
        super(msg);
    }

    public MalformedDataException(String msg, Throwable cause) {
        super(msg);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

}
