/*
 * Maps AverageKeyData keys to download/upload averages held in TransferNullableData<Double>.
 * Lookups never return null: an absent key gets a pair of nulls. isInvalid checks the two keys the
 * companion exposes, LTE and 5G. The companion also builds instances from Kotlin pairs and shares
 * an empty one.
 */
package app.map.data;

import java.util.Map;

import app.state.TransferNullableData;

public final class AverageData {

    public static final Companion Companion = new Companion(null);
    private static final AverageData EMPTY = new AverageData(kotlin.collections.MapsKt.emptyMap());
    private final Map<AverageKeyData, TransferNullableData<Double>> averages;

    public AverageData(Map<AverageKeyData, TransferNullableData<Double>> averages) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(averages, "averages");
        this.averages = averages;
    }

    public static final AverageData getEmpty() {
        return EMPTY;
    }

    /**
     * A missing key yields a new object with null download and upload on each call. That object is
     * not stored, so getAverages still lacks the key.
     */
    public final TransferNullableData<Double> getAverage(AverageKeyData key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        TransferNullableData<Double> transferNullableData = this.averages.get(key);
        return transferNullableData != null ? transferNullableData : new TransferNullableData<>(null, null);
    }

    public final Map<AverageKeyData, TransferNullableData<Double>> getAverages() {
        return this.averages;
    }

    /**
     * True unless both the LTE and the 5G averages are present with non-null,
     * non-negative download and upload values.
     */
    public final boolean isInvalid() {
        // An empty map cannot contain either key, so both lookups are skipped.
        if (this.averages.isEmpty()) {
            return true;
        }
        Map<AverageKeyData, TransferNullableData<Double>> map = this.averages;
        AverageKeyData.Companion companion = AverageKeyData.Companion;
        TransferNullableData<Double> it = map.get(companion.getLteAndroidKey());
        // unit and unit2 serve only as found markers. Each stays null when its key is absent and
        // becomes Unit.INSTANCE once that entry passes its checks.
        kotlin.Unit unit = null;
        kotlin.Unit unit2;
        if (it == null) {
            unit2 = null;
        } else {
            Double download = it.getDownload();
            boolean invalid;
            // A negative value counts the same as a null one. For example, download 12.5 with
            // upload -1.0 makes the LTE entry invalid and returns true before 5G is looked up.
            if (download == null || download.doubleValue() < 0.0d) {
                invalid = true;
            } else {
                Double upload = it.getUpload();
                invalid = upload == null || upload.doubleValue() < 0.0d;
            }
            if (invalid) {
                return true;
            }
            unit2 = kotlin.Unit.INSTANCE;
        }
        // Still null here only when the LTE key was absent.
        if (unit2 == null) {
            return true;
        }
        TransferNullableData<Double> it2 = this.averages.get(companion.getFiveGAndroidKey());
        if (it2 != null) {
            Double download2 = it2.getDownload();
            boolean invalid2;
            if (download2 == null || download2.doubleValue() < 0.0d) {
                invalid2 = true;
            } else {
                Double upload2 = it2.getUpload();
                invalid2 = upload2 == null || upload2.doubleValue() < 0.0d;
            }
            if (invalid2) {
                return true;
            }
            unit = kotlin.Unit.INSTANCE;
        }
        // Null here means the 5G key was absent. Both keys present and valid is the only path that
        // returns false.
        return unit == null;
    }

    @Override
    public int hashCode() {
        return this.averages.hashCode();
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AverageData)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.averages, ((AverageData) other).averages)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AverageData(averages=" + this.averages + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Turns the pairs into a map. With a repeated key the later pair's value wins, and passing
         * no pairs gives an empty map.
         */
        public final AverageData of(kotlin.Pair... average) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(average, "average");
            return new AverageData(kotlin.collections.MapsKt.toMap(average));
        }

        public final AverageData getEmpty() {
            return AverageData.getEmpty();
        }
    }
}
