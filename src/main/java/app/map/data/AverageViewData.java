/*
 * Immutable pair of TransferNullableData<Double> wrappers, one for LTE and one for 5G, with value
 * equality over both. EMPTY is a shared instance in which both wrappers are built from two null
 * arguments, reached through Companion.getEMPTY.
 */
package app.map.data;

import app.state.TransferNullableData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AverageViewData {
    public static final Companion Companion = new Companion(null);
    /**
     * EMPTY creates two separate wrapper objects, so it equals another instance only if
     * TransferNullableData's own equals matches them by value.
     */
    private static final AverageViewData EMPTY = new AverageViewData(new TransferNullableData<>(null, null), new TransferNullableData<>(null, null));

    private final TransferNullableData<Double> fiveG;
    private final TransferNullableData<Double> lte;

    /**
     * The constructor takes lte before fiveG, although the fields are declared fiveG first.
     * Passing the arguments in the wrong order would swap the two values without any error.
     */
    public AverageViewData(TransferNullableData<Double> lte, TransferNullableData<Double> fiveG) {
        Intrinsics.checkNotNullParameter(lte, "lte");
        Intrinsics.checkNotNullParameter(fiveG, "fiveG");
        this.lte = lte;
        this.fiveG = fiveG;
    }

    public final TransferNullableData<Double> getFiveG() {
        return this.fiveG;
    }

    public final TransferNullableData<Double> getLte() {
        return this.lte;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AverageViewData)) {
            return false;
        }
        AverageViewData averageViewData = (AverageViewData) other;
        // LTE is compared first and 5G second, the same order that hashCode and toString use.
        if (!Intrinsics.areEqual(this.lte, averageViewData.lte)) {
            return false;
        }
        return Intrinsics.areEqual(this.fiveG, averageViewData.fiveG);
    }

    public int hashCode() {
        return (this.lte.hashCode() * 31) + this.fiveG.hashCode();
    }

    public String toString() {
        return "AverageViewData(lte=" + this.lte + ", fiveG=" + this.fiveG + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final AverageViewData getEMPTY() {
            return AverageViewData.EMPTY;
        }
    }
}
