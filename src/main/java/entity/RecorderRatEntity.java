/*
 * Holds one immutable radio-cell sample tied to a service and throughput id. It carries a row
 * number, a date, a timing value, a network type and many optional cell identifiers and signal
 * readings. Unlike the other entities in this package it has value equality: equals, hashCode and
 * toString walk the same fields in constructor order, so two samples with identical values compare
 * equal and hash alike, and hash-based collections treat them as one. Any field added or renamed
 * must be handled in all three methods and in the constructor, or equality will silently ignore
 * it.
 */
package entity;

import app.config.NetworkType;

import app.model2.ResultCode;

import kotlin.jvm.internal.Intrinsics;

public final class RecorderRatEntity {
    private final Integer arfcn;
    private final Integer bandWidth;
    private final String bands;
    private final Integer cdmaNetworkId;
    private final Integer cdmaSystemId;
    /**
     * cellNumber, rowId, requiredFrom and networkTypeDetail are primitives and so always carry a
     * value. The boxed Integer readings, by contrast, use null for absence.
     */
    private final int cellNumber;
    private final Integer cid;
    private final Integer cqi;
    private final long date;
    private final Integer gsmLac;
    private final long id;
    private final NetworkType networkType;
    private final int networkTypeDetail;
    private final Integer psc;
    private final int requiredFrom;
    private final int rowId;
    private final Integer rsrp;
    private final Integer rsrpCsi;
    private final Integer rsrq;
    private final Integer rsrqCsi;
    private final Integer rssi;
    private final Integer rssnr;
    private final String serviceId;
    private final Integer sinr;
    private final Integer sinrCsi;
    private final String ssid;
    private final Integer tac;
    private final Integer tadv;
    private final String throughputId;
    private final ResultCode timing;

    /**
     * Only serviceId, throughputId, timing and networkType are checked non-null. The boxed
     * readings and the ssid and bands strings may be null, and equals, hashCode and toString all
     * accept that. Most readings are adjacent Integer arguments, so reordering two of them at a
     * call site compiles and silently swaps values, and equals would then treat the sample as
     * different.
     */
    public RecorderRatEntity(long id, String serviceId, String throughputId, int rowId, long date, int requiredFrom, ResultCode timing, int cellNumber, NetworkType networkType, int networkTypeDetail, String ssid, Integer gsmLac, Integer cdmaNetworkId, Integer cdmaSystemId, Integer cid, Integer psc, Integer tac, Integer arfcn, Integer rsrp, Integer rsrq, Integer sinr, Integer rssi, Integer rssnr, Integer cqi, Integer tadv, String bands, Integer bandWidth, Integer rsrpCsi, Integer rsrqCsi, Integer sinrCsi) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(timing, "timing");
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        this.id = id;
        this.serviceId = serviceId;
        this.throughputId = throughputId;
        this.rowId = rowId;
        this.date = date;
        this.requiredFrom = requiredFrom;
        this.timing = timing;
        this.cellNumber = cellNumber;
        this.networkType = networkType;
        this.networkTypeDetail = networkTypeDetail;
        this.ssid = ssid;
        this.gsmLac = gsmLac;
        this.cdmaNetworkId = cdmaNetworkId;
        this.cdmaSystemId = cdmaSystemId;
        this.cid = cid;
        this.psc = psc;
        this.tac = tac;
        this.arfcn = arfcn;
        this.rsrp = rsrp;
        this.rsrq = rsrq;
        this.sinr = sinr;
        this.rssi = rssi;
        this.rssnr = rssnr;
        this.cqi = cqi;
        this.tadv = tadv;
        this.bands = bands;
        this.bandWidth = bandWidth;
        this.rsrpCsi = rsrpCsi;
        this.rsrqCsi = rsrqCsi;
        this.sinrCsi = sinrCsi;
    }

    public final long getId() {
        return this.id;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final String getThroughputId() {
        return this.throughputId;
    }

    public final int getRowId() {
        return this.rowId;
    }

    public final long getDate() {
        return this.date;
    }

    public final int getRequiredFrom() {
        return this.requiredFrom;
    }

    public final ResultCode getTiming() {
        return this.timing;
    }

    public final int getCellNumber() {
        return this.cellNumber;
    }

    public final NetworkType getNetworkType() {
        return this.networkType;
    }

    public final int getNetworkTypeDetail() {
        return this.networkTypeDetail;
    }

    public final String getSsid() {
        return this.ssid;
    }

    public final Integer getGsmLac() {
        return this.gsmLac;
    }

    public final Integer getCdmaNetworkId() {
        return this.cdmaNetworkId;
    }

    public final Integer getCdmaSystemId() {
        return this.cdmaSystemId;
    }

    public final Integer getCid() {
        return this.cid;
    }

    public final Integer getPsc() {
        return this.psc;
    }

    public final Integer getTac() {
        return this.tac;
    }

    public final Integer getArfcn() {
        return this.arfcn;
    }

    /**
     * Boxed getters such as this one may return null, and unboxing the result into an int without
     * a check throws NullPointerException.
     */
    public final Integer getRsrp() {
        return this.rsrp;
    }

    public final Integer getRsrq() {
        return this.rsrq;
    }

    public final Integer getSinr() {
        return this.sinr;
    }

    public final Integer getRssi() {
        return this.rssi;
    }

    public final Integer getRssnr() {
        return this.rssnr;
    }

    public final Integer getCqi() {
        return this.cqi;
    }

    public final Integer getTadv() {
        return this.tadv;
    }

    public final String getBands() {
        return this.bands;
    }

    public final Integer getBandWidth() {
        return this.bandWidth;
    }

    public final Integer getRsrpCsi() {
        return this.rsrpCsi;
    }

    public final Integer getRsrqCsi() {
        return this.rsrqCsi;
    }

    public final Integer getSinrCsi() {
        return this.sinrCsi;
    }

    /**
     * Returns true at once for the same reference. It returns false for any object that is not a
     * RecorderRatEntity, including null, since instanceof is false for null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecorderRatEntity)) {
            return false;
        }
        RecorderRatEntity that = (RecorderRatEntity) other;
        // Primitives are compared with ==, and timing and networkType are also compared with ==,
        // so those two match only when both hold the same instance. The other references go
        // through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
        // Boxed Integers therefore compare by value: two separate Integer boxes of 200 match here,
        // although == on them could be false outside the small-value cache. The && chain stops at
        // the first mismatch.
        return this.id == that.id
                && Intrinsics.areEqual(this.serviceId, that.serviceId)
                && Intrinsics.areEqual(this.throughputId, that.throughputId)
                && this.rowId == that.rowId
                && this.date == that.date
                && this.requiredFrom == that.requiredFrom
                && this.timing == that.timing
                && this.cellNumber == that.cellNumber
                && this.networkType == that.networkType
                && this.networkTypeDetail == that.networkTypeDetail
                && Intrinsics.areEqual(this.ssid, that.ssid)
                && Intrinsics.areEqual(this.gsmLac, that.gsmLac)
                && Intrinsics.areEqual(this.cdmaNetworkId, that.cdmaNetworkId)
                && Intrinsics.areEqual(this.cdmaSystemId, that.cdmaSystemId)
                && Intrinsics.areEqual(this.cid, that.cid)
                && Intrinsics.areEqual(this.psc, that.psc)
                && Intrinsics.areEqual(this.tac, that.tac)
                && Intrinsics.areEqual(this.arfcn, that.arfcn)
                && Intrinsics.areEqual(this.rsrp, that.rsrp)
                && Intrinsics.areEqual(this.rsrq, that.rsrq)
                && Intrinsics.areEqual(this.sinr, that.sinr)
                && Intrinsics.areEqual(this.rssi, that.rssi)
                && Intrinsics.areEqual(this.rssnr, that.rssnr)
                && Intrinsics.areEqual(this.cqi, that.cqi)
                && Intrinsics.areEqual(this.tadv, that.tadv)
                && Intrinsics.areEqual(this.bands, that.bands)
                && Intrinsics.areEqual(this.bandWidth, that.bandWidth)
                && Intrinsics.areEqual(this.rsrpCsi, that.rsrpCsi)
                && Intrinsics.areEqual(this.rsrqCsi, that.rsrqCsi)
                && Intrinsics.areEqual(this.sinrCsi, that.sinrCsi);
    }

    @Override
    public int hashCode() {
        // Starts from Long.hashCode(id), which folds the 64 bits as (int)(id ^ (id >>> 32)); for
        // id = 5 that gives 5.
        int result = Long.hashCode(this.id);
        // Each step multiplies by 31 and adds the next field's hash, in the same order equals
        // checks them; int overflow wraps without error. For example, with id = 5 and serviceId
        // "a" (hash 97), result becomes 5 * 31 + 97 = 252. serviceId, throughputId, timing and
        // networkType are hashed directly because the constructor rejected nulls for them.
        result = result * 31 + this.serviceId.hashCode();
        result = result * 31 + this.throughputId.hashCode();
        result = result * 31 + Integer.hashCode(this.rowId);
        result = result * 31 + Long.hashCode(this.date);
        result = result * 31 + Integer.hashCode(this.requiredFrom);
        result = result * 31 + this.timing.hashCode();
        result = result * 31 + Integer.hashCode(this.cellNumber);
        result = result * 31 + this.networkType.hashCode();
        result = result * 31 + Integer.hashCode(this.networkTypeDetail);
        // A null optional field adds 0 from here on. This matches equals, where two nulls are
        // equal, so equal samples always produce equal hashes.
        result = result * 31 + (this.ssid == null ? 0 : this.ssid.hashCode());
        result = result * 31 + (this.gsmLac == null ? 0 : this.gsmLac.hashCode());
        result = result * 31 + (this.cdmaNetworkId == null ? 0 : this.cdmaNetworkId.hashCode());
        result = result * 31 + (this.cdmaSystemId == null ? 0 : this.cdmaSystemId.hashCode());
        result = result * 31 + (this.cid == null ? 0 : this.cid.hashCode());
        result = result * 31 + (this.psc == null ? 0 : this.psc.hashCode());
        result = result * 31 + (this.tac == null ? 0 : this.tac.hashCode());
        result = result * 31 + (this.arfcn == null ? 0 : this.arfcn.hashCode());
        result = result * 31 + (this.rsrp == null ? 0 : this.rsrp.hashCode());
        result = result * 31 + (this.rsrq == null ? 0 : this.rsrq.hashCode());
        result = result * 31 + (this.sinr == null ? 0 : this.sinr.hashCode());
        result = result * 31 + (this.rssi == null ? 0 : this.rssi.hashCode());
        result = result * 31 + (this.rssnr == null ? 0 : this.rssnr.hashCode());
        result = result * 31 + (this.cqi == null ? 0 : this.cqi.hashCode());
        result = result * 31 + (this.tadv == null ? 0 : this.tadv.hashCode());
        result = result * 31 + (this.bands == null ? 0 : this.bands.hashCode());
        result = result * 31 + (this.bandWidth == null ? 0 : this.bandWidth.hashCode());
        result = result * 31 + (this.rsrpCsi == null ? 0 : this.rsrpCsi.hashCode());
        result = result * 31 + (this.rsrqCsi == null ? 0 : this.rsrqCsi.hashCode());
        result = result * 31 + (this.sinrCsi == null ? 0 : this.sinrCsi.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds a readable dump of every field in constructor order. String concatenation prints
        // null optional fields as the text "null" and uses the toString of timing and networkType.
        return "RecorderRatEntity(id=" + this.id + ", serviceId=" + this.serviceId + ", throughputId=" + this.throughputId
                + ", rowId=" + this.rowId + ", date=" + this.date + ", requiredFrom=" + this.requiredFrom
                + ", timing=" + this.timing + ", cellNumber=" + this.cellNumber + ", networkType=" + this.networkType
                + ", networkTypeDetail=" + this.networkTypeDetail + ", ssid=" + this.ssid + ", gsmLac=" + this.gsmLac
                + ", cdmaNetworkId=" + this.cdmaNetworkId + ", cdmaSystemId=" + this.cdmaSystemId + ", cid=" + this.cid
                + ", psc=" + this.psc + ", tac=" + this.tac + ", arfcn=" + this.arfcn + ", rsrp=" + this.rsrp
                + ", rsrq=" + this.rsrq + ", sinr=" + this.sinr + ", rssi=" + this.rssi + ", rssnr=" + this.rssnr
                + ", cqi=" + this.cqi + ", tadv=" + this.tadv + ", bands=" + this.bands + ", bandWidth=" + this.bandWidth
                + ", rsrpCsi=" + this.rsrpCsi + ", rsrqCsi=" + this.rsrqCsi + ", sinrCsi=" + this.sinrCsi + ")";
    }
}
