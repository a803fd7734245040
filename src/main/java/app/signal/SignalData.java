/*
 * Defines an abstract base and nested variants, each holding a fixed group of nullable Integer
 * measurements: one with no fields as a shared singleton, one with a single rssi, one with five
 * fields, one with six SS and CSI fields, and one with the five plus rssiLegacy. Null in any field
 * means no value. The no-argument constructors route through mask constructors whose bits null
 * each field, and the valued variants compare field by field and hash with the usual
 * multiply-by-31 fold.
 */
package app.signal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SignalData {
    /**
     * Private, so the nested variants reach it through super(); the public marker constructor
     * below delegates to it.
     */
    private SignalData() {
    }

    public SignalData(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Variant with no fields, used through its EMPTY instance because the constructor is private.
     */
    public static final class SsDataEmpty extends SignalData {
        /**
         * Single shared instance; equals is not overridden, so comparisons fall back to identity
         * with this instance.
         */
        public static final app.signal.SignalData.SsDataEmpty EMPTY;

        private SsDataEmpty() {
            super();
        }

        @Override
        public String toString() {
            return "SsDataEmpty()";
        }

        static {
            // Built in the static initializer, so EMPTY exists before any code can read it.
            EMPTY = new SsDataEmpty();
        }
    }

    public static final class SsDataLteOrLegacy extends SignalData {
        /**
         * Fields are private and assigned only in the constructor, so a reading never changes
         * after creation.
         */
        private Integer rsrp;
        private Integer rsrq;
        private Integer rssi;
        private Integer rssnr;
        private Integer cqi;
        private Integer rssiLegacy;

        public SsDataLteOrLegacy() {
            // Goes to the eight-argument mask constructor with mask 63, binary 111111, which sets
            // all six field bits, so every field starts null.
            this(null, null, null, null, null, null, 63, null);
        }

        /**
         * Stores each argument as given, null included; callers wanting all-null defaults use the
         * no-argument or mask constructor.
         */
        public SsDataLteOrLegacy(Integer rsrp, Integer rsrq, Integer rssi, Integer rssnr, Integer cqi, Integer rssiLegacy) {
            super();
            this.rsrp = rsrp;
            this.rsrq = rsrq;
            this.rssi = rssi;
            this.rssnr = rssnr;
            this.cqi = cqi;
            this.rssiLegacy = rssiLegacy;
        }

        // Replaces each argument whose bit is set in the mask with null.
        public SsDataLteOrLegacy(Integer rsrp, Integer rsrq, Integer rssi, Integer rssnr, Integer cqi, Integer rssiLegacy, int mask, DefaultConstructorMarker marker) {
            // Bits follow parameter order: 1 rsrp, 2 rsrq, 4 rssi, 8 rssnr, 16 cqi, 32 rssiLegacy;
            // for example mask 20 (16 + 4) nulls cqi and rssi and keeps the rest.
            this((mask & 1) != 0 ? null : rsrp,
                    (mask & 2) != 0 ? null : rsrq,
                    (mask & 4) != 0 ? null : rssi,
                    (mask & 8) != 0 ? null : rssnr,
                    (mask & 16) != 0 ? null : cqi,
                    (mask & 32) != 0 ? null : rssiLegacy);
        }

        public final Integer getCqi() {
            return this.cqi;
        }

        public final Integer getRsrp() {
            return this.rsrp;
        }

        public final Integer getRsrq() {
            return this.rsrq;
        }

        public final Integer getRssi() {
            return this.rssi;
        }

        public final Integer getRssiLegacy() {
            return this.rssiLegacy;
        }

        public final Integer getRssnr() {
            return this.rssnr;
        }

        public boolean equals(Object other) {
            // Compares all six fields in order with null-aware equality, stopping at the first
            // difference; another variant, even holding the same values, is never equal.
            if (this == other) {
                return true;
            } else if (!(other instanceof app.signal.SignalData.SsDataLteOrLegacy)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.rsrp, ((app.signal.SignalData.SsDataLteOrLegacy)other).rsrp)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.rsrq, ((app.signal.SignalData.SsDataLteOrLegacy)other).rsrq)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.rssi, ((app.signal.SignalData.SsDataLteOrLegacy)other).rssi)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.rssnr, ((app.signal.SignalData.SsDataLteOrLegacy)other).rssnr)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.cqi, ((app.signal.SignalData.SsDataLteOrLegacy)other).cqi)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.rssiLegacy, ((app.signal.SignalData.SsDataLteOrLegacy)other).rssiLegacy);
                }
            }
        }

        public int hashCode() {
            int rsrpHash = this.rsrp == null ? 0 : this.rsrp.hashCode();
            int rsrqHash = this.rsrq == null ? 0 : this.rsrq.hashCode();
            int rssiHash = this.rssi == null ? 0 : this.rssi.hashCode();
            int rssnrHash = this.rssnr == null ? 0 : this.rssnr.hashCode();
            int cqiHash = this.cqi == null ? 0 : this.cqi.hashCode();
            int rssiLegacyHash = this.rssiLegacy == null ? 0 : this.rssiLegacy.hashCode();
            // The nested expression equals ((((rsrp*31 + rsrq)*31 + rssi)*31 + rssnr)*31 + cqi)*31
            // + rssiLegacy with int overflow wrapping; for example rsrp 1 with every other field
            // null gives 31^5 = 28629151, and an all-null reading hashes to 0.
            return (cqiHash + (rssnrHash + (rssiHash + (rsrqHash + rsrpHash * 31) * 31) * 31) * 31) * 31 + rssiLegacyHash;
        }

        public String toString() {
            return "SsDataLteOrLegacy(rsrp=" + this.rsrp + ", rsrq=" + this.rsrq + ", rssi=" + this.rssi + ", rssnr=" + this.rssnr + ", cqi=" + this.cqi + ", rssiLegacy=" + this.rssiLegacy + ")";
        }
    }

    public static final class SsDataLegacy extends SignalData {
        private Integer rssi;

        public SsDataLegacy() {
            // Mask 1 sets the only field bit, so the no-argument form yields a null rssi.
            this((Integer)null, 1, (DefaultConstructorMarker)null);
        }

        /**
         * Accepts null, which equals and hashCode both handle.
         */
        public SsDataLegacy(Integer rssi) {
            super();
            this.rssi = rssi;
        }

        // Replaces the argument with null when its bit is set in the mask.
        public SsDataLegacy(Integer rssi, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : rssi);
        }

        public final Integer getRssi() {
            return this.rssi;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof app.signal.SignalData.SsDataLegacy)) {
                return false;
            } else {
                // Equal only to another SsDataLegacy whose rssi matches, two nulls counting as
                // equal.
                return Intrinsics.areEqual(this.rssi, ((app.signal.SignalData.SsDataLegacy)other).rssi);
            }
        }

        public int hashCode() {
            Integer rssi = this.rssi;
            // A null rssi hashes to 0, as does an rssi of 0, though equals still tells them apart.
            return rssi == null ? 0 : rssi.hashCode();
        }

        public String toString() {
            return "SsDataLegacy(rssi=" + this.rssi + ")";
        }
    }

    public static final class SsDataLte extends SignalData {
        /**
         * Same fields as the combined variant, without rssiLegacy.
         */
        private Integer rsrp;
        private Integer rsrq;
        private Integer rssi;
        private Integer rssnr;
        private Integer cqi;

        public SsDataLte() {
            // Mask 31, binary 11111, covers all five field bits, so every field starts null.
            this((Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, 31, (DefaultConstructorMarker)null);
        }

        /**
         * Stores each argument as given, null included.
         */
        public SsDataLte(Integer rsrp, Integer rsrq, Integer rssi, Integer rssnr, Integer cqi) {
            super();
            this.rsrp = rsrp;
            this.rsrq = rsrq;
            this.rssi = rssi;
            this.rssnr = rssnr;
            this.cqi = cqi;
        }

        // Replaces each argument whose bit is set in the mask with null.
        public SsDataLte(Integer rsrp, Integer rsrq, Integer rssi, Integer rssnr, Integer cqi, int mask, DefaultConstructorMarker marker) {
            // Bits follow parameter order: 1 rsrp, 2 rsrq, 4 rssi, 8 rssnr, 16 cqi; a mask of 3
            // would null rsrp and rsrq only.
            this((mask & 1) != 0 ? null : rsrp,
                    (mask & 2) != 0 ? null : rsrq,
                    (mask & 4) != 0 ? null : rssi,
                    (mask & 8) != 0 ? null : rssnr,
                    (mask & 16) != 0 ? null : cqi);
        }

        public final Integer getCqi() {
            return this.cqi;
        }

        public final Integer getRsrp() {
            return this.rsrp;
        }

        public final Integer getRsrq() {
            return this.rsrq;
        }

        public final Integer getRssi() {
            return this.rssi;
        }

        public final Integer getRssnr() {
            return this.rssnr;
        }

        public boolean equals(Object other) {
            // Same field-by-field rule as the combined variant, over five fields and without
            // rssiLegacy.
            if (this == other) {
                return true;
            } else if (!(other instanceof app.signal.SignalData.SsDataLte)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rsrp, ((app.signal.SignalData.SsDataLte)other).rsrp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rsrq, ((app.signal.SignalData.SsDataLte)other).rsrq)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rssi, ((app.signal.SignalData.SsDataLte)other).rssi)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rssnr, ((app.signal.SignalData.SsDataLte)other).rssnr)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cqi, ((app.signal.SignalData.SsDataLte)other).cqi);
            }
        }

        public int hashCode() {
            int rsrpHash = this.rsrp == null ? 0 : this.rsrp.hashCode();
            int rsrqHash = this.rsrq == null ? 0 : this.rsrq.hashCode();
            int rssiHash = this.rssi == null ? 0 : this.rssi.hashCode();
            int rssnrHash = this.rssnr == null ? 0 : this.rssnr.hashCode();
            int cqiHash = this.cqi == null ? 0 : this.cqi.hashCode();
            // Expands to (((rsrp*31 + rsrq)*31 + rssi)*31 + rssnr)*31 + cqi; for example rsrp 2
            // alone gives 2*31^4 = 1847042.
            return (rssnrHash + (rssiHash + (rsrqHash + rsrpHash * 31) * 31) * 31) * 31 + cqiHash;
        }

        public String toString() {
            return "SsDataLte(rsrp=" + this.rsrp + ", rsrq=" + this.rsrq + ", rssi=" + this.rssi + ", rssnr=" + this.rssnr + ", cqi=" + this.cqi + ")";
        }
    }

    public static final class SsDataNr extends SignalData {
        /**
         * Three SS measures followed by three CSI measures; the constructors, equals, hashCode and
         * toString all use this order.
         */
        private Integer ssRsrp;
        private Integer ssRsrq;
        private Integer ssSinr;
        private Integer csiRsrp;
        private Integer csiRsrq;
        private Integer csiSinr;

        public SsDataNr() {
            // Mask 63 covers all six field bits, so every SS and CSI field starts null.
            this((Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, 63, (DefaultConstructorMarker)null);
        }

        /**
         * Stores each argument as given, null included.
         */
        public SsDataNr(Integer ssRsrp, Integer ssRsrq, Integer ssSinr, Integer csiRsrp, Integer csiRsrq, Integer csiSinr) {
            super();
            this.ssRsrp = ssRsrp;
            this.ssRsrq = ssRsrq;
            this.ssSinr = ssSinr;
            this.csiRsrp = csiRsrp;
            this.csiRsrq = csiRsrq;
            this.csiSinr = csiSinr;
        }

        // Replaces each argument whose bit is set in the mask with null.
        public SsDataNr(Integer ssRsrp, Integer ssRsrq, Integer ssSinr, Integer csiRsrp, Integer csiRsrq, Integer csiSinr, int mask, DefaultConstructorMarker marker) {
            // Bits follow parameter order: 1 ssRsrp, 2 ssRsrq, 4 ssSinr, 8 csiRsrp, 16 csiRsrq, 32
            // csiSinr; mask 56 (32 + 16 + 8) nulls the three CSI values and keeps the SS ones.
            this((mask & 1) != 0 ? null : ssRsrp,
                    (mask & 2) != 0 ? null : ssRsrq,
                    (mask & 4) != 0 ? null : ssSinr,
                    (mask & 8) != 0 ? null : csiRsrp,
                    (mask & 16) != 0 ? null : csiRsrq,
                    (mask & 32) != 0 ? null : csiSinr);
        }

        public final Integer getCsiRsrp() {
            return this.csiRsrp;
        }

        public final Integer getCsiRsrq() {
            return this.csiRsrq;
        }

        public final Integer getCsiSinr() {
            return this.csiSinr;
        }

        public final Integer getSsRsrp() {
            return this.ssRsrp;
        }

        public final Integer getSsRsrq() {
            return this.ssRsrq;
        }

        public final Integer getSsSinr() {
            return this.ssSinr;
        }

        public boolean equals(Object other) {
            // Compares the three SS fields and then the three CSI fields with null-aware equality;
            // any difference, or another variant, returns false.
            if (this == other) {
                return true;
            } else if (!(other instanceof app.signal.SignalData.SsDataNr)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ssRsrp, ((app.signal.SignalData.SsDataNr)other).ssRsrp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ssRsrq, ((app.signal.SignalData.SsDataNr)other).ssRsrq)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ssSinr, ((app.signal.SignalData.SsDataNr)other).ssSinr)) {
                return false;
            } else if (!Intrinsics.areEqual(this.csiRsrp, ((app.signal.SignalData.SsDataNr)other).csiRsrp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.csiRsrq, ((app.signal.SignalData.SsDataNr)other).csiRsrq)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.csiSinr, ((app.signal.SignalData.SsDataNr)other).csiSinr);
            }
        }

        public int hashCode() {
            int ssRsrpHash = this.ssRsrp == null ? 0 : this.ssRsrp.hashCode();
            int ssRsrqHash = this.ssRsrq == null ? 0 : this.ssRsrq.hashCode();
            int ssSinrHash = this.ssSinr == null ? 0 : this.ssSinr.hashCode();
            int csiRsrpHash = this.csiRsrp == null ? 0 : this.csiRsrp.hashCode();
            int csiRsrqHash = this.csiRsrq == null ? 0 : this.csiRsrq.hashCode();
            int csiSinrHash = this.csiSinr == null ? 0 : this.csiSinr.hashCode();
            // Expands to the same 31-based fold over ssRsrp, ssRsrq, ssSinr, csiRsrp, csiRsrq and
            // csiSinr in that order, nulls contributing 0; csiSinr 5 alone gives 5.
            return (csiRsrqHash + (csiRsrpHash + (ssSinrHash + (ssRsrqHash + ssRsrpHash * 31) * 31) * 31) * 31) * 31 + csiSinrHash;
        }

        public String toString() {
            return "SsDataNr(ssRsrp=" + this.ssRsrp + ", ssRsrq=" + this.ssRsrq + ", ssSinr=" + this.ssSinr + ", csiRsrp=" + this.csiRsrp + ", csiRsrq=" + this.csiRsrq + ", csiSinr=" + this.csiSinr + ")";
        }
    }
}
