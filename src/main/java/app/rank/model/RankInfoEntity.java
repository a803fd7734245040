/*
 * Immutable ranking record: id, rank, throughput id, speed, carrier, location id and last-modified
 * value. All seven fields feed equals, hashCode and toString. Unlike carrier, throughputId may be
 * null, so both equality and hashing handle that case.
 */
package app.rank.model;

import app.areainfo.convert.RankingMapper;

import kotlin.jvm.internal.Intrinsics;

public final class RankInfoEntity {

    private final long            lastModified;
    private final RankingMapper.Carrier carrier;
                                    private final long            id;
                                    private final int             rank;
                                    private final long            speed;
    private final int             locationId;
    private final String          throughputId;

    public RankInfoEntity(long id, int rank, String throughputId,
                          long speed, RankingMapper.Carrier carrier, int locationId, long lastModified) {
        super();
        // Only carrier is null-checked. throughputId is stored exactly as given, null included.
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        this.id = id;
        this.rank = rank;
        this.throughputId = throughputId;
        this.speed = speed;
        this.carrier = carrier;
        this.locationId = locationId;
        this.lastModified = lastModified;
    }

    public final RankingMapper.Carrier getCarrier() {
        return carrier;
    }

    public final long getId() {
        return id;
    }

    public final long getLastModified() {
        return lastModified;
    }

    public final int getLocationId() {
        return locationId;
    }

    public final int getRank() {
        return rank;
    }

    public final long getSpeed() {
        return speed;
    }

    public final String getThroughputId() {
        return throughputId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof RankInfoEntity))
            return false;
        RankInfoEntity rankInfoEntity = (RankInfoEntity) other;
        // Stops at the first differing field. throughputId goes through a null-tolerant
        // comparison, so two null ids count as equal. Carrier is compared by reference.
        if (this.id != rankInfoEntity.id)
            return false;
        else if (this.rank != rankInfoEntity.rank)
            return false;
        else if (!Intrinsics.areEqual(this.throughputId, rankInfoEntity.throughputId))
            return false;
        else if (this.speed != rankInfoEntity.speed)
            return false;
        else if (this.carrier != rankInfoEntity.carrier)
            return false;
        else if (this.locationId != rankInfoEntity.locationId)
            return false;
        else
            return this.lastModified == rankInfoEntity.lastModified;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with id and rank before the nullable throughputId is folded in.
        int result = (Long.hashCode(this.id) * 31 + Integer.hashCode(this.rank)) * 31;
        String throughputId = this.throughputId;
        // A null throughputId contributes 0, which matches equals treating two nulls as equal. The
        // remaining four fields are then folded with the same 31 multiplier, in constructor order.
        return ((((((result + (throughputId == null ? 0 : throughputId.hashCode())) * 31 + Long.hashCode(this.speed)) * 31 +
                this.carrier.hashCode()) * 31) + Integer.hashCode(this.locationId)) * 31) + Long.hashCode(this.lastModified);
    }

    @Override
    public String toString() {
        // A null throughputId prints as the text null.
        return "RankInfoEntity(" +
                "id=" + this.id + ", " +
                "rank=" + this.rank + ", " +
                "throughputId=" + this.throughputId + ", " +
                "speed=" + this.speed + ", " +
                "carrier=" + this.carrier + ", " +
                "locationId=" + this.locationId + ", " +
                "lastModified=" + this.lastModified + ')';
    }
}
