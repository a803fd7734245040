/*
 * Immutable pair of a rank and a non-null throughput id, with equality and hashing over both
 * fields.
 */
package app.rank.model;

import kotlin.jvm.internal.Intrinsics;

public final class RankHistorySubEntity {

    private final int rank;
    private final String throughputId;

    public RankHistorySubEntity(int rank, String throughputId) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        this.rank = rank;
        this.throughputId = throughputId;
    }

    public final int getRank() {
        return rank;
    }

    public final String getThroughputId() {
        return throughputId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof RankHistorySubEntity))
            return false;

        RankHistorySubEntity entity = (RankHistorySubEntity) other;
        // Equal only when the ranks match and the throughput ids have equal content. The cheaper
        // rank check runs first.
        return this.rank != entity.rank ? false : (!Intrinsics.areEqual(this.throughputId, entity.throughputId) ? false : true);
    }

    @Override
    public int hashCode() {
        // For rank 3 this gives 3*31 + throughputId.hashCode(), which is 93 plus that hash. The
        // constructor guarantees throughputId is never null here.
        return Integer.hashCode(this.rank) * 31 + this.throughputId.hashCode();
    }

    @Override
    public String toString() {
        return "RankHistorySubEntity(" +
                "rank=" + this.rank + ", " +
                "throughputId=" + this.throughputId + ')';
    }
}
