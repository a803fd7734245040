/*
 * Holds one immutable measurement result: identifying ids, a Priority measure type, a start time,
 * server and address strings, a ResultCode, and a set of optional byte, thread-count and latency
 * figures. Only the four required references are checked, so every other reference field may be
 * null and readers must test before unboxing. Without an equals override, comparison is by
 * identity.
 */
package entity;

import app.measure.ResultCode;

import app.model2.Priority;

import kotlin.jvm.internal.Intrinsics;

public final class MeasureResult {
    private final ResultCode downloadResult;
    private final long id;
    private final Long jitterMs;
    private final Long latencyMs;
    private final String clientIp;
    private final Long maxLatencyMs;
    private final Priority measureType;
    private final Long minLatencyMs;
    private final String server;
    private final String serverIp;
    private final String serviceId;
    private final long startedAt;
    private final String throughputId;
    private final Integer threadCount;
    private final Long bytesSent;
    private final Long bytesReceived;

    /**
     * Many arguments share a type: the Strings server, clientIp and serverIp, the Longs bytesSent
     * and bytesReceived, and the four latency Longs. A swapped positional argument therefore
     * compiles and stores the wrong value silently, so callers must follow this order exactly. A
     * null serviceId, throughputId, measureType or downloadResult throws before any field is set.
     */
    public MeasureResult(long id, String serviceId, String throughputId, Priority measureType, long startedAt, String server, String clientIp, String serverIp, ResultCode downloadResult, Long bytesSent, Long bytesReceived, Integer threadCount, Long latencyMs, Long jitterMs, Long minLatencyMs, Long maxLatencyMs) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(measureType, "measureType");
        Intrinsics.checkNotNullParameter(downloadResult, "downloadResult");
        this.id = id;
        this.serviceId = serviceId;
        this.throughputId = throughputId;
        this.measureType = measureType;
        this.startedAt = startedAt;
        this.server = server;
        this.clientIp = clientIp;
        this.serverIp = serverIp;
        this.downloadResult = downloadResult;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.threadCount = threadCount;
        this.latencyMs = latencyMs;
        this.jitterMs = jitterMs;
        this.minLatencyMs = minLatencyMs;
        this.maxLatencyMs = maxLatencyMs;
    }

    public final long getId() {
        return this.id;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final String getThroughputId() {
        return this.throughputId;
    }

    public final Priority getMeasureType() {
        return this.measureType;
    }

    public final long getStartedAt() {
        return this.startedAt;
    }

    public final String getServer() {
        return this.server;
    }

    public final String getClientIp() {
        return this.clientIp;
    }

    public final String getServerIp() {
        return this.serverIp;
    }

    public final ResultCode getDownloadResult() {
        return this.downloadResult;
    }

    public final Long getBytesSent() {
        return this.bytesSent;
    }

    public final Long getBytesReceived() {
        return this.bytesReceived;
    }

    public final Integer getThreadCount() {
        return this.threadCount;
    }

    /**
     * Like the other Long and Integer getters here, this returns the boxed value as stored, so
     * null means no figure was supplied. The constructor does not check that minLatencyMs ≤
     * latencyMs ≤ maxLatencyMs, so readers cannot rely on that order.
     */
    public final Long getLatencyMs() {
        return this.latencyMs;
    }

    public final Long getJitterMs() {
        return this.jitterMs;
    }

    public final Long getMinLatencyMs() {
        return this.minLatencyMs;
    }

    public final Long getMaxLatencyMs() {
        return this.maxLatencyMs;
    }
}
