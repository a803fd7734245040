/*
 * Immutable value holding an id, a throughputId, an elapsedRealtime value, a trafficByte count,
 * and three typed values of Direction, MeasureMode and NetworkType. equals compares all seven
 * fields, and hashCode folds the same fields in the same order, so the two stay consistent.
 * toString lists the fields in declaration order. There is no default-filling constructor, so
 * every argument must be supplied.
 */
package app.measure.result;

import app.config.NetworkType;
import app.measure.Direction;
import app.measure.MeasureMode;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputDetailEntity {
    private final long id;
    private final String throughputId;
    /**
     * elapsedRealtime and trafficByte are stored as passed, with no range check, so zero or
     * negative values are kept.
     */
    private final long elapsedRealtime;
    private final Direction transferType;
    private final long trafficByte;
    private final MeasureMode sectionType;
    private final NetworkType networkType;

    public ThroughputDetailEntity(
            long id,
            String throughputId,
            long elapsedRealtime,
            Direction transferType,
            long trafficByte,
            MeasureMode sectionType,
            NetworkType networkType) {
        // These four parameters go to Intrinsics.e before any field is assigned. hashCode calls hashCode
        // on each of them, so a null in any one would make hashCode throw NullPointerException.
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(transferType, "transferType");
        Intrinsics.checkNotNullParameter(sectionType, "sectionType");
        Intrinsics.checkNotNullParameter(networkType, "networkType");

        this.id = id;
        this.throughputId = throughputId;
        this.elapsedRealtime = elapsedRealtime;
        this.transferType = transferType;
        this.trafficByte = trafficByte;
        this.sectionType = sectionType;
        this.networkType = networkType;
    }

    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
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

    public final long getTrafficByte() {
        return this.trafficByte;
    }

    public final Direction getTransferType() {
        return this.transferType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThroughputDetailEntity)) {
            return false;
        }
        ThroughputDetailEntity other = (ThroughputDetailEntity) o;
        // The longs are compared with != and the three typed fields by reference. Only
        // throughputId goes through Intrinsics.areEqual, which calls String.equals.
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.throughputId, other.throughputId)) {
            return false;
        }
        if (this.elapsedRealtime != other.elapsedRealtime) {
            return false;
        }
        if (this.transferType != other.transferType) {
            return false;
        }
        if (this.trafficByte != other.trafficByte) {
            return false;
        }
        if (this.sectionType != other.sectionType) {
            return false;
        }
        return this.networkType == other.networkType;
    }

    @Override
    public int hashCode() {
        // Folds seven terms with multiplier 31 in int arithmetic, which wraps silently on
        // overflow. A long term contributes (int)(v ^ (v >>> 32)), so trafficByte 0 and
        // trafficByte -1 both contribute 0.
        return (((((Long.hashCode(this.id) * 31 + this.throughputId.hashCode()) * 31
                + Long.hashCode(this.elapsedRealtime)) * 31 + this.transferType.hashCode()) * 31
                + Long.hashCode(this.trafficByte)) * 31 + this.sectionType.hashCode()) * 31
                + this.networkType.hashCode();
    }

    @Override
    public String toString() {
        // The typed fields are printed through their own toString.
        return "ThroughputDetailEntity(id=" + this.id + ", throughputId=" + this.throughputId + ", elapsedRealtime="
                + this.elapsedRealtime + ", transferType=" + this.transferType + ", trafficByte=" + this.trafficByte
                + ", sectionType=" + this.sectionType + ", networkType=" + this.networkType + ")";
    }
}
