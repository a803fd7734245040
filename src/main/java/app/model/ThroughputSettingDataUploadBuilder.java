/*
 * Fluent builder for ThroughputSettingData.Upload that works like the download builder. The with*
 * methods set the count, threshold, warm-up and URL array on this instance and return it for
 * chaining. build reads all of these together with the run flag fixed at construction. Values that
 * are not set fall back to the base builder defaults and an empty URL array.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThroughputSettingDataUploadBuilder extends ThroughputSettingBaseBuilder {
    private final boolean isRun;
    private ThroughputSettingData.UploadUrlData[] urls;

    public ThroughputSettingDataUploadBuilder(boolean isRun) {
        // The array starts empty, so a build called straight after construction passes an empty
        // array instead of null.
        this.urls = new ThroughputSettingData.UploadUrlData[0];
        this.isRun = isRun;
    }

    @NotNull
    public final ThroughputSettingData.Upload build() {
        return new ThroughputSettingData.Upload(this.isRun, this.getCount(), this.urls, this.getThreshold(), this.getWarmUp());
    }

    @NotNull
    public final ThroughputSettingDataUploadBuilder withCount(
        int count)
    {
        this.setCount(count);
        return this;
    }

    @NotNull
    public final ThroughputSettingDataUploadBuilder withThreshold(
        @NotNull ThroughputSettingData.Threshold threshold)
    {
        Intrinsics.checkNotNullParameter(threshold, "threshold");
        this.setThreshold(threshold);
        return this;
    }

    @NotNull
    public final ThroughputSettingDataUploadBuilder withUrls(
        @NotNull ThroughputSettingData.UploadUrlData... urls)
    {
        Intrinsics.checkNotNullParameter(urls, "urls");
        // The varargs array is stored as passed. Calling withUrls(a, b) creates a new two-element
        // array, while passing an existing array shares it with the caller.
        this.urls = urls;
        return this;
    }

    @NotNull
    public final ThroughputSettingDataUploadBuilder withWarmUp(
        @NotNull ThroughputSettingData.WarmUp warmUp)
    {
        Intrinsics.checkNotNullParameter(warmUp, "warmUp");
        this.setWarmUp(warmUp);
        return this;
    }

    public int hashCode() {
        // Hash and equality depend only on isRun, so builders with the same flag but different
        // URLs or counts are equal and both hash to 1 or both to 0.
        return this.isRun ? 1 : 0;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ThroughputSettingDataUploadBuilder) {
                ThroughputSettingDataUploadBuilder builder = (ThroughputSettingDataUploadBuilder)other;
                if (this.isRun == builder.isRun) {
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
        return "ThroughputSettingDataUploadBuilder(isRun=" + this.isRun + ")";
    }
}
