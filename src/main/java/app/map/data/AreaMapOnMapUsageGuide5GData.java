/*
 * Wraps the list of legend entries for supported 5G coverage, with a shared empty value that holds
 * an empty list. Its hash, equality and text all come directly from that one list.
 */
package app.map.data;

import java.util.List;

public final class AreaMapOnMapUsageGuide5GData {

    public static final Companion Companion = new Companion(null);
    /**
     * Uses Kotlin's shared empty list, so this value equals any instance built with some other
     * empty list.
     */
    private static final AreaMapOnMapUsageGuide5GData EMPTY = new AreaMapOnMapUsageGuide5GData(kotlin.collections.CollectionsKt.emptyList());
    private final List<AreaMapOnMapUsageGuideContentsData> supported;

    /**
     * The list is kept by reference. List equality depends on order, so the same entries in a
     * different order make a different value.
     */
    public AreaMapOnMapUsageGuide5GData(List<AreaMapOnMapUsageGuideContentsData> supported) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supported, "supported");
        this.supported = supported;
    }

    public static final AreaMapOnMapUsageGuide5GData getEmpty() {
        return EMPTY;
    }

    public final List<AreaMapOnMapUsageGuideContentsData> getSupported() {
        return this.supported;
    }

    @Override
    public int hashCode() {
        // Delegates entirely to the list, so an empty list hashes to 1, as the List contract
        // defines.
        return this.supported.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AreaMapOnMapUsageGuide5GData)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.supported, ((AreaMapOnMapUsageGuide5GData) other).supported)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AreaMapOnMapUsageGuide5GData(supported=" + this.supported + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final AreaMapOnMapUsageGuide5GData getEmpty() {
            return AreaMapOnMapUsageGuide5GData.getEmpty();
        }
    }
}
