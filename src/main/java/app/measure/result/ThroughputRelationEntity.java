/*
 * Immutable value linking an id to a throughputId with an int state and a long updatedAt, compared
 * by all four fields. Nothing here restricts the range of state or updatedAt; any int and any long
 * are accepted.
 */
package app.measure.result;

import kotlin.jvm.internal.Intrinsics;

public final class ThroughputRelationEntity {

    private final long id;
    private final String throughputId;
    private final int state;
    private final long updatedAt;

    public ThroughputRelationEntity(long id, String throughputId, int state, long updatedAt) {
        // Only throughputId goes to Intrinsics.e. hashCode calls throughputId.hashCode(), so a null there
        // would throw NullPointerException.
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");

        this.id = id;
        this.throughputId = throughputId;
        this.state = state;
        this.updatedAt = updatedAt;
    }

    public final long getId() {
        return this.id;
    }

    public final int getState() {
        return this.state;
    }

    public final String getThroughputId() {
        return this.throughputId;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThroughputRelationEntity)) {
            return false;
        }
        ThroughputRelationEntity other = (ThroughputRelationEntity) o;
        // id is compared first, so rows that differ only in id are unequal even when throughputId,
        // state and updatedAt are identical.
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.throughputId, other.throughputId)) {
            return false;
        }
        if (this.state != other.state) {
            return false;
        }
        return this.updatedAt == other.updatedAt;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(state) is state itself. For id 0, throughputId "a" (hash 97), state 1
        // and updatedAt 0: (0*31+97)*31+1 = 3008, then 3008*31+0 = 93248.
        return ((Long.hashCode(this.id) * 31 + this.throughputId.hashCode()) * 31 + Integer.hashCode(this.state)) * 31
                + Long.hashCode(this.updatedAt);
    }

    @Override
    public String toString() {
        return "ThroughputRelationEntity(id=" + this.id + ", throughputId=" + this.throughputId + ", state="
                + this.state + ", updatedAt=" + this.updatedAt + ")";
    }
}
