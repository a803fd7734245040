/*
 * Checked IOException thrown by ThresholdFactory when a threshold value is not positive.
 */
package app.areainfo.convert2;

import java.io.IOException;

public final class ThresholdException extends IOException {
    public ThresholdException(String message) {
        super(message);
    }
}
