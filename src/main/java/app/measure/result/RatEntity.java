/*
 * Holds one radio reading of 29 values: recordId, uuid, rowId, a date, a requiredFrom code, a
 * TransferEvent timing, a cell number, a NetworkType with a detail code, an ssid, and nullable
 * cell identity and signal values ending in bands, a bandwidth and three Csi readings. Every field
 * is final and set only in the primary constructor; the default-argument constructor fills omitted
 * values and delegates to it. equals, hashCode and toString cover all 29 fields in constructor
 * order, which differs from the declaration order for date, uuid, cid and psc.
 */
package app.measure.result;

import app.areainfo.convert2.TransferEvent;
import app.config.NetworkType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Final with all fields final, so the stored references and numbers cannot change after
 * construction; referenced objects stay whatever the caller passed.
 */
public final class RatEntity {

    /**
     * Declared before date and uuid, but the constructor takes uuid and rowId before date, so
     * match arguments by name rather than by this order.
     */
    private final long recordId;
    private final long date;
    private final String uuid;
    private final int rowId;
    private final int requiredFrom;
    private final TransferEvent timing;
    private final int cellNumber;
    private final NetworkType networkType;
    private final int networkTypeDetail;
    private final String ssid;
    private final Integer gsmLac;
    private final Integer cdmaNetworkId;
    private final Integer cdmaSystemId;
    /**
     * psc is declared before cid, yet the constructor takes cid first; both are Integer, so
     * swapped arguments compile without complaint.
     */
    private final Integer psc;
    private final Integer cid;
    private final Integer tac;
    private final Integer arfcn;
    private final Integer rsrp;
    private final Integer rsrq;
    private final Integer sinr;
    private final Integer rssi;
    private final Integer rssnr;
    private final Integer cqi;
    private final Integer tadv;
    /**
     * bands is the only nullable String besides ssid; like the other nullable fields it adds 0 to
     * the hash when null.
     */
    private final String bands;
    private final Integer bandWidth;
    private final Integer rsrpCsi;
    private final Integer rsrqCsi;
    private final Integer sinrCsi;

    /**
     * Rejects a null uuid, timing or networkType, checked in that order, before any field is
     * assigned; every other reference may be null, and no number is range-checked.
     */
    public RatEntity(long recordId, String uuid, int rowId, long date, int requiredFrom, TransferEvent timing, int cellNumber, NetworkType networkType, int networkTypeDetail, String ssid, Integer gsmLac, Integer cdmaNetworkId, Integer cdmaSystemId, Integer cid, Integer psc, Integer tac, Integer arfcn, Integer rsrp, Integer rsrq, Integer sinr, Integer rssi, Integer rssnr, Integer cqi, Integer tadv, String bands, Integer bandWidth, Integer rsrpCsi, Integer rsrqCsi, Integer sinrCsi) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(timing, "timing");
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        this.recordId = recordId;
        this.uuid = uuid;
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

    /**
     * Default-argument bridge: bit n of mask marks parameter n, counting recordId as 0, as
     * omitted. recordId (bit 0, value 1) defaults to 0L, and ssid (bit 9, value 512) through
     * sinrCsi (bit 28, value 268435456) default to null. Parameters 1 to 8, uuid through
     * networkTypeDetail, have no mask test, so a null uuid, timing or networkType still reaches
     * the primary constructor and throws. All 29 parameters fit in one int, so there is no second
     * mask.
     */
    public /* synthetic */ RatEntity(long recordId, String uuid, int rowId, long date, int requiredFrom, TransferEvent timing, int cellNumber, NetworkType networkType, int networkTypeDetail, String ssid, Integer gsmLac, Integer cdmaNetworkId, Integer cdmaSystemId, Integer cid, Integer psc, Integer tac, Integer arfcn, Integer rsrp, Integer rsrq, Integer sinr, Integer rssi, Integer rssnr, Integer cqi, Integer tadv, String bands, Integer bandWidth, Integer rsrpCsi, Integer rsrqCsi, Integer sinrCsi, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0L : recordId, uuid, rowId, date, requiredFrom, timing, cellNumber, networkType, networkTypeDetail, (mask & 512) != 0 ? null : ssid, (mask & 1024) != 0 ? null : gsmLac, (mask & 2048) != 0 ? null : cdmaNetworkId, (mask & 4096) != 0 ? null : cdmaSystemId, (mask & 8192) != 0 ? null : cid, (mask & 16384) != 0 ? null : psc, (mask & 32768) != 0 ? null : tac, (mask & 65536) != 0 ? null : arfcn, (mask & 131072) != 0 ? null : rsrp, (mask & 262144) != 0 ? null : rsrq, (mask & 524288) != 0 ? null : sinr, (mask & 1048576) != 0 ? null : rssi, (mask & 2097152) != 0 ? null : rssnr, (mask & 4194304) != 0 ? null : cqi, (mask & 8388608) != 0 ? null : tadv, (mask & 16777216) != 0 ? null : bands, (mask & 33554432) != 0 ? null : bandWidth, (mask & 67108864) != 0 ? null : rsrpCsi, (mask & 134217728) != 0 ? null : rsrqCsi, (mask & 268435456) != 0 ? null : sinrCsi);
    }

    public final long getRecordId() {
        return this.recordId;
    }

    /**
     * Never null, since the constructor rejects it.
     */
    public final String getUuid() {
        return this.uuid;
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

    public final TransferEvent getTiming() {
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

    /**
     * Returns the cid argument, which comes before psc in the constructor.
     */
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
     * Checks identity, then type, then all 29 fields in constructor order, returning false at the
     * first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof RatEntity)) {
            return false;
        }
        if (this.recordId != ((RatEntity) o).recordId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uuid, ((RatEntity) o).uuid)) {
            return false;
        }
        if (this.rowId != ((RatEntity) o).rowId) {
            return false;
        }
        if (this.date != ((RatEntity) o).date) {
            return false;
        }
        if (this.requiredFrom != ((RatEntity) o).requiredFrom) {
            return false;
        }
        // timing and networkType use !=, a reference comparison, so two entities match on these
        // only when they hold the same instance; the other reference fields go through
        // Intrinsics.areEqual, which calls equals.
        if (this.timing != ((RatEntity) o).timing) {
            return false;
        }
        if (this.cellNumber != ((RatEntity) o).cellNumber) {
            return false;
        }
        if (this.networkType != ((RatEntity) o).networkType) {
            return false;
        }
        if (this.networkTypeDetail != ((RatEntity) o).networkTypeDetail) {
            return false;
        }
        // Intrinsics.areEqual counts two nulls as equal, so an absent ssid matches another absent
        // ssid.
        if (!Intrinsics.areEqual(this.ssid, ((RatEntity) o).ssid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gsmLac, ((RatEntity) o).gsmLac)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cdmaNetworkId, ((RatEntity) o).cdmaNetworkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cdmaSystemId, ((RatEntity) o).cdmaSystemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cid, ((RatEntity) o).cid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.psc, ((RatEntity) o).psc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tac, ((RatEntity) o).tac)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arfcn, ((RatEntity) o).arfcn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rsrp, ((RatEntity) o).rsrp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rsrq, ((RatEntity) o).rsrq)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sinr, ((RatEntity) o).sinr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rssi, ((RatEntity) o).rssi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rssnr, ((RatEntity) o).rssnr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cqi, ((RatEntity) o).cqi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tadv, ((RatEntity) o).tadv)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bands, ((RatEntity) o).bands)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bandWidth, ((RatEntity) o).bandWidth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rsrpCsi, ((RatEntity) o).rsrpCsi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rsrqCsi, ((RatEntity) o).rsrqCsi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sinrCsi, ((RatEntity) o).sinrCsi)) {
            return false;
        }
        return true;
    }

    /**
     * Folds fields in the same order equals uses, multiplying by 31 at each step; uuid, timing and
     * networkType are hashed without a null guard because the constructor rejects null for them,
     * while the nullable fields add 0 when null.
     */
    @Override
    public int hashCode() {
        // Long.hashCode XORs the two 32-bit halves: a recordId of 5 yields 5, and one of
        // 4294967296, which is 1 << 32, yields 1.
        int result = Long.hashCode(this.recordId);
        result = result * 31 + this.uuid.hashCode();
        result = result * 31 + Integer.hashCode(this.rowId);
        result = result * 31 + Long.hashCode(this.date);
        result = result * 31 + Integer.hashCode(this.requiredFrom);
        // Uses TransferEvent's own hashCode; since equals requires the same timing instance, equal
        // entities always feed it the same object.
        result = result * 31 + this.timing.hashCode();
        result = result * 31 + Integer.hashCode(this.cellNumber);
        result = result * 31 + this.networkType.hashCode();
        result = result * 31 + Integer.hashCode(this.networkTypeDetail);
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

    /**
     * Prints recordId under the label id, so log lines show id= rather than recordId=; null fields
     * print as the word null.
     */
    @Override
    public String toString() {
        return "RatEntity(id=" + this.recordId + ", uuid=" + this.uuid + ", rowId=" + this.rowId + ", date=" + this.date + ", requiredFrom=" + this.requiredFrom + ", timing=" + this.timing + ", cellNumber=" + this.cellNumber + ", networkType=" + this.networkType + ", networkTypeDetail=" + this.networkTypeDetail + ", ssid=" + this.ssid + ", gsmLac=" + this.gsmLac + ", cdmaNetworkId=" + this.cdmaNetworkId + ", cdmaSystemId=" + this.cdmaSystemId + ", cid=" + this.cid + ", psc=" + this.psc + ", tac=" + this.tac + ", arfcn=" + this.arfcn + ", rsrp=" + this.rsrp + ", rsrq=" + this.rsrq + ", sinr=" + this.sinr + ", rssi=" + this.rssi + ", rssnr=" + this.rssnr + ", cqi=" + this.cqi + ", tadv=" + this.tadv + ", bands=" + this.bands + ", bandWidth=" + this.bandWidth + ", rsrpCsi=" + this.rsrpCsi + ", rsrqCsi=" + this.rsrqCsi + ", sinrCsi=" + this.sinrCsi + ")";
    }
}
