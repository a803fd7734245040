/*
 * Immutable record of a string id, two integer codes (threshold type and measure type), carrier
 * data and a location that may be null. Equality compares all five parts, and the hash mixes them
 * in the same order, so equal records hash alike.
 */
package app.model;

import app.signal.LocationData;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThroughputErrorData {
    private final String throughputId;
    private final int thresholdType;
    private final int measureType;
    private final TelecomData telecomData;
    private final LocationData location;

    public ThroughputErrorData(String throughputId, int thresholdType, int measureType, TelecomData telecomData, LocationData location) {
        // Only the id and the telecom data are checked for null. The location is stored as given
        // and may be null.
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(telecomData, "telecomData");
        this.throughputId = throughputId;
        this.thresholdType = thresholdType;
        this.measureType = measureType;
        this.telecomData = telecomData;
        this.location = location;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ThroughputErrorData) {
                ThroughputErrorData data = (ThroughputErrorData)other;
                // The two ints are compared directly. areEqual returns true when both locations
                // are null, so two records without a location can still be equal.
                if (Intrinsics.areEqual(this.throughputId, data.throughputId) && this.thresholdType == data.thresholdType && this.measureType == data.measureType && Intrinsics.areEqual(this.telecomData, data.telecomData) && Intrinsics.areEqual(this.location, data.location)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next hash. With an id hash of
        // 1, thresholdType 2 and measureType 3, this gives 1*31+2 = 33, then 33*31+3 = 1026,
        // before the telecom hash and the location are added.
        int result = (((this.throughputId.hashCode() * 31 + Integer.hashCode(this.thresholdType)) * 31 + Integer.hashCode(this.measureType)) * 31 + this.telecomData.hashCode()) * 31;
        LocationData location = this.location;
        // A null location adds 0, which matches equals treating two null locations as equal.
        return result + (location == null ? 0 : location.hashCode());
    }

    @NotNull
    public String toString() {
        return "ThroughputErrorData(throughputId=" + this.throughputId + ", thresholdType=" + this.thresholdType + ", measureType=" + this.measureType + ", telecomData=" + this.telecomData + ", location=" + this.location + ")";
    }

    public final LocationData getLocation() {
        return this.location;
    }

    public final int getMeasureType() {
        return this.measureType;
    }

    @NotNull
    public final TelecomData getTelecomData() {
        return this.telecomData;
    }

    public final int getThresholdType() {
        return this.thresholdType;
    }

    @NotNull
    public final String getThroughputId() {
        return this.throughputId;
    }
}
