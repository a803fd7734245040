/*
 * Describes one ranking period: a status, optional start and end date strings, and the ordered
 * list of ViewItemData rows. Equality and hashing cover all four fields, and toString prints every
 * row.
 */
package app.map.data;

import java.util.List;

import app.areainfo.convert.RankingMapper.Status;

public final class RankPeriodData {

    private final String endDate;
    private final List<ViewItemData> ranks;
    private final String startDate;
    private final Status status;

    /**
     * status and ranks must be non-null; either date may be null.
     */
    public RankPeriodData(Status status, String startDate, String endDate, List<ViewItemData> ranks) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ranks, "ranks");
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.ranks = ranks;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final List<ViewItemData> getRanks() {
        return this.ranks;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final Status getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        // A null date adds 0. ranks adds the list's own hash, which depends on element order.
        return (((((this.status.hashCode() * 31) + (this.startDate == null ? 0 : this.startDate.hashCode())) * 31) + (this.endDate != null ? this.endDate.hashCode() : 0)) * 31) + this.ranks.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RankPeriodData)) {
            return false;
        }
        RankPeriodData rankPeriodData = (RankPeriodData) other;
        if (this.status != rankPeriodData.status) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.startDate, rankPeriodData.startDate)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.endDate, rankPeriodData.endDate)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ranks, rankPeriodData.ranks)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Joins the rows with commas and no prefix or suffix. A limit of -1 means no cap, so the
        // "..." marker never appears; three rows print as r1,r2,r3.
        return "RankPeriodData(status=" + this.status + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", ranks=" + kotlin.collections.CollectionsKt.joinToString(this.ranks, ",", "", "", -1, "...", null) + ")";
    }
}
