/*
 * Holds the state shared by the upload and download throughput builders: a count, a threshold and
 * a warm-up setting. Subclasses read and replace these through protected final accessors and pass
 * them into what they build.
 */
package app.model;

import app.areainfo.convert2.UpdateMode;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class ThroughputSettingBaseBuilder {
    private int count;
    private ThroughputSettingData.Threshold threshold;
    private ThroughputSettingData.WarmUp warmUp;

    public ThroughputSettingBaseBuilder() {
        // These are the values used when a subclass builds without setting them: count 1,
        // threshold (0, 0), and a warm-up of UpdateMode.NONE with both longs at 0.
        this.count = 1;
        this.threshold = new ThroughputSettingData.Threshold(0L, 0L);
        this.warmUp = new ThroughputSettingData.WarmUp(UpdateMode.NONE, 0L, 0L);
    }

    protected final int getCount() {
        return this.count;
    }

    @NotNull
    protected final ThroughputSettingData.Threshold getThreshold() {
        return this.threshold;
    }

    @NotNull
    protected final ThroughputSettingData.WarmUp getWarmUp() {
        return this.warmUp;
    }

    protected final void setCount(int count) {
        this.count = count;
    }

    protected final void setThreshold(@NotNull ThroughputSettingData.Threshold threshold) {
        Intrinsics.checkNotNullParameter(threshold, "<set-?>");
        this.threshold = threshold;
    }

    protected final void setWarmUp(@NotNull ThroughputSettingData.WarmUp warmUp) {
        Intrinsics.checkNotNullParameter(warmUp, "<set-?>");
        this.warmUp = warmUp;
    }
}
