/*
 * Holds one immutable record of twenty-three values: two ints, a required NetworkType, two
 * optional Strings and eighteen optional Integers. Records are built through the full constructor
 * or through the mask constructor, which replaces selected arguments with defaults. The
 * no-argument constructor uses the mask constructor to produce an all-default record. Equality and
 * hashing cover every field in declaration order, so two records match only when all twenty-three
 * values match.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.config.NetworkType;

public final class RatCollectionData {
    /**
     * This is a primitive, so it cannot be null. The mask constructor defaults it to 0, and does
     * the same for networkTypeDetail.
     */
    private final int cellNumber;
    /**
     * This is the only reference field that may not be null, which the full constructor enforces.
     * The mask constructor defaults it to NetworkType.UNKNOWN.
     */
    @NotNull
    private final NetworkType networkType;
    private final int networkTypeDetail;
    /**
     * This field and every later one may be null. null is also what the mask constructor gives any
     * of them whose bit is set.
     */
    @Nullable
    private final String ssid;
    @Nullable
    private final Integer gsmLac;
    @Nullable
    private final Integer cdmaNetworkId;
    @Nullable
    private final Integer cdmaSystemId;
    @Nullable
    private final Integer cid;
    @Nullable
    private final Integer psc;
    @Nullable
    private final Integer tac;
    @Nullable
    private final Integer arfcn;
    @Nullable
    private final Integer rsrp;
    @Nullable
    private final Integer rsrq;
    @Nullable
    private final Integer sinr;
    @Nullable
    private final Integer rssi;
    @Nullable
    private final Integer rssnr;
    @Nullable
    private final Integer cqi;
    @Nullable
    private final Integer tadv;
    /**
     * This is a String rather than an Integer, so it is compared and hashed with String.equals and
     * String.hashCode.
     */
    @Nullable
    private final String bands;
    @Nullable
    private final Integer bandWidth;
    @Nullable
    private final Integer rsrpCsi;
    @Nullable
    private final Integer rsrqCsi;
    @Nullable
    private final Integer sinrCsi;

    /**
     * Passes 8388607, which is 2 to the 23rd minus 1, so all twenty-three mask bits are set and
     * every argument is replaced. Both ints become 0, networkType becomes NetworkType.UNKNOWN and
     * all the rest become null, so the nulls passed as values are never read.
     */
    public RatCollectionData() {
        this(0, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 8388607, null);
    }

    public RatCollectionData(int cellNumber, @NotNull NetworkType networkType, int networkTypeDetail, @Nullable String ssid, @Nullable Integer gsmLac, @Nullable Integer cdmaNetworkId, @Nullable Integer cdmaSystemId, @Nullable Integer cid, @Nullable Integer psc, @Nullable Integer tac, @Nullable Integer arfcn, @Nullable Integer rsrp, @Nullable Integer rsrq, @Nullable Integer sinr, @Nullable Integer rssi, @Nullable Integer rssnr, @Nullable Integer cqi, @Nullable Integer tadv, @Nullable String bands, @Nullable Integer bandWidth, @Nullable Integer rsrpCsi, @Nullable Integer rsrqCsi, @Nullable Integer sinrCsi) {
        // Only networkType is checked. A null here throws before any field is assigned, while
        // every other reference argument is stored as given, null included.
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        // No range check is made on any value; each one is stored exactly as passed.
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

    // each set bit in mask replaces the matching argument with its default
    public RatCollectionData(int cellNumber, NetworkType networkType, int networkTypeDetail, String ssid, Integer gsmLac, Integer cdmaNetworkId, Integer cdmaSystemId, Integer cid, Integer psc, Integer tac, Integer arfcn, Integer rsrp, Integer rsrq, Integer sinr, Integer rssi, Integer rssnr, Integer cqi, Integer tadv, String bands, Integer bandWidth, Integer rsrpCsi, Integer rsrqCsi, Integer sinrCsi, int mask, @Nullable DefaultConstructorMarker defaultConstructorMarker) {
        // Bit k, counting from 0, matches the (k+1)th parameter. For example, mask 5 (1 plus 4)
        // yields cellNumber 0 and networkTypeDetail 0 but keeps the passed networkType. Mask 2
        // turns a null networkType into UNKNOWN, so the full constructor's check then passes.
        this((mask & 1) != 0 ? 0 : cellNumber, (mask & 2) != 0 ? NetworkType.UNKNOWN : networkType, (mask & 4) != 0 ? 0 : networkTypeDetail, (mask & 8) != 0 ? null : ssid, (mask & 16) != 0 ? null : gsmLac, (mask & 32) != 0 ? null : cdmaNetworkId, (mask & 64) != 0 ? null : cdmaSystemId, (mask & 128) != 0 ? null : cid, (mask & 256) != 0 ? null : psc, (mask & 512) != 0 ? null : tac, (mask & 1024) != 0 ? null : arfcn, (mask & 2048) != 0 ? null : rsrp, (mask & 4096) != 0 ? null : rsrq, (mask & 8192) != 0 ? null : sinr, (mask & 16384) != 0 ? null : rssi, (mask & 32768) != 0 ? null : rssnr, (mask & 65536) != 0 ? null : cqi, (mask & 131072) != 0 ? null : tadv, (mask & 262144) != 0 ? null : bands, (mask & 524288) != 0 ? null : bandWidth, (mask & 1048576) != 0 ? null : rsrpCsi, (mask & 2097152) != 0 ? null : rsrqCsi, (mask & 4194304) != 0 ? null : sinrCsi);
    }

    /**
     * The getters return the stored values unchanged. The nullable ones return null when the
     * record was built without that value.
     */
    @Nullable
    public final Integer getArfcn() {
        return this.arfcn;
    }

    @Nullable
    public final Integer getBandWidth() {
        return this.bandWidth;
    }

    @Nullable
    public final String getBands() {
        return this.bands;
    }

    @Nullable
    public final Integer getCdmaNetworkId() {
        return this.cdmaNetworkId;
    }

    @Nullable
    public final Integer getCdmaSystemId() {
        return this.cdmaSystemId;
    }

    public final int getCellNumber() {
        return this.cellNumber;
    }

    @Nullable
    public final Integer getCid() {
        return this.cid;
    }

    @Nullable
    public final Integer getCqi() {
        return this.cqi;
    }

    @Nullable
    public final Integer getGsmLac() {
        return this.gsmLac;
    }

    /**
     * Never returns null, because the constructor rejects a null networkType.
     */
    @NotNull
    public final NetworkType getNetworkType() {
        return this.networkType;
    }

    public final int getNetworkTypeDetail() {
        return this.networkTypeDetail;
    }

    @Nullable
    public final Integer getPsc() {
        return this.psc;
    }

    @Nullable
    public final Integer getRsrp() {
        return this.rsrp;
    }

    @Nullable
    public final Integer getRsrpCsi() {
        return this.rsrpCsi;
    }

    @Nullable
    public final Integer getRsrq() {
        return this.rsrq;
    }

    @Nullable
    public final Integer getRsrqCsi() {
        return this.rsrqCsi;
    }

    @Nullable
    public final Integer getRssi() {
        return this.rssi;
    }

    @Nullable
    public final Integer getRssnr() {
        return this.rssnr;
    }

    @Nullable
    public final Integer getSinr() {
        return this.sinr;
    }

    @Nullable
    public final Integer getSinrCsi() {
        return this.sinrCsi;
    }

    @Nullable
    public final String getSsid() {
        return this.ssid;
    }

    @Nullable
    public final Integer getTac() {
        return this.tac;
    }

    @Nullable
    public final Integer getTadv() {
        return this.tadv;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false. networkType
     * is compared by reference, which is enough for enum constants. The nullable fields go through
     * Intrinsics.areEqual, so null equals only null and non-null values use equals; two distinct
     * Integer boxes holding 5 therefore match.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RatCollectionData)) return false;
        RatCollectionData that = (RatCollectionData) other;
        if (this.cellNumber != that.cellNumber) return false;
        if (this.networkType != that.networkType) return false;
        if (this.networkTypeDetail != that.networkTypeDetail) return false;
        // String.equals is case-sensitive, so ssid values differing only in letter case make the
        // records unequal.
        if (!Intrinsics.areEqual(this.ssid, that.ssid)) return false;
        if (!Intrinsics.areEqual(this.gsmLac, that.gsmLac)) return false;
        if (!Intrinsics.areEqual(this.cdmaNetworkId, that.cdmaNetworkId)) return false;
        if (!Intrinsics.areEqual(this.cdmaSystemId, that.cdmaSystemId)) return false;
        if (!Intrinsics.areEqual(this.cid, that.cid)) return false;
        if (!Intrinsics.areEqual(this.psc, that.psc)) return false;
        if (!Intrinsics.areEqual(this.tac, that.tac)) return false;
        if (!Intrinsics.areEqual(this.arfcn, that.arfcn)) return false;
        if (!Intrinsics.areEqual(this.rsrp, that.rsrp)) return false;
        if (!Intrinsics.areEqual(this.rsrq, that.rsrq)) return false;
        if (!Intrinsics.areEqual(this.sinr, that.sinr)) return false;
        if (!Intrinsics.areEqual(this.rssi, that.rssi)) return false;
        if (!Intrinsics.areEqual(this.rssnr, that.rssnr)) return false;
        if (!Intrinsics.areEqual(this.cqi, that.cqi)) return false;
        if (!Intrinsics.areEqual(this.tadv, that.tadv)) return false;
        if (!Intrinsics.areEqual(this.bands, that.bands)) return false;
        if (!Intrinsics.areEqual(this.bandWidth, that.bandWidth)) return false;
        if (!Intrinsics.areEqual(this.rsrpCsi, that.rsrpCsi)) return false;
        if (!Intrinsics.areEqual(this.rsrqCsi, that.rsrqCsi)) return false;
        if (!Intrinsics.areEqual(this.sinrCsi, that.sinrCsi)) return false;
        return true;
    }

    public int hashCode() {
        // Folds the fields in the same order as equals with a multiplier of 31, letting int
        // overflow wrap. An enum's hashCode is its identity hash, so equal records can hash
        // differently in separate runs of the process, though they agree within one run.
        int result = ((((Integer.hashCode(this.cellNumber) * 31) + this.networkType.hashCode()) * 31) + Integer.hashCode(this.networkTypeDetail)) * 31;
        // A null field adds 0 before the multiply. For the default record only the networkType
        // term is nonzero, and it ends up multiplied by 31 twenty-one times in all.
        result = (result + (this.ssid == null ? 0 : this.ssid.hashCode())) * 31;
        result = (result + (this.gsmLac == null ? 0 : this.gsmLac.hashCode())) * 31;
        result = (result + (this.cdmaNetworkId == null ? 0 : this.cdmaNetworkId.hashCode())) * 31;
        result = (result + (this.cdmaSystemId == null ? 0 : this.cdmaSystemId.hashCode())) * 31;
        result = (result + (this.cid == null ? 0 : this.cid.hashCode())) * 31;
        result = (result + (this.psc == null ? 0 : this.psc.hashCode())) * 31;
        result = (result + (this.tac == null ? 0 : this.tac.hashCode())) * 31;
        result = (result + (this.arfcn == null ? 0 : this.arfcn.hashCode())) * 31;
        result = (result + (this.rsrp == null ? 0 : this.rsrp.hashCode())) * 31;
        result = (result + (this.rsrq == null ? 0 : this.rsrq.hashCode())) * 31;
        result = (result + (this.sinr == null ? 0 : this.sinr.hashCode())) * 31;
        result = (result + (this.rssi == null ? 0 : this.rssi.hashCode())) * 31;
        result = (result + (this.rssnr == null ? 0 : this.rssnr.hashCode())) * 31;
        result = (result + (this.cqi == null ? 0 : this.cqi.hashCode())) * 31;
        result = (result + (this.tadv == null ? 0 : this.tadv.hashCode())) * 31;
        result = (result + (this.bands == null ? 0 : this.bands.hashCode())) * 31;
        result = (result + (this.bandWidth == null ? 0 : this.bandWidth.hashCode())) * 31;
        result = (result + (this.rsrpCsi == null ? 0 : this.rsrpCsi.hashCode())) * 31;
        result = (result + (this.rsrqCsi == null ? 0 : this.rsrqCsi.hashCode())) * 31;
        return result + (this.sinrCsi == null ? 0 : this.sinrCsi.hashCode());
    }

    /**
     * インスタンスの状態を表す文字列を返す
     *
     * @return String
     */
    public String toString() {
        // Lists all twenty-three fields by name in declaration order, and unset nullable fields
        // print as null.
        return "RatCollectionData(cellNumber=" + this.cellNumber + ", networkType=" + this.networkType + ", networkTypeDetail=" + this.networkTypeDetail + ", ssid=" + this.ssid + ", gsmLac=" + this.gsmLac + ", cdmaNetworkId=" + this.cdmaNetworkId + ", cdmaSystemId=" + this.cdmaSystemId + ", cid=" + this.cid + ", psc=" + this.psc + ", tac=" + this.tac + ", arfcn=" + this.arfcn + ", rsrp=" + this.rsrp + ", rsrq=" + this.rsrq + ", sinr=" + this.sinr + ", rssi=" + this.rssi + ", rssnr=" + this.rssnr + ", cqi=" + this.cqi + ", tadv=" + this.tadv + ", bands=" + this.bands + ", bandWidth=" + this.bandWidth + ", rsrpCsi=" + this.rsrpCsi + ", rsrqCsi=" + this.rsrqCsi + ", sinrCsi=" + this.sinrCsi + ')';
    }

}
