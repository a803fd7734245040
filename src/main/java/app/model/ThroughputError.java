/*
 * Read-only record of a throughput id, an integer threshold type and a location. Equality, hash
 * and toString use these three in that order.
 */
package app.model;

import app.signal.LocationData;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputError {

    private String throughputId;

    private int thresholdType;

    private LocationData location;

    public final LocationData getLocation() {
        return this.location;
    }

    public final int getThresholdType() {
        return this.thresholdType;
    }

    public final String getThroughputId() {
        return this.throughputId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThroughputError)) {
            return false;
        }
        ThroughputError error = (ThroughputError) other;
        if (!Intrinsics.areEqual(this.throughputId, error.throughputId)) {
            return false;
        }
        if (this.thresholdType != error.thresholdType) {
            return false;
        }
        return Intrinsics.areEqual(this.location, error.location);
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a thresholdType of 2 adds 2 before the
        // running value is multiplied by 31 for the location.
        return (this.throughputId.hashCode() * 31 + Integer.hashCode(this.thresholdType)) * 31
                + this.location.hashCode();
    }

    @Override
    public String toString() {
        // Prints with the prefix Error instead of the class name.
        return "Error(throughputId=" + this.throughputId + ", thresholdType=" + this.thresholdType + ", location="
                + this.location + ")";
    }

}
