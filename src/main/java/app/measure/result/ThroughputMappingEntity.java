/*
 * Immutable value tying a throughputId to a transfer direction, a section mode and a network type,
 * together with three long measures: trafficByte, timeMillis and bps. All eight fields take part
 * in equals, hashCode and toString, in declaration order. No relation between trafficByte,
 * timeMillis and bps is computed or checked here; the caller supplies all three as given.
 */
package app.measure.result;

import app.config.NetworkType;
import app.measure.Direction;
import app.measure.MeasureMode;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputMappingEntity {

    private final long id;
    private final String throughputId;
    private final Direction transferType;
    private final MeasureMode sectionType;
    private final NetworkType networkType;
    /**
     * These three longs are stored as passed, with no range check, so zero or negative values are
     * kept.
     */
    private final long trafficByte;
    private final long timeMillis;
    private final long bps;

    public ThroughputMappingEntity(
            long id,
            String throughputId,
            Direction transferType,
            MeasureMode sectionType,
            NetworkType networkType,
            long trafficByte,
            long timeMillis,
            long bps) {
        // These four parameters go to Intrinsics.e. hashCode dereferences each of them, so a null in any
        // one would throw NullPointerException there.
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(transferType, "transferType");
        Intrinsics.checkNotNullParameter(sectionType, "sectionType");
        Intrinsics.checkNotNullParameter(networkType, "networkType");

        this.id = id;
        this.throughputId = throughputId;
        this.transferType = transferType;
        this.sectionType = sectionType;
        this.networkType = networkType;
        this.trafficByte = trafficByte;
        this.timeMillis = timeMillis;
        this.bps = bps;
    }

    public final long getBps() {
        return this.bps;
    }

    public final long getId() {
        return this.id;
    }

    public final NetworkType getNetworkType() {
        return this.networkType;
    }

    public final MeasureMode getSectionType() {
        return this.sectionType;
    }

    public final String getThroughputId() {
        return this.throughputId;
    }

    public final long getTimeMillis() {
        return this.timeMillis;
    }

    public final long getTrafficByte() {
        return this.trafficByte;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThroughputMappingEntity)) {
            return false;
        }
        ThroughputMappingEntity other = (ThroughputMappingEntity) o;
        // id is checked before any content field, so the same values stored under two ids give two
        // unequal objects.
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.throughputId, other.throughputId)) {
            return false;
        }
        // The three typed fields are compared by reference with !=, while throughputId goes
        // through Intrinsics.areEqual and so through String.equals.
        if (this.transferType != other.transferType) {
            return false;
        }
        if (this.sectionType != other.sectionType) {
            return false;
        }
        if (this.networkType != other.networkType) {
            return false;
        }
        if (this.trafficByte != other.trafficByte) {
            return false;
        }
        if (this.timeMillis != other.timeMillis) {
            return false;
        }
        return this.bps == other.bps;
    }

    @Override
    public int hashCode() {
        // Eight-term fold with multiplier 31 in int arithmetic that wraps on overflow. Each
        // Long.hashCode is (int)(v ^ (v >>> 32)), so bps 1 and bps 4294967297 (1L << 32 plus 1)
        // give different results: 1 and 0. bps 1 and bps 4294967296 both give 1.
        return ((((((Long.hashCode(this.id) * 31 + this.throughputId.hashCode()) * 31 + this.transferType.hashCode())
                * 31 + this.sectionType.hashCode()) * 31 + this.networkType.hashCode()) * 31
                + Long.hashCode(this.trafficByte)) * 31 + Long.hashCode(this.timeMillis)) * 31
                + Long.hashCode(this.bps);
    }

    @Override
    public String toString() {
        // Prints the fields in the same order in which equals compares them.
        return "ThroughputMappingEntity(id=" + this.id + ", throughputId=" + this.throughputId + ", transferType="
                + this.transferType + ", sectionType=" + this.sectionType + ", networkType=" + this.networkType
                + ", trafficByte=" + this.trafficByte + ", timeMillis=" + this.timeMillis + ", bps=" + this.bps + ")";
    }
}
