package app.throughput;

/**
 * The running totals of the traffic sampler: the tick count, and for the traffic counter and the
 * elapsed time each the value at the first sample (start), at the last sample (end) and the
 * newest value read (total).
 */
public final class ThroughputTotals {

    private final int count;

    private final long trafficStart;

    private final long trafficEnd;

    private final long trafficTotal;

    private final long elapsedStart;

    private final long elapsedEnd;

    private final long elapsedTotal;

    public ThroughputTotals() {
        this(0, 0L, 0L, 0L, 0L, 0L, 0L);
    }

    public ThroughputTotals(int count, long trafficStart, long trafficEnd, long trafficTotal,
            long elapsedStart, long elapsedEnd, long elapsedTotal) {
        this.count = count;
        this.trafficStart = trafficStart;
        this.trafficEnd = trafficEnd;
        this.trafficTotal = trafficTotal;
        this.elapsedStart = elapsedStart;
        this.elapsedEnd = elapsedEnd;
        this.elapsedTotal = elapsedTotal;
    }

    public int getCount() {
        return count;
    }

    public long getTrafficStart() {
        return trafficStart;
    }

    public long getTrafficEnd() {
        return trafficEnd;
    }

    public long getTrafficTotal() {
        return trafficTotal;
    }

    public long getElapsedStart() {
        return elapsedStart;
    }

    /**
     * The newest elapsed time read.
     */
    public long getElapsedTime() {
        return elapsedTotal;
    }

    @Override
    public String toString() {
        return "ThroughputTotals(count=" + count + ", trafficStart=" + trafficStart
                + ", trafficEnd=" + trafficEnd + ", trafficTotal=" + trafficTotal
                + ", elapsedStart=" + elapsedStart + ", elapsedEnd=" + elapsedEnd
                + ", elapsedTotal=" + elapsedTotal + ")";
    }
}
