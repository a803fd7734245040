/*
 * Computes an expiry flag value from an optional stored timestamp and the current time.
 */
package app.params;

import java.util.Date;

import app.util.NumberUtils;

public final class TimestampCheck {
    public static final TimestampCheck INSTANCE = new TimestampCheck();

    private TimestampCheck() {
    }

    /**
     * Null gives flags 1 and 2 combined through NumberUtils.addFlag. A timestamp strictly before
     * currentTimeMs gives flag 2, and an equal or later one gives 0.
     */
    public final int getExpiryFlag(Long timestampMs, long currentTimeMs) {
        if (timestampMs == null) {
            return NumberUtils.addFlag(NumberUtils.addFlag(0, 1), 2);
        }
        if (new Date(timestampMs).before(new Date(currentTimeMs))) {
            return NumberUtils.addFlag(0, 2);
        }
        return 0;
    }
}
