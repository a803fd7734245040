/*
 * Immutable three-part key of carrier, radio access type and OS type, with equality and hashing
 * over all three fields so instances can serve as map or lookup keys. The static initializer
 * builds two shared keys once. Both use the same carrier constant and Android, and they differ
 * only in RAT, one LTE and one 5G. The Companion getters hand out those shared instances.
 */
package app.map.data;

import app.areainfo.convert.EntityMapper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AverageKeyData {
    public static final Companion Companion = new Companion(null);
    public static final AverageKeyData fiveGAndroidKey;
    public static final AverageKeyData lteAndroidKey;

    private final EntityMapper.Carrier carrier;
    private final EntityMapper.OsType os;
    private final EntityMapper.RatType rat;

    /**
     * The arguments come in the order carrier, rat, os, but they are stored in the order carrier,
     * rat, os while the fields are declared carrier, os, rat. Each null argument makes the Kotlin
     * check throw, naming "carrier", "rat" or "os".
     */
    public AverageKeyData(EntityMapper.Carrier carrier, EntityMapper.RatType ratType, EntityMapper.OsType osType) {
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        Intrinsics.checkNotNullParameter(ratType, "rat");
        Intrinsics.checkNotNullParameter(osType, "os");
        this.carrier = carrier;
        this.rat = ratType;
        this.os = osType;
    }

    public final EntityMapper.Carrier getCarrier() {
        return this.carrier;
    }

    public final EntityMapper.OsType getOs() {
        return this.os;
    }

    public final EntityMapper.RatType getRat() {
        return this.rat;
    }

    /**
     * The fields are enum values, so reference comparison decides equality, and two keys are equal
     * only when all three match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AverageKeyData)) {
            return false;
        }
        AverageKeyData averageKeyData = (AverageKeyData) other;
        if (this.carrier != averageKeyData.carrier) {
            return false;
        }
        if (this.rat != averageKeyData.rat) {
            return false;
        }
        return this.os == averageKeyData.os;
    }

    public int hashCode() {
        // The hash uses the same three fields as equals, which keeps equal keys in the same hash
        // bucket.
        return (((this.carrier.hashCode() * 31) + this.rat.hashCode()) * 31) + this.os.hashCode();
    }

    public String toString() {
        return "AverageKeyData(carrier=" + this.carrier + ", rat=" + this.rat + ", os=" + this.os + ')';
    }

    static {
        // Both shared keys are built from these locals, so they share the carrier and the OS and
        // differ only in RAT, and the two never compare equal.
        EntityMapper.Carrier carrier = EntityMapper.Carrier.DOCOMO;
        EntityMapper.RatType ratType = EntityMapper.RatType.LTE;
        EntityMapper.OsType osType = EntityMapper.OsType.ANDROID;
        lteAndroidKey = new AverageKeyData(carrier, ratType, osType);
        fiveGAndroidKey = new AverageKeyData(carrier, EntityMapper.RatType.FIVE_G, osType);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Each call returns the same instance that the static initializer created, not a new key.
         */
        public final AverageKeyData getLteAndroidKey() {
            return AverageKeyData.lteAndroidKey;
        }

        public final AverageKeyData getFiveGAndroidKey() {
            return AverageKeyData.fiveGAndroidKey;
        }
    }
}
