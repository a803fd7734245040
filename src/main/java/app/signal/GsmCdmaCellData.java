/*
 * Mutable holder for the GSM lac, cid and psc values and the CDMA network and system ids, any of
 * which may be null. Setters change fields after construction, and equals and hashCode read all
 * five current values, so an instance mutated while stored in a hash-based collection can no
 * longer be found under its old hash. Companion.empty() and the no-argument constructor both give
 * an all-null instance.
 */
package app.signal;

public final class GsmCdmaCellData {
    public static final Companion Companion = new Companion();
    private Integer gsmLac;
    private Integer gsmCid;
    private Integer gsmPsc;
    private Integer cdmaNetworkId;
    private Integer cdmaSystemId;

    public GsmCdmaCellData() {
        this(null, null, null, null, null);
    }

    public GsmCdmaCellData(Integer gsmLac, Integer gsmCid, Integer gsmPsc, Integer cdmaNetworkId,
            Integer cdmaSystemId) {
        this.gsmLac = gsmLac;
        this.gsmCid = gsmCid;
        this.gsmPsc = gsmPsc;
        this.cdmaNetworkId = cdmaNetworkId;
        this.cdmaSystemId = cdmaSystemId;
    }

    public final Integer getCdmaNetworkId() {
        return cdmaNetworkId;
    }

    public final Integer getCdmaSystemId() {
        return cdmaSystemId;
    }

    public final Integer getGsmCid() {
        return gsmCid;
    }

    public final Integer getGsmLac() {
        return gsmLac;
    }

    public final Integer getGsmPsc() {
        return gsmPsc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GsmCdmaCellData)) {
            return false;
        }
        GsmCdmaCellData other = (GsmCdmaCellData) o;
        // Objects.equals treats two nulls as equal, so two empty instances compare equal.
        return java.util.Objects.equals(gsmLac, other.gsmLac)
                && java.util.Objects.equals(gsmCid, other.gsmCid)
                && java.util.Objects.equals(gsmPsc, other.gsmPsc)
                && java.util.Objects.equals(cdmaNetworkId, other.cdmaNetworkId)
                && java.util.Objects.equals(cdmaSystemId, other.cdmaSystemId);
    }

    public final void setCdmaNetworkId(Integer cdmaNetworkId) {
        this.cdmaNetworkId = cdmaNetworkId;
    }

    public final void setCdmaSystemId(Integer cdmaSystemId) {
        this.cdmaSystemId = cdmaSystemId;
    }

    public final void setGsmCid(Integer gsmCid) {
        this.gsmCid = gsmCid;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, matching how equals handles nulls.
        int result = gsmLac == null ? 0 : gsmLac.hashCode();
        result = result * 31 + (gsmCid == null ? 0 : gsmCid.hashCode());
        result = result * 31 + (gsmPsc == null ? 0 : gsmPsc.hashCode());
        result = result * 31 + (cdmaNetworkId == null ? 0 : cdmaNetworkId.hashCode());
        return result * 31 + (cdmaSystemId == null ? 0 : cdmaSystemId.hashCode());
    }

    public final void setGsmLac(Integer gsmLac) {
        this.gsmLac = gsmLac;
    }

    public final void setGsmPsc(Integer gsmPsc) {
        this.gsmPsc = gsmPsc;
    }

    @Override
    public String toString() {
        // Logs show this type under the name GsmCdmaCellBaseData.
        return "GsmCdmaCellBaseData(gsmLac=" + gsmLac + ", gsmCid=" + gsmCid + ", gsmPsc=" + gsmPsc
                + ", cdmaNetworkId=" + cdmaNetworkId + ", cdmaSystemId=" + cdmaSystemId + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final GsmCdmaCellData empty() {
            // Returns a new instance on each call, so callers may mutate the result without
            // affecting other holders.
            return new GsmCdmaCellData(null, null, null, null, null);
        }
    }
}
