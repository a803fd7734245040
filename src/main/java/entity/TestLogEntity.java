/*
 * Holds one immutable test log row: ids, timing, a TransferMode log type, a StopReason, several
 * RunState flags, byte and latency counters, scheduling values, and app and device descriptors.
 * All are set in one constructor and read through getters. Every reference except connectionId and
 * deviceId is checked non-null, so those two are the only getters that can return null. Nothing is
 * computed or validated across fields, and without an equals override, instances compare by
 * identity.
 */
package entity;

import app.model2.RunState;

import app.model2.StopReason;

import app.model2.TransferMode;

import kotlin.jvm.internal.Intrinsics;

public final class TestLogEntity {
    private final String apkPackageName;
    private final int apkVersionCode;
    private final RunState bulkDLIsRun;
    private final String coopApkPackage;
    private final String coopApkVersion;
    private final StopReason completeType;
    private final Long connectionId;
    private final long cooldownMs;
    private final String deviceId;
    private final long durationMs;
    private final long endTime;
    private final long firstRunAt;
    private final long firstSeenAt;
    private final long id;
    private final long jitterMs;
    private final long lastRunAt;
    private final long lastSeenAt;
    private final TransferMode logType;
    private final String model;
    private final String osVersion;
    private final long packetLossPct;
    private final long pingMs;
    private final int retryCount;
    private final long rxBytes;
    private final String serviceId;
    private final long startTime;
    private final int status;
    private final RunState streamFirstIsRun;
    private final RunState streamLowIsRun;
    private final RunState streamRatIsRun;
    private final long throughputKbps;
    private final int threadCount;
    private final long tickMs;
    private final long timestamp;
    private final long txBytes;

    /**
     * Argument order differs from field order and includes long runs of same-typed values.
     * rxBytes, txBytes, pingMs, jitterMs, packetLossPct and throughputKbps are consecutive longs,
     * and lastSeenAt and lastRunAt come before their first counterparts, so a swap at a call site
     * compiles and stores wrong values silently. apkVersionCode comes before apkPackageName and
     * retryCount, and swapping those two ints also compiles.
     */
    public TestLogEntity(long id, String serviceId, long timestamp, TransferMode logType, int status, Long connectionId, String coopApkPackage, String coopApkVersion, String deviceId, long startTime, long endTime, StopReason completeType, RunState bulkDLIsRun, long durationMs, RunState streamFirstIsRun, RunState streamRatIsRun, RunState streamLowIsRun, long rxBytes, long txBytes, long pingMs, long jitterMs, long packetLossPct, long throughputKbps, int threadCount, long tickMs, long cooldownMs, long lastSeenAt, long firstSeenAt, long lastRunAt, long firstRunAt, int apkVersionCode, String apkPackageName, int retryCount, String osVersion, String model) {
        // Every non-null check runs before the first assignment, so a null argument throws before
        // any field is written.
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(logType, "logType");
        Intrinsics.checkNotNullParameter(coopApkPackage, "coopApkPackage");
        Intrinsics.checkNotNullParameter(coopApkVersion, "coopApkVersion");
        Intrinsics.checkNotNullParameter(completeType, "completeType");
        Intrinsics.checkNotNullParameter(bulkDLIsRun, "bulkDLIsRun");
        Intrinsics.checkNotNullParameter(streamFirstIsRun, "streamFirstIsRun");
        Intrinsics.checkNotNullParameter(streamRatIsRun, "streamRatIsRun");
        Intrinsics.checkNotNullParameter(streamLowIsRun, "streamLowIsRun");
        Intrinsics.checkNotNullParameter(apkPackageName, "apkPackageName");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(model, "model");
        this.id = id;
        this.serviceId = serviceId;
        this.timestamp = timestamp;
        this.logType = logType;
        this.status = status;
        this.connectionId = connectionId;
        this.coopApkPackage = coopApkPackage;
        this.coopApkVersion = coopApkVersion;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.completeType = completeType;
        this.bulkDLIsRun = bulkDLIsRun;
        // durationMs is taken as passed, not derived from endTime - startTime. For startTime 1000
        // and endTime 6000, a caller could pass 5000 or any other value, and it is stored
        // unchanged.
        this.durationMs = durationMs;
        this.streamFirstIsRun = streamFirstIsRun;
        this.streamRatIsRun = streamRatIsRun;
        this.streamLowIsRun = streamLowIsRun;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.pingMs = pingMs;
        this.jitterMs = jitterMs;
        // packetLossPct and throughputKbps are longs, so a fractional percentage or rate must be
        // rounded before construction. No range check keeps packetLossPct within 0..100.
        this.packetLossPct = packetLossPct;
        this.throughputKbps = throughputKbps;
        this.threadCount = threadCount;
        this.tickMs = tickMs;
        this.cooldownMs = cooldownMs;
        this.lastSeenAt = lastSeenAt;
        this.firstSeenAt = firstSeenAt;
        this.lastRunAt = lastRunAt;
        this.firstRunAt = firstRunAt;
        // retryCount is assigned before apkVersionCode, out of parameter order. Because only
        // final-field writes occur here with no reads in between, the order has no effect.
        this.retryCount = retryCount;
        this.apkVersionCode = apkVersionCode;
        this.apkPackageName = apkPackageName;
        this.osVersion = osVersion;
        this.model = model;
    }

    public final long getId() {
        return this.id;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final TransferMode getLogType() {
        return this.logType;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * Returns null when no connection id was supplied, and unboxing that into a long without a
     * check throws NullPointerException.
     */
    public final Long getConnectionId() {
        return this.connectionId;
    }

    public final String getCoopApkPackage() {
        return this.coopApkPackage;
    }

    public final String getCoopApkVersion() {
        return this.coopApkVersion;
    }

    /**
     * May return null, since deviceId is the only String constructor argument left unchecked.
     */
    public final String getDeviceId() {
        return this.deviceId;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final StopReason getCompleteType() {
        return this.completeType;
    }

    public final RunState getBulkDLIsRun() {
        return this.bulkDLIsRun;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final RunState getStreamFirstIsRun() {
        return this.streamFirstIsRun;
    }

    public final RunState getStreamRatIsRun() {
        return this.streamRatIsRun;
    }

    public final RunState getStreamLowIsRun() {
        return this.streamLowIsRun;
    }

    public final long getRxBytes() {
        return this.rxBytes;
    }

    public final long getTxBytes() {
        return this.txBytes;
    }

    public final long getPingMs() {
        return this.pingMs;
    }

    public final long getJitterMs() {
        return this.jitterMs;
    }

    public final long getPacketLossPct() {
        return this.packetLossPct;
    }

    public final long getThroughputKbps() {
        return this.throughputKbps;
    }

    public final int getThreadCount() {
        return this.threadCount;
    }

    public final long getTickMs() {
        return this.tickMs;
    }

    public final long getCooldownMs() {
        return this.cooldownMs;
    }

    /**
     * Seen and run times are returned as stored. Nothing ensures firstSeenAt ≤ lastSeenAt or
     * firstRunAt ≤ lastRunAt.
     */
    public final long getLastSeenAt() {
        return this.lastSeenAt;
    }

    public final long getFirstSeenAt() {
        return this.firstSeenAt;
    }

    public final long getLastRunAt() {
        return this.lastRunAt;
    }

    public final long getFirstRunAt() {
        return this.firstRunAt;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final String getApkPackageName() {
        return this.apkPackageName;
    }

    public final int getApkVersionCode() {
        return this.apkVersionCode;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final String getModel() {
        return this.model;
    }
}
