/*
 * Collects the seven values of a ThroughputTotals through chained setters and builds the immutable
 * object. The tick count is fixed in the constructor; every other value is optional.
 */
package app.throughput;

/**
 * Builds ThroughputTotals for the tick given to the constructor.
 */
public final class TrafficDataBuilder {

    private final int count;

    /**
     * Values left unset stay 0, so build() with no setter calls matches ThroughputTotals() apart
     * from the count.
     */
    private long trafficStart;

    private long trafficEnd;

    private long trafficTotal;

    private long elapsedStart;

    private long elapsedEnd;

    private long elapsedTotal;

    public TrafficDataBuilder(int count) {
        this.count = count;
    }

    /**
     * Each setter returns this, so calls chain; a second call on the same field overwrites the
     * first.
     */
    public TrafficDataBuilder withTrafficStart(long value) {
        this.trafficStart = value;
        return this;
    }

    public TrafficDataBuilder withTrafficEnd(long value) {
        this.trafficEnd = value;
        return this;
    }

    public TrafficDataBuilder withTrafficTotal(long value) {
        this.trafficTotal = value;
        return this;
    }

    public TrafficDataBuilder withElapsedStart(long value) {
        this.elapsedStart = value;
        return this;
    }

    public TrafficDataBuilder withElapsedEnd(long value) {
        this.elapsedEnd = value;
        return this;
    }

    public TrafficDataBuilder withElapsedTotal(long value) {
        this.elapsedTotal = value;
        return this;
    }

    /**
     * Can be called repeatedly; each call makes a new object from the current values. Example: new
     * TrafficDataBuilder(3).withTrafficStart(100).build() gives count 3, trafficStart 100 and
     * zeros elsewhere.
     */
    public ThroughputTotals build() {
        return new ThroughputTotals(count, trafficStart, trafficEnd, trafficTotal, elapsedStart,
                elapsedEnd, elapsedTotal);
    }
}
