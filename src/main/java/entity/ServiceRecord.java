/*
 * Holds one immutable service session entry: a service id, start and end times, a duration, a data
 * size and a NetworkType, all set once by the constructor. Without an equals override, comparison
 * is by identity.
 */
package entity;

import app.config.NetworkType;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceRecord {
    private final long dataSize;
    private final long durationMs;
    private final long endTime;
    private final long id;
    private final NetworkType networkType;
    private final String serviceId;
    private final long startTime;

    /**
     * A null serviceId or networkType throws. durationMs is stored as passed and is never derived
     * from or checked against endTime - startTime. For example, startTime 1000 and endTime 4000
     * with durationMs 0 is accepted unchanged, so callers own that consistency.
     */
    public ServiceRecord(long id, String serviceId, long startTime, long endTime, long durationMs, long dataSize, NetworkType networkType) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        this.id = id;
        this.serviceId = serviceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.durationMs = durationMs;
        this.dataSize = dataSize;
        this.networkType = networkType;
    }

    public final long getId() {
        return this.id;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final long getDataSize() {
        return this.dataSize;
    }

    public final NetworkType getNetworkType() {
        return this.networkType;
    }
}
