/*
 * Holds one immutable state entry: a service id, a throughput id, a DataKind value and an update
 * time, all fixed at construction. Every reference field is checked non-null, so no getter here
 * returns null. Comparison is by identity.
 */
package entity;

import app.model2.DataKind;

import kotlin.jvm.internal.Intrinsics;

public final class StateRecord {
    private final long id;
    private final String serviceId;
    private final DataKind state;
    private final String throughputId;
    private final long updatedAt;

    /**
     * A null serviceId, throughputId or state throws before any field is set.
     */
    public StateRecord(long id, String serviceId, String throughputId, DataKind state, long updatedAt) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(state, "state");
        this.id = id;
        this.serviceId = serviceId;
        this.throughputId = throughputId;
        this.state = state;
        this.updatedAt = updatedAt;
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

    public final DataKind getState() {
        return this.state;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }
}
