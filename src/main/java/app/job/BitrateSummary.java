/*
 * Immutable holder of one window's statistics. The six-argument constructor stores each value as
 * given, and each getter returns it unchanged. The no-argument constructor passes null for all
 * six, so any getter may return null and callers must check before unboxing.
 */
package app.job;

/**
 * Statistics of a sample window in bps; startTime holds the window's bytes and endTime its
 * milliseconds. The empty summary has no values.
 */
public final class BitrateSummary {
    private final Long average;
    private final Long maximum;
    private final Long minimum;
    private final Long median;
    private final Long startTime;
    private final Long endTime;

    public BitrateSummary() {
        this(null, null, null, null, null, null);
    }

    /**
     * Nulls are kept, so a summary may carry some values and lack others.
     */
    public BitrateSummary(Long average, Long maximum, Long minimum, Long median, Long startTime, Long endTime) {
        this.average = average;
        this.maximum = maximum;
        this.minimum = minimum;
        this.median = median;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final Long getAverage() {
        return this.average;
    }

    public final Long getMaximum() {
        return this.maximum;
    }

    public final Long getMinimum() {
        return this.minimum;
    }

    public final Long getMedian() {
        return this.median;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final Long getEndTime() {
        return this.endTime;
    }
}
