/*
 * Describes one recording option. The enabled flag and the current duration can be changed, while
 * durationRange and durationDefault are final and fixed at construction. Download and Streaming
 * build their default instances of this class. No code here keeps duration inside durationRange,
 * and setDuration stores any value. durationDefault has no getter; it is reachable only through
 * equals, hashCode and toString.
 */
package app.job;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

public final class RecordGeneralData {

    private boolean enabled;

    private long duration;

    private final LongRange durationRange;
    private final long durationDefault;

    /**
     * Only durationRange is checked for null. duration and durationDefault are not compared
     * against the range or against each other.
     */
    public RecordGeneralData(boolean enabled, long duration, LongRange durationRange, long durationDefault) {

        Intrinsics.checkNotNullParameter(durationRange, "durationRange");

        this.enabled = enabled;
        this.duration = duration;
        this.durationRange = durationRange;
        this.durationDefault = durationDefault;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final LongRange getDurationRange() {
        return this.durationRange;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof RecordGeneralData)) {
            return false;
        } else {
            RecordGeneralData that = (RecordGeneralData)other;
            if (this.enabled != that.enabled) {
                return false;
            } else if (this.duration != that.duration) {
                return false;
            } else if (!Intrinsics.areEqual(this.durationRange, that.durationRange)) {
                return false;
            } else {
                return this.durationDefault == that.durationDefault;
            }
        }
    }

    @Override
    public int hashCode() {

        // enabled contributes 1 for true and 0 for false, and the inner if leaves the value at 1.
        // Then duration, range and durationDefault fold in with the multiplier 31.
        int enabledHash = this.enabled ? 1 : 0;
        int result = enabledHash;
        if (enabledHash != 0) {
            result = 1;
        }

        result *= 31;
        int durationHash = Long.hashCode(this.duration);
        // The range's hash comes from Kotlin's LongRange, which derives it from the bounds. So two
        // separately built ranges with the same bounds, such as the default 0..30 000 ms ones in
        // Streaming, hash alike and compare equal.
        return ((result + durationHash) * 31 + this.durationRange.hashCode()) * 31 + Long.hashCode(this.durationDefault);
    }

    @Override
    public String toString() {
        return "RecordGeneralData(enabled=" + this.enabled + ", duration=" + this.duration + ", durationRange=" + this.durationRange + ", durationDefault=" + this.durationDefault + ')';
    }
}
