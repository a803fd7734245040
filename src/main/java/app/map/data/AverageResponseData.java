/*
 * Immutable pairing of a long timestamp with a map from carrier to AverageAccessData, with value
 * equality over both. EMPTY is a shared placeholder with timestamp 0 and an empty map, reached
 * through Companion.getEMPTY.
 */
package app.map.data;

import app.areainfo.convert.EntityMapper;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AverageResponseData {
    public static final Companion Companion = new Companion(null);
    /**
     * EMPTY is built with 0L and Kotlin's empty map, so any other instance built from 0 and an
     * empty map compares equal to it.
     */
    private static final AverageResponseData EMPTY = new AverageResponseData(0L, MapsKt.emptyMap());

    private final Map<EntityMapper.Carrier, AverageAccessData> accessMap;
    private final long newUpdatedAt;

    /**
     * The map is stored as the same reference the caller passed. Only a null map is rejected, and
     * an empty map is allowed.
     */
    public AverageResponseData(long newUpdatedAt, Map<EntityMapper.Carrier, AverageAccessData> accessMap) {
        Intrinsics.checkNotNullParameter(accessMap, "accessMap");
        this.newUpdatedAt = newUpdatedAt;
        this.accessMap = accessMap;
    }

    public final Map<EntityMapper.Carrier, AverageAccessData> getAccessMap() {
        return this.accessMap;
    }

    public final long getNewUpdatedAt() {
        return this.newUpdatedAt;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AverageResponseData)) {
            return false;
        }
        AverageResponseData averageResponseData = (AverageResponseData) other;
        // The timestamp is checked first, so two responses with different timestamps are unequal
        // even when their maps match.
        if (this.newUpdatedAt != averageResponseData.newUpdatedAt) {
            return false;
        }
        // The maps are compared with equals, not by reference, so two separate map objects holding
        // equal entries count as equal.
        return Intrinsics.areEqual(this.accessMap, averageResponseData.accessMap);
    }

    public int hashCode() {
        return (Long.hashCode(this.newUpdatedAt) * 31) + this.accessMap.hashCode();
    }

    public String toString() {
        return "AverageResponseData(newUpdatedAt=" + this.newUpdatedAt + ", accessMap=" + this.accessMap + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final AverageResponseData getEMPTY() {
            return AverageResponseData.EMPTY;
        }
    }
}
