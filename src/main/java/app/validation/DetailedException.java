package app.validation;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Checked exception whose public constructors hand the detail message to a check together with an
 * "empty" error text before storing it.
 */
public class DetailedException extends Exception {

    /**
     * This constructor sets no message, so getMessage() returns null.
     */
    @Deprecated
    protected DetailedException(){
          // empty
    }

    /**
     * @param detailMessage the detail message for this exception.
     */
    public DetailedException(String detailMessage) {
        super(Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty"));
    }

    /**
     * @param detailMessage the detail message for this exception.
     * @param throwable     the cause.
     */
    public DetailedException(String detailMessage, Throwable throwable) {
        super(Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty"), throwable);
    }
}
