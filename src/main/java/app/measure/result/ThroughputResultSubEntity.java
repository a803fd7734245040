/*
 * Immutable triple of a throughputId and two ResultCode values, one for download and one for
 * upload, with value equality over all three. It carries no id, so two instances with the same
 * throughputId and results are equal.
 */
package app.measure.result;

import app.measure.ResultCode;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputResultSubEntity {
    /**
     * Has no getter; it is read only by equals, hashCode and toString.
     */
    private final String throughputId;
    private final ResultCode downloadResult;
    private final ResultCode uploadResult;

    public ThroughputResultSubEntity(String throughputId, ResultCode downloadResult, ResultCode uploadResult) {
        // All three parameters go to Intrinsics.e. None of these fields is boxed or optional.
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        // Each check runs before any field is set, and hashCode dereferences all three fields
        // without a null guard.
        Intrinsics.checkNotNullParameter(downloadResult, "downloadResult");
        Intrinsics.checkNotNullParameter(uploadResult, "uploadResult");

        this.throughputId = throughputId;
        this.downloadResult = downloadResult;
        this.uploadResult = uploadResult;
    }

    public final ResultCode getDownloadResult() {
        return this.downloadResult;
    }

    public final ResultCode getUploadResult() {
        return this.uploadResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThroughputResultSubEntity)) {
            return false;
        }
        ThroughputResultSubEntity other = (ThroughputResultSubEntity) o;
        if (!Intrinsics.areEqual(this.throughputId, other.throughputId)) {
            return false;
        }
        if (this.downloadResult != other.downloadResult) {
            return false;
        }
        // The results are compared by reference, while throughputId goes through
        // Intrinsics.areEqual, which calls String.equals.
        return this.uploadResult == other.uploadResult;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with multiplier 31, in the order equals checks them; int overflow
        // wraps silently.
        return (this.throughputId.hashCode() * 31 + this.downloadResult.hashCode()) * 31 + this.uploadResult.hashCode();
    }

    @Override
    public String toString() {
        return "ThroughputResultSubEntity(throughputId=" + this.throughputId + ", downloadResult="
                + this.downloadResult + ", uploadResult=" + this.uploadResult + ")";
    }
}
