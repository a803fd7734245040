/*
 * Immutable value pairing a colour int with a carrier under a numeric id. Equality, hashing and
 * toString all use the same three fields, so equal objects always hash alike.
 */
package app.rank.model;

import app.areainfo.convert.RankingMapper;

import kotlin.jvm.internal.Intrinsics;

public final class RankColorEntity {

    private final RankingMapper.Carrier carrier;
                 private final int               color;
                 private final long              id;

    public RankColorEntity(
            long id,
            RankingMapper.Carrier carrier,
            int color) {
        // A null carrier fails here with an exception before any field is set, which lets hashCode
        // call carrier.hashCode() without a null guard.
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        this.id = id;
        this.carrier = carrier;
        this.color = color;
    }

    public final RankingMapper.Carrier getCarrier() {
        return this.carrier;
    }

    public final int getColor() {
        return this.color;
    }

    public final long getId() {
        return id;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof RankColorEntity))
            return false;
        RankColorEntity rankColorEntity = (RankColorEntity) paramObject;
        // The id is checked first, then the carrier, then the color. The carrier is compared by
        // reference rather than through equals().
        return this.id != rankColorEntity.id ? false : ((this.carrier !=
                rankColorEntity.carrier) ? false : (!(this.color != rankColorEntity.color)));
    }

    @Override
    public int hashCode() {
        return (Long.hashCode(this.id) * 31 + this.carrier.hashCode()) * 31 +
                Integer.hashCode(this.color);
    }

    @Override
    public String toString() {
        return "RankColorEntity(id=" + this.id + ", carrier=" + this.carrier + ", color=" + this.color + ')';
    }
}
