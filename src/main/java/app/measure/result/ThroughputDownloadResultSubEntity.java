/*
 * Immutable pair of a non-null ResultCode and an optional Long average, compared by value. A null
 * average is a legal state, and equals and hashCode both handle it.
 */
package app.measure.result;

import app.measure.ResultCode;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputDownloadResultSubEntity {
    private final ResultCode result;
    private final Long average;

    public ThroughputDownloadResultSubEntity(ResultCode result, Long average) {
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
        if (!(o instanceof ThroughputDownloadResultSubEntity)) {
            return false;
        }
        ThroughputDownloadResultSubEntity other = (ThroughputDownloadResultSubEntity) o;
        if (this.result != other.result) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, and null versus any Long, including 0, as
        // unequal.
        if (!Intrinsics.areEqual(this.average, other.average)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.result.hashCode() * 31;
        Long average = this.average;
        // A null average adds 0, the same term a 0L average adds, so those two collide in hash
        // while equals still tells them apart.
        return hash + (average == null ? 0 : average.hashCode());
    }

    @Override
    public String toString() {
        return "ThroughputDownloadResultSubEntity(result=" + this.result + ", average=" + this.average + ")";
    }
}
