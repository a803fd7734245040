/*
 * Fluent builder for ThroughputSettingData.Download. Each with* method stores a value and returns
 * the same builder. build combines the run flag, the inherited count, threshold and warm-up, and
 * the URL array.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThroughputSettingDataDownloadBuilder extends ThroughputSettingBaseBuilder {

    private final boolean isRun;

    /**
     * Starts as an empty array, so calling build without withUrls passes no URLs instead of null.
     */
    private ThroughputSettingData.DownloadUrlData[] urls = new ThroughputSettingData.DownloadUrlData[0];

    public ThroughputSettingDataDownloadBuilder(boolean isRun) {
        this.isRun = isRun;
    }

    public final ThroughputSettingData.Download build() {
        return new ThroughputSettingData.Download(this.isRun, this.getCount(), this.urls, this.getThreshold(), this.getWarmUp());
    }

    public final ThroughputSettingDataDownloadBuilder withCount(int count) {
        this.setCount(count);
        return this;
    }

    public final ThroughputSettingDataDownloadBuilder withThreshold(ThroughputSettingData.Threshold threshold) {
        Intrinsics.checkNotNullParameter(threshold, "threshold");
        this.setThreshold(threshold);
        return this;
    }

    public final ThroughputSettingDataDownloadBuilder withUrls(ThroughputSettingData.DownloadUrlData... urls) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        // Keeps the passed array itself. If a caller later changes an array it passed in, the next
        // build uses the changed contents.
        this.urls = urls;
        return this;
    }

    public final ThroughputSettingDataDownloadBuilder withWarmUp(ThroughputSettingData.WarmUp warmUp) {
        Intrinsics.checkNotNullParameter(warmUp, "warmUp");
        this.setWarmUp(warmUp);
        return this;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ThroughputSettingDataDownloadBuilder) {
                ThroughputSettingDataDownloadBuilder builder = (ThroughputSettingDataDownloadBuilder)other;
                // Equality looks only at isRun, so two builders with different counts, thresholds
                // or URLs are equal when their run flags match.
                if (this.isRun == builder.isRun) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The hash is 1 when isRun is true and 0 otherwise, which stays consistent with equals
        // using only that flag.
        return this.isRun ? 1 : 0;
    }

    @NotNull
    public String toString() {
        return "ThroughputSettingDataDownloadBuilder(isRun=" + this.isRun + ")";
    }

}
