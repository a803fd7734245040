/*
 * Clock backed by Android's boot-relative elapsed realtime, which keeps counting in deep sleep,
 * and by System.currentTimeMillis for wall time.
 */
package app.util;

import android.os.SystemClock;

public final class SystemClockSource implements Clock {
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public long wallTimeMillis() {
        return System.currentTimeMillis();
    }
}
