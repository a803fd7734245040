/*
 * Holds one ranking entry as a value: rank, location ID, optional throughput ID, carrier, speed
 * and modification time. New variants come from copy. copy$default lets a caller replace only some
 * fields by using a bit mask to mark the ones to keep from the source object. All six fields take
 * part in equals and hashCode.
 */
package app.map.data;

import app.areainfo.convert.RankingMapper.Carrier;

public final class BaseItemData {

    private final Carrier carrier;
    private final int locationId;
    private final long modifiedAt;
    private final int rank;
    private final long speed;
    /**
     * May be null: it is the only object field without a null check, and hashCode and equals both
     * allow for null.
     */
    private final String throughputId;

    /**
     * Only carrier is checked for null. The numeric fields accept any value, negatives included.
     */
    public BaseItemData(int rank, int locationId, String throughputId, Carrier carrier, long speed, long modifiedAt) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(carrier, "carrier");


        //0 rank
        this.rank = rank;

        //1 locationId
        this.locationId = locationId;

        //2 throughputId
        this.throughputId = throughputId;

        //3 carrier
        this.carrier = carrier;

        //4 speed
        this.speed = speed;

        //5 modifiedAt
        this.modifiedAt = modifiedAt;
    }

    /**
     * A set bit in mask keeps the source's value for that parameter instead of the argument: 1
     * rank, 2 locationId, 4 throughputId, 8 carrier, 16 speed, 32 modifiedAt. For example, mask 61
     * (every bit except 2) keeps everything except locationId, which comes from the argument. The
     * last parameter is ignored.
     */
    public static BaseItemData copy$default(BaseItemData baseItemData, int rank, int locationId, String throughputId, Carrier carrier, long speed, long modifiedAt, int mask, Object unused) {
        if ((mask & 1) != 0) {
            rank = baseItemData.rank;
        }
        if ((mask & 2) != 0) {
            locationId = baseItemData.locationId;
        }
        int newLocationId = locationId;
        if ((mask & 4) != 0) {
            throughputId = baseItemData.throughputId;
        }
        String newThroughputId = throughputId;
        if ((mask & 8) != 0) {
            carrier = baseItemData.carrier;
        }
        Carrier newCarrier = carrier;
        if ((mask & 16) != 0) {
            speed = baseItemData.speed;
        }
        long newSpeed = speed;
        if ((mask & 32) != 0) {
            modifiedAt = baseItemData.modifiedAt;
        }
        return baseItemData.copy(rank, newLocationId, newThroughputId, newCarrier, newSpeed, modifiedAt);
    }

    /**
     * Builds a new object from exactly the given values. The carrier null check runs again here,
     * so a null carrier passed to copy$default with bit 8 clear throws.
     */
    public final BaseItemData copy(int rank, int locationId, String throughputId, Carrier carrier, long speed, long modifiedAt) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(carrier, "carrier");
        return new BaseItemData(rank, locationId, throughputId, carrier, speed, modifiedAt);
    }

    public final Carrier getCarrier() {
        return this.carrier;
    }

    public final int getLocationId() {
        return this.locationId;
    }

    public final long getModifiedAt() {
        return this.modifiedAt;
    }

    public final int getRank() {
        return this.rank;
    }

    public final long getSpeed() {
        return this.speed;
    }

    public final String getThroughputId() {
        return this.throughputId;
    }

    @Override
    public int hashCode() {
        // A null throughputId adds 0. Long.hashCode folds each 64-bit value into an int.
        return (((((((((Integer.hashCode(this.rank) * 31) + Integer.hashCode(this.locationId)) * 31) + (this.throughputId == null ? 0 : this.throughputId.hashCode())) * 31) + this.carrier.hashCode()) * 31) + Long.hashCode(this.speed)) * 31) + Long.hashCode(this.modifiedAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaseItemData)) {
            return false;
        }
        BaseItemData baseItemData = (BaseItemData) other;
        if (this.rank != baseItemData.rank) {
            return false;
        }
        if (this.locationId != baseItemData.locationId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.throughputId, baseItemData.throughputId)) {
            return false;
        }
        if (this.carrier != baseItemData.carrier) {
            return false;
        }
        if (this.speed != baseItemData.speed) {
            return false;
        }
        if (this.modifiedAt != baseItemData.modifiedAt) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "BaseItemData(rank=" + this.rank + ", locationId=" + this.locationId + ", throughputId=" + this.throughputId + ", carrier=" + this.carrier + ", speed=" + this.speed + ", modifiedAt=" + this.modifiedAt + ")";
    }
}
