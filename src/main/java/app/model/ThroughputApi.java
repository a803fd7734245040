/*
 * Carries a TelveVoSettingDataBuilder, operator and access point names, a TrafficDirection, a
 * latitude and longitude, and three flags. The numeric and boolean fields are stored as
 * primitives, but their getters return text through String.valueOf. For example, a latitude of
 * 35.5 comes back as "35.5" and a set flag as "true". Equality and hash cover all nine fields in
 * declaration order.
 */
package app.model;

import app.areainfo.convert2.TrafficDirection;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputApi {
    private final TelveVoSettingDataBuilder builder;
    private final String operatorName;
    private final String accessPointName;
    private final TrafficDirection throughputRequiredType;
    private final double latitude;
    private final double longitude;
    private final boolean freeMeasure;
    private final boolean researcher;
    private final boolean ignoreLimitation;

    public ThroughputApi(TelveVoSettingDataBuilder builder, String operatorName, String accessPointName,
            TrafficDirection throughputRequiredType, double latitude, double longitude, boolean freeMeasure,
            boolean researcher, boolean ignoreLimitation) {
        // The four reference arguments are checked for null. The doubles and booleans are
        // primitives and cannot be null.
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(operatorName, "operatorName");
        Intrinsics.checkNotNullParameter(accessPointName, "accessPointName");
        Intrinsics.checkNotNullParameter(throughputRequiredType, "throughputRequiredType");
        this.builder = builder;
        this.operatorName = operatorName;
        this.accessPointName = accessPointName;
        this.throughputRequiredType = throughputRequiredType;
        this.latitude = latitude;
        this.longitude = longitude;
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
     * Returns "true" or "false" as text, so every getter except getBuilder and
     * getThroughputRequiredType hands back a string.
     */
    public final String getFreeMeasure() {
        return String.valueOf(this.freeMeasure);
    }

    public final String getIgnoreLimitation() {
        return String.valueOf(this.ignoreLimitation);
    }

    public final String getLatitude() {
        // String.valueOf on a double uses Double.toString, so small values switch to exponent
        // form: 0.0001 becomes "1.0E-4", not a plain decimal.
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

    public final TrafficDirection getThroughputRequiredType() {
        return this.throughputRequiredType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThroughputApi)) {
            return false;
        }
        ThroughputApi api = (ThroughputApi) other;
        if (!Intrinsics.areEqual(this.builder, api.builder)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operatorName, api.operatorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessPointName, api.accessPointName)) {
            return false;
        }
        // The direction is compared by identity, not through equals.
        if (this.throughputRequiredType != api.throughputRequiredType) {
            return false;
        }
        // Boxing to Double makes areEqual use Double.equals, under which NaN equals NaN and 0.0
        // differs from -0.0. Double.hashCode below follows the same rule, which keeps equals and
        // hashCode consistent.
        if (!Intrinsics.areEqual(Double.valueOf(this.latitude), Double.valueOf(api.latitude))) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.longitude), Double.valueOf(api.longitude))) {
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
        // Starts from the builder hash. For each later field it multiplies by 31 and adds that
        // field's hash, in the same order equals checks them. A boolean adds 1 for true and 0 for
        // false.
        int result = this.builder.hashCode();
        result = result * 31 + this.operatorName.hashCode();
        result = result * 31 + this.accessPointName.hashCode();
        result = result * 31 + this.throughputRequiredType.hashCode();
        result = result * 31 + Double.hashCode(this.latitude);
        result = result * 31 + Double.hashCode(this.longitude);
        result = result * 31 + (this.freeMeasure ? 1 : 0);
        result = result * 31 + (this.researcher ? 1 : 0);
        return result * 31 + (this.ignoreLimitation ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Api(builder=" + this.builder + ", operatorName=" + this.operatorName + ", accessPointName="
                + this.accessPointName + ", throughputRequiredType=" + this.throughputRequiredType + ", latitude="
                + this.latitude + ", longitude=" + this.longitude + ", freeMeasure=" + this.freeMeasure
                + ", researcher=" + this.researcher + ", ignoreLimitation=" + this.ignoreLimitation + ")";
    }
}
