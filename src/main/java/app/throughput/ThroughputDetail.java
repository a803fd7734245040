package app.throughput;

import app.measure.MeasureMode;

/**
 * One sample of a transfer: the traffic counter and the elapsed time when it was taken, and the
 * section (warm-up or measurement) it belongs to.
 */
public final class ThroughputDetail {

    private final long traffic;

    private final long timestamp;

    private final MeasureMode section;

    public ThroughputDetail(long traffic, long timestamp, MeasureMode section) {
        this.traffic = traffic;
        this.timestamp = timestamp;
        this.section = section;
    }

    public long getTraffic() {
        return traffic;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public MeasureMode getSection() {
        return section;
    }

    @Override
    public String toString() {
        return "ThroughputDetail(traffic=" + traffic + ", timestamp=" + timestamp + ", section="
                + section + ")";
    }
}
