/*
 * Immutable named location: an id, a location id, a centre point (latitude, longitude) and a
 * min/max bound for each axis. Equality, hashing and toString cover all nine fields. The doubles
 * are compared with Double.compare so that equals agrees with Double.hashCode. The constructor
 * rejects a null name. Nothing here enforces any ordering between the min, max and centre values.
 */
package app.rank.model;

import kotlin.jvm.internal.Intrinsics;

public final class RankLocationEntity {

    private final double latitude;
    private final double latitudeMax;
    private final double latitudeMin;
    private final double longitude;
    private final double longitudeMax;
    private final double longitudeMin;
    private final String name;
    private final int    locationId;
    private final long   id;

    public RankLocationEntity(
            long id, int locationId, String name,
            double latitude, double longitude, double latitudeMax, double latitudeMin,
            double longitudeMax, double longitudeMin) {

        super();
        // Name is the only reference field, so it is the only one checked. A null name fails here
        // before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.locationId = locationId;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        // The constructor takes each axis's max before its min. Since all four arguments are
        // doubles, swapping them still compiles.
        this.latitudeMax = latitudeMax;
        this.latitudeMin = latitudeMin;
        this.longitudeMax = longitudeMax;
        this.longitudeMin = longitudeMin;
    }

    public final long getId() {
        return id;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLatitudeMax() {
        return latitudeMax;
    }

    public final double getLatitudeMin() {
        return latitudeMin;
    }

    public final int getLocationId() {
        return locationId;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final double getLongitudeMax() {
        return longitudeMax;
    }

    public final double getLongitudeMin() {
        return longitudeMin;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other)
            return true;

        if (!(other instanceof RankLocationEntity))
            return false;

        RankLocationEntity rankLocationEntity = (RankLocationEntity) other;
        if (this.id != rankLocationEntity.id)
            return false;
        else if (this.locationId != rankLocationEntity.locationId)
            return false;
        else if (!Intrinsics.areEqual(this.name, rankLocationEntity.name))
            return false;
        else if (Double.compare(this.latitude, rankLocationEntity.latitude) != 0)
            return false;
        else if (Double.compare(this.longitude, rankLocationEntity.longitude) != 0)
            return false;
        else if (Double.compare(this.latitudeMax, rankLocationEntity.latitudeMax) != 0)
            return false;
        else if (Double.compare(this.latitudeMin, rankLocationEntity.latitudeMin) != 0)
            return false;
        else if (Double.compare(this.longitudeMax, rankLocationEntity.longitudeMax) != 0)
            return false;
        else
            return Double.compare(this.longitudeMin, rankLocationEntity.longitudeMin) == 0;
    }

    @Override
    public int hashCode() {
        // Folds all nine fields with a 31 multiplier, in the same order equals checks them.
        // Double.hashCode mixes the high and low 32 bits of each value's bit pattern.
        return (((((((Long.hashCode(this.id) * 31 + Integer.hashCode(this.locationId)) * 31 +
                this.name.hashCode()) * 31 + Double.hashCode(this.latitude)) * 31 +
                Double.hashCode(this.longitude)) * 31 + Double.hashCode(this.latitudeMax)) * 31 +
                Double.hashCode(this.latitudeMin)) * 31 + Double.hashCode(this.longitudeMax)) * 31 +
                Double.hashCode(this.longitudeMin);
    }

    @Override
    public String toString() {
        return "RankLocationEntity(" +
                "id=" + this.id + ", " +
                "locationId=" + this.locationId + ", " +
                "name=" + this.name + ", " +
                "latitude=" + this.latitude + ", " +
                "longitude=" + this.longitude + ", " +
                "latitudeMax=" + this.latitudeMax + ", " +
                "latitudeMin=" + this.latitudeMin + ", " +
                "longitudeMax=" + this.longitudeMax + ", " +
                "longitudeMin=" + this.longitudeMin + ')';
    }
}
