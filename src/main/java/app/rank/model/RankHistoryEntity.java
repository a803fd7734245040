/*
 * Immutable snapshot of one ranking record: id, rank, throughput id, speed, carrier, location id,
 * last-modified value and a marker int. All eight fields take part in equals, hashCode and
 * toString, so two records that differ only in marker or lastModified are distinct keys in a hash
 * set. The constructor rejects a null throughputId or carrier, and the equality and hashing code
 * relies on that.
 */
package app.rank.model;

import app.areainfo.convert.RankingMapper;

import kotlin.jvm.internal.Intrinsics;

public final class RankHistoryEntity {

    private final long            lastModified;
    private final RankingMapper.Carrier carrier;
                                        private final long            id;
                                        private final int             rank;       // 등수
                                        private final long            speed;      //속도
    private final int             locationId;
    private final String          throughputId;
    private final int             marker;

    public RankHistoryEntity(long id, int rank, String throughputId, long speed,
                             RankingMapper.Carrier carrier, int locationId, long lastModified, int marker) {
        super();
        // Both checks run before any assignment, so a null argument fails here with an exception
        // rather than later inside hashCode.
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        this.id = id;
        this.rank = rank;
        this.throughputId = throughputId;
        this.speed = speed;
        this.carrier = carrier;
        this.locationId = locationId;
        this.lastModified = lastModified;
        this.marker = marker;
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

    public final int getMarker() {
        return marker;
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
        if (!(other instanceof RankHistoryEntity))
            return false;
        RankHistoryEntity entity = (RankHistoryEntity) other;
        // Fields are checked in constructor order and the check stops at the first mismatch.
        // throughputId uses content equality, while carrier is compared by reference.
        if (this.id != entity.id)
            return false;
        else if (this.rank != entity.rank)
            return false;
        else if (!Intrinsics.areEqual(this.throughputId, entity.throughputId))
            return false;
        else if (this.speed != entity.speed)
            return false;
        else if (this.carrier != entity.carrier)
            return false;
        else if (this.locationId != entity.locationId)
            return false;
        else if (this.lastModified != entity.lastModified)
            return false;
        else return this.marker == entity.marker;
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields that equals checks, in the same order, using a multiplier of
        // 31. For example, id 1 and rank 2 give Long.hashCode(1)*31+2 = 33 before throughputId is
        // folded in. Int overflow wraps silently.
        return ((((((Long.hashCode(this.id) * 31 + Integer.hashCode(this.rank)) * 31 +
                this.throughputId.hashCode()) * 31 + Long.hashCode(this.speed)) * 31 +
                this.carrier.hashCode()) * 31 + Integer.hashCode(this.locationId)) * 31 +
                Long.hashCode(this.lastModified)) * 31 + Integer.hashCode(this.marker);
    }

    @Override
    public String toString() {
        return "RankHistoryEntity(" +
                "id=" + this.id + ", " +
                "rank=" + this.rank + ", " +
                "throughputId=" + this.throughputId + ", " +
                "speed=" + this.speed + ", " +
                "carrier=" + this.carrier + ", " +
                "locationId=" + this.locationId + ", " +
                "lastModified=" + this.lastModified + ", " +
                "marker=" + this.marker + ')';
    }
}
