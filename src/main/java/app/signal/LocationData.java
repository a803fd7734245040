/*
 * Captures one location fix as nullable coordinates, accuracy, speed and bearing plus a provider
 * name and a timestamp, and moves it across an Android Parcel. writeToParcel turns each null
 * numeric field into a sentinel value, and CREATOR.createFromParcel turns that sentinel back into
 * null, reading fields in the order they were written. Instances come from a platform Location,
 * directly or through LocationDataKt.toLocationData, or from raw field values; getProviderType
 * maps the provider name to a ProviderType.
 */
package app.signal;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationData implements Parcelable {
    /**
     * Sentinels written to the parcel in place of a null Double or Float field; each is the
     * smallest positive value of its type, and a real value exactly equal to it reads back as
     * null.
     */
    private static final double NULL_DOUBLE = Double.MIN_VALUE;
    private static final float NULL_FLOAT = Float.MIN_VALUE;

    private Double latitude;
    private Double longitude;
    private Double altitude;
    private Float accuracy;
    private Float speed;
    private Float bearing;

    private String provider;
    private long time;

    /**
     * Reads fields in exactly the order writeToParcel writes them: three doubles, three floats,
     * the provider string, then the time; reordering either side shifts every later field.
     */
    public final static Parcelable.Creator<LocationData> CREATOR
            = new Parcelable.Creator<LocationData>() {
        public LocationData createFromParcel(Parcel in) {
            double raw;

            raw = in.readDouble();
            Double latitude = raw == NULL_DOUBLE ? null : raw;

            raw = in.readDouble();
            Double longitude = raw == NULL_DOUBLE ? null : raw;
            raw = in.readDouble();
            Double altitude = raw == NULL_DOUBLE ? null : raw;

            float floatRaw;
            floatRaw = in.readFloat();
            Float accuracy = floatRaw == NULL_FLOAT ? null : floatRaw;

            floatRaw = in.readFloat();
            Float speed = floatRaw == NULL_FLOAT ? null : floatRaw;

            floatRaw = in.readFloat();
            Float bearing = floatRaw == NULL_FLOAT ? null : floatRaw;

            String provider = in.readString();
            long time = in.readLong();

            // Arguments go to the primary constructor in declaration order, which must line up
            // with the read order above.
            return new LocationData(latitude, longitude, altitude, accuracy, speed, bearing, provider, time);
        }

        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };

    public LocationData(
            Double latitude,
            Double longitude,
            Double altitude,
            Float accuracy,
            Float speed,
            Float bearing,
            String provider,
            long time
    ) {
        this.latitude  = latitude;
        this.longitude = longitude;
        this.altitude  = altitude;
        this.accuracy = accuracy;
        this.speed = speed;
        this.bearing = bearing;
        this.provider = provider;
        this.time = time;
    }

    // Replaces each argument whose bit is set in the mask with null.
    public LocationData(Double latitude, Double longitude, Double altitude, Float accuracy, Float speed,
            Float bearing, String provider, long time, int mask, DefaultConstructorMarker marker) {
        // Bit values follow parameter order from 1 to 0x40, so for example mask 0x48 (0x40 + 8)
        // nulls accuracy and provider and keeps the rest; time has no bit and is always passed
        // through.
        this((mask & 1) != 0 ? null : latitude, (mask & 2) != 0 ? null : longitude,
                (mask & 4) != 0 ? null : altitude, (mask & 8) != 0 ? null : accuracy,
                (mask & 0x10) != 0 ? null : speed, (mask & 0x20) != 0 ? null : bearing,
                (mask & 0x40) != 0 ? null : provider, time);
    }

    public LocationData(Location location) {
        // Latitude, longitude and altitude are always copied, boxed from the platform doubles;
        // accuracy, speed and bearing become null when the Location reports it has no value for
        // them.
        this(location.getLatitude(), location.getLongitude(), location.getAltitude(),
                location.hasAccuracy() ? location.getAccuracy() : null,
                location.hasSpeed() ? location.getSpeed() : null,
                location.hasBearing() ? location.getBearing() : null,
                location.getProvider(), location.getTime()
        );
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all eight fields with null-aware equality, matching the fields that hashCode
        // folds in.
        if (this == other) return true;
        if (!(other instanceof LocationData)) return false;
        if (!Intrinsics.areEqual(this.latitude, ((LocationData) other).latitude)) return false;
        if (!Intrinsics.areEqual(this.longitude, ((LocationData) other).longitude)) return false;
        if (!Intrinsics.areEqual(this.altitude, ((LocationData) other).altitude)) return false;
        if (!Intrinsics.areEqual(this.accuracy, ((LocationData) other).accuracy)) return false;
        if (!Intrinsics.areEqual(this.speed, ((LocationData) other).speed)) return false;
        if (!Intrinsics.areEqual(this.bearing, ((LocationData) other).bearing)) return false;
        if (!Intrinsics.areEqual(this.provider, ((LocationData) other).provider)) return false;
        return this.time == ((LocationData) other).time;
    }

    @Override
    public int hashCode() {
        // Each field contributes 0 when null, and the running value is multiplied by 31 before the
        // next is added, in declaration order, ending with Long.hashCode of the time.
        int result = this.latitude == null ? 0 : this.latitude.hashCode();
        result = result * 31 + (this.longitude == null ? 0 : this.longitude.hashCode());
        result = result * 31 + (this.altitude == null ? 0 : this.altitude.hashCode());
        result = result * 31 + (this.accuracy == null ? 0 : this.accuracy.hashCode());
        result = result * 31 + (this.speed == null ? 0 : this.speed.hashCode());
        result = result * 31 + (this.bearing == null ? 0 : this.bearing.hashCode());
        result = result * 31 + (this.provider == null ? 0 : this.provider.hashCode());
        return result * 31 + Long.hashCode(this.time);
    }

    public final Double getAltitude() {
        return this.altitude;
    }

    public final Float getBearing() {
        return this.bearing;
    }

    public final Float getAccuracy() {
        return this.accuracy;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final ProviderType getProviderType() {
        // A null or unrecognised provider name yields ProviderType.NULL_REPLACE.
        return LocationDataKt.fromProviderName(this.provider);
    }

    public final String getProvider() {
        return this.provider;
    }

    public final Float getSpeed() {
        return this.speed;
    }

    public final long getTime() {
        return this.time;
    }

    @Override
    public String toString() {
        return "LocationData(latitude=" + this.latitude + ", longitude=" + this.longitude + ", altitude=" + this.altitude + ", accuracy=" + this.accuracy + ", speed=" + this.speed + ", bearing=" + this.bearing + ", provider=" + this.provider + ", time=" + this.time + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null dest throws here, before anything is written.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dest, "dest");

        double raw;
        // Null fields are written as the sentinel so every field keeps a fixed slot and
        // createFromParcel can read them by position.
        raw = getLatitude() == null
                ? NULL_DOUBLE
                : getLatitude();
        dest.writeDouble(raw);

        raw = getLongitude() == null
                ? NULL_DOUBLE
                : getLongitude();
        dest.writeDouble(raw);

        raw = getAltitude() == null
                ? NULL_DOUBLE
                : getAltitude();
        dest.writeDouble(raw);

        float floatRaw;
        floatRaw = getAccuracy() == null
                ? NULL_FLOAT
                : getAccuracy();
        dest.writeFloat(floatRaw);

        floatRaw = getSpeed() == null
                ? NULL_FLOAT
                : getSpeed();
        dest.writeFloat(floatRaw);

        floatRaw = getBearing() == null
                ? NULL_FLOAT
                : getBearing();
        dest.writeFloat(floatRaw);

        // The provider is written as a possibly null string, which readString returns as null
        // again.
        dest.writeString(getProvider());
        dest.writeLong(getTime());
    }

    static {
        new Companion((DefaultConstructorMarker) null);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
