/*
 * Bundles a TelveVoSettingDataBuilder, a latitude and longitude, operator and access point names,
 * and three flags, with every primitive returned as text by its getter. It has the fields of
 * ThroughputApi except the traffic direction, in a different order. Equality, hash and toString
 * here follow this class's own declaration order: builder, latitude, longitude, names, then flags.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ThroughputLocationApi {
    private final TelveVoSettingDataBuilder builder;
    private final double latitude;
    private final double longitude;
    private final String operatorName;
    private final String accessPointName;
    private final boolean freeMeasure;
    private final boolean researcher;
    private final boolean ignoreLimitation;

    public ThroughputLocationApi(TelveVoSettingDataBuilder builder, double latitude, double longitude,
            String operatorName, String accessPointName, boolean freeMeasure, boolean researcher,
            boolean ignoreLimitation) {
        // Only the builder and the two names are checked for null. The remaining arguments are
        // primitives.
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(operatorName, "operatorName");
        Intrinsics.checkNotNullParameter(accessPointName, "accessPointName");
        this.builder = builder;
        this.latitude = latitude;
        this.longitude = longitude;
        this.operatorName = operatorName;
        this.accessPointName = accessPointName;
        this.freeMeasure = freeMeasure;
        this.researcher = researcher;
        this.ignoreLimitation = ignoreLimitation;
    }

    public final String getAccessPointName() {
        return this.accessPointName;
    }

    public final TelveVoSettingDataBuilder getBuilder() {
        return this.builder;
    }

    /**
     * Gives "true" or "false", so all getters except getBuilder return strings.
     */
    public final String getFreeMeasure() {
        return String.valueOf(this.freeMeasure);
    }

    public final String getIgnoreLimitation() {
        return String.valueOf(this.ignoreLimitation);
    }

    /**
     * Double.toString does the formatting, so 139.7 gives "139.7" while a very small value such as
     * 0.0001 gives "1.0E-4".
     */
    public final String getLatitude() {
        return String.valueOf(this.latitude);
    }

    public final String getLongitude() {
        return String.valueOf(this.longitude);
    }

    public final String getOperatorName() {
        return this.operatorName;
    }

    public final String getResearcher() {
        return String.valueOf(this.researcher);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThroughputLocationApi)) {
            return false;
        }
        ThroughputLocationApi api = (ThroughputLocationApi) other;
        if (!Intrinsics.areEqual(this.builder, api.builder)) {
            return false;
        }
        // Latitude and longitude are boxed so that areEqual uses Double.equals. Under that rule
        // NaN matches NaN and 0.0 differs from -0.0, the same rule Double.hashCode uses below.
        if (!Intrinsics.areEqual(Double.valueOf(this.latitude), Double.valueOf(api.latitude))) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.longitude), Double.valueOf(api.longitude))) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operatorName, api.operatorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessPointName, api.accessPointName)) {
            return false;
        }
        if (this.freeMeasure != api.freeMeasure) {
            return false;
        }
        if (this.researcher != api.researcher) {
            return false;
        }
        return this.ignoreLimitation == api.ignoreLimitation;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals checks them. When every
        // flag is true, each of the last three steps adds 1 after multiplying.
        int result = this.builder.hashCode();
        result = result * 31 + Double.hashCode(this.latitude);
        result = result * 31 + Double.hashCode(this.longitude);
        result = result * 31 + this.operatorName.hashCode();
        result = result * 31 + this.accessPointName.hashCode();
        result = result * 31 + (this.freeMeasure ? 1 : 0);
        result = result * 31 + (this.researcher ? 1 : 0);
        return result * 31 + (this.ignoreLimitation ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Api(builder=" + this.builder + ", latitude=" + this.latitude + ", longitude=" + this.longitude
                + ", operatorName=" + this.operatorName + ", accessPointName=" + this.accessPointName
                + ", freeMeasure=" + this.freeMeasure + ", researcher=" + this.researcher + ", ignoreLimitation="
                + this.ignoreLimitation + ")";
    }

}
