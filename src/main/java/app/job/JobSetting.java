/*
 * Holds two long settings, streamingBootInterval and streamingContinuousMeasureTime, with getters
 * and setters. Their defaults come from TimeUnit.toMillis and so are in milliseconds: 15 minutes
 * is 900 000 and 9 minutes 45 seconds is 585 000. The no-argument constructor passes mask 3, so
 * both fields take those defaults. The constructor that takes two values stores them as given,
 * with no range checks.
 */
package app.job;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JobSetting {

    private static final long defaultStreamingBootInterval;
    private static final long defaultStreamingContinuousMeasureTime;

    private long streamingBootInterval;

    private long streamingContinuousMeasureTime;

    static {
        // The static block computes both defaults once, at class load, before any constructor can
        // read them.
        new Companion(null);
        defaultStreamingBootInterval = TimeUnit.MINUTES.toMillis(15L);
        // 9 minutes is 540 000 ms, and adding 45 000 ms gives 585 000 ms.
        defaultStreamingContinuousMeasureTime = TimeUnit.MINUTES.toMillis(9L) + TimeUnit.SECONDS.toMillis(45L);
    }

    public JobSetting() {
        this(0L, 0L, 3, null);
    }

    public JobSetting(long streamingBootInterval, long streamingContinuousMeasureTime) {

        this.streamingBootInterval = streamingBootInterval;
        this.streamingContinuousMeasureTime = streamingContinuousMeasureTime;
    }

    public final long getStreamingBootInterval() {
        return this.streamingBootInterval;
    }

    public final long getStreamingContinuousMeasureTime() {
        return this.streamingContinuousMeasureTime;
    }

    public final void setStreamingBootInterval(long streamingBootInterval) {
        this.streamingBootInterval = streamingBootInterval;
    }

    public final void setStreamingContinuousMeasureTime(long streamingContinuousMeasureTime) {
        this.streamingContinuousMeasureTime = streamingContinuousMeasureTime;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof JobSetting)) {
            return false;
        } else {
            JobSetting that = (JobSetting)other;
            if (this.streamingBootInterval != that.streamingBootInterval) {
                return false;
            } else {
                return this.streamingContinuousMeasureTime == that.streamingContinuousMeasureTime;
            }
        }
    }

    @Override
    public int hashCode() {
        int bootIntervalHash = Long.hashCode(this.streamingBootInterval);
        // Long.hashCode XORs the high and low 32 bits. For values below 2^32, such as 900 000, the
        // result is the value itself.
        return bootIntervalHash * 31 + Long.hashCode(this.streamingContinuousMeasureTime);
    }

    @Override
    public String toString() {
        return "JobSetting(streamingBootInterval=" + this.streamingBootInterval + ", streamingContinuousMeasureTime=" + this.streamingContinuousMeasureTime + ')';
    }

    /**
     * Bit 1 selects the default boot interval and bit 2 the default measure time. Example: mask 2
     * keeps the given boot interval and uses 585 000 ms for the measure time.
     */
    public JobSetting(long streamingBootInterval, long streamingContinuousMeasureTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? defaultStreamingBootInterval : streamingBootInterval,
                (mask & 2) != 0 ? defaultStreamingContinuousMeasureTime : streamingContinuousMeasureTime);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
