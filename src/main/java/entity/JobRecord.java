/*
 * Holds one immutable job entry keyed by id. It links two string ids and an ErrorCode value to a
 * creation time and an optional finish time. Without an equals override, comparison is by
 * identity.
 */
package entity;

import app.model2.ErrorCode;

import kotlin.jvm.internal.Intrinsics;

public final class JobRecord {
    private final long createdAt;
    private final Long finishedAt;
    private final long id;
    private final ErrorCode locationJobId;
    private final String serviceId;
    private final String throughputId;

    /**
     * serviceId, throughputId and locationJobId are checked non-null and throw if absent.
     * finishedAt is a boxed Long and may be null.
     */
    public JobRecord(long id, String serviceId, String throughputId, ErrorCode locationJobId, long createdAt, Long finishedAt) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(locationJobId, "locationJobId");
        this.id = id;
        this.serviceId = serviceId;
        this.throughputId = throughputId;
        this.locationJobId = locationJobId;
        this.createdAt = createdAt;
        this.finishedAt = finishedAt;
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

    public final ErrorCode getLocationJobId() {
        return this.locationJobId;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Returns null when no finish time was supplied, and unboxing that into a long without a check
     * throws NullPointerException.
     */
    public final Long getFinishedAt() {
        return this.finishedAt;
    }
}
