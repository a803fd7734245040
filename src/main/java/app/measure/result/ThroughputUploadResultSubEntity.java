/*
 * Immutable pair of a non-null ResultCode and an optional Long average with value equality, shaped
 * like the download variant. Because equals tests instanceof this class, an instance never equals
 * a download-side one holding the same values.
 */
package app.measure.result;

import app.measure.ResultCode;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputUploadResultSubEntity {
    private final ResultCode result;
    private final Long average;

    public ThroughputUploadResultSubEntity(ResultCode result, Long average) {
        Intrinsics.checkNotNullParameter(result, "result");

        this.result = result;
        this.average = average;
    }

    public final Long getAverage() {
        return this.average;
    }

    public final ResultCode getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThroughputUploadResultSubEntity)) {
            return false;
        }
        ThroughputUploadResultSubEntity other = (ThroughputUploadResultSubEntity) o;
        if (this.result != other.result) {
            return false;
        }
        // Two null averages match; a null and a non-null average never do.
        if (!Intrinsics.areEqual(this.average, other.average)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.result.hashCode() * 31;
        Long average = this.average;
        // For a null average the hash is result.hashCode() times 31, the same value an average of
        // 0 gives.
        return hash + (average == null ? 0 : average.hashCode());
    }

    @Override
    public String toString() {
        return "ThroughputUploadResultSubEntity(result=" + this.result + ", average=" + this.average + ")";
    }
}
