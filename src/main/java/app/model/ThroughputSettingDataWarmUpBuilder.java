/*
 * Fluent builder for ThroughputSettingData.WarmUp. The mode is fixed at construction, duration and
 * interval are set by chained setters, and build passes mode, duration and interval in that order.
 */
package app.model;

import app.areainfo.convert2.UpdateMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThroughputSettingDataWarmUpBuilder {
    private UpdateMode mode;
    /**
     * duration and interval start at 0 as Java long fields, so build without the setters produces
     * zero values.
     */
    private long duration;
    private long interval;

    public ThroughputSettingDataWarmUpBuilder() {
        // Mask 1 makes the mask constructor replace the null mode with UpdateMode.NONE, so the
        // no-argument builder starts in that mode.
        this(null, 1, null);
    }

    public ThroughputSettingDataWarmUpBuilder(
        @NotNull UpdateMode mode)
    {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
    }

    // Bit 1 of mask selects UpdateMode.NONE in place of the given mode.
    public ThroughputSettingDataWarmUpBuilder(
        UpdateMode mode,
        int mask,
        DefaultConstructorMarker marker)
    {
        this((mask & 1) != 0 ? UpdateMode.NONE : mode);
    }

    @NotNull
    public final ThroughputSettingData.WarmUp build() {
        return new ThroughputSettingData.WarmUp(this.mode, this.duration, this.interval);
    }

    @NotNull
    public final ThroughputSettingDataWarmUpBuilder setInterval(
        long interval)
    {
        this.interval = interval;
        return this;
    }

    @NotNull
    public final ThroughputSettingDataWarmUpBuilder setDuration(
        long duration)
    {
        this.duration = duration;
        return this;
    }

    public int hashCode() {
        // Hash and equality use only the mode, compared by identity; duration and interval do not
        // affect either.
        return this.mode.hashCode();
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ThroughputSettingDataWarmUpBuilder) {
                ThroughputSettingDataWarmUpBuilder builder = (ThroughputSettingDataWarmUpBuilder)other;
                if (this.mode == builder.mode) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @NotNull
    public String toString() {
        return "ThroughputSettingDataWarmUpBuilder(mode=" + this.mode + ")";
    }
}
