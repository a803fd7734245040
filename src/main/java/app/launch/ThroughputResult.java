package app.launch;

/**
 * Sent by a recorder after it saved a window: which recorder, the service id and the saved
 * throughput id (null when nothing was saved).
 */
public final class ThroughputResult {
    private final String from;
    private final String serviceId;
    private final String throughputId;

    public ThroughputResult(String from, String serviceId, String throughputId) {
        this.from = from;
        this.serviceId = serviceId;
        this.throughputId = throughputId;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final String getThroughputId() {
        return this.throughputId;
    }
}
