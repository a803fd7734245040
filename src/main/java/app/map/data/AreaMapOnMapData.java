/*
 * Bundles everything one on-map area legend shows: a DisplayState, caption strings, a precaution
 * link and the 5G and LTE usage guides. Each part class offers its own shared empty instance, and
 * EMPTY here is built from those with the SERVICE_STOPPED state and an empty caption list.
 * Instances act as values: equals and hashCode cover all five fields in the same order, and
 * toString prints them all.
 */
package app.map.data;

import java.util.List;

import app.areainfo.convert.EntityMapper.DisplayState;

public final class AreaMapOnMapData {

    public static final Companion Companion = new Companion(null);
    /**
     * Built once when the class loads; it asks the other part classes for their empty instances,
     * so loading this class also loads them. Every caller of getEmpty gets this same object.
     */
    private static final AreaMapOnMapData EMPTY = new AreaMapOnMapData(DisplayState.SERVICE_STOPPED, kotlin.collections.CollectionsKt.emptyList(), AreaMapOnMapPrecautionData.Companion.getEmpty(), AreaMapOnMapUsageGuide5GData.Companion.getEmpty(), AreaMapOnMapUsageGuideLteData.Companion.getEmpty());
    private final List<String> captions;
    private final AreaMapOnMapPrecautionData precaution;
    /**
     * Not final, yet nothing in this class writes it after the constructor.
     */
    private DisplayState status;
    private final AreaMapOnMapUsageGuide5GData usageGuide5G;
    private final AreaMapOnMapUsageGuideLteData usageGuideLte;

    /**
     * A null for any argument throws an exception naming that parameter. The captions list is
     * stored by reference, not copied, so later changes to the caller's list show up here and in
     * equals and hashCode.
     */
    public AreaMapOnMapData(DisplayState status, List<String> captions, AreaMapOnMapPrecautionData precaution, AreaMapOnMapUsageGuide5GData usageGuide5G, AreaMapOnMapUsageGuideLteData usageGuideLte) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(captions, "captions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(precaution, "precaution");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usageGuide5G, "usageGuide5G");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usageGuideLte, "usageGuideLte");

        //0 status
        this.status = status;

        //1 captions
        this.captions = captions;

        //2 precaution
        this.precaution = precaution;

        //3 usageGuide5G
        this.usageGuide5G = usageGuide5G;

        //4 usageGuideLte
        this.usageGuideLte = usageGuideLte;
    }

    public static final AreaMapOnMapData getEmpty() {
        return EMPTY;
    }

    public final List<String> getCaptions() {
        return this.captions;
    }

    public final AreaMapOnMapPrecautionData getPrecaution() {
        return this.precaution;
    }

    public final DisplayState getStatus() {
        return this.status;
    }

    public final AreaMapOnMapUsageGuide5GData getUsageGuide5G() {
        return this.usageGuide5G;
    }

    public final AreaMapOnMapUsageGuideLteData getUsageGuideLte() {
        return this.usageGuideLte;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 fold in field order: status, captions, precaution, 5G
        // guide, LTE guide. Int overflow simply wraps.
        return (((((((this.status.hashCode() * 31) + this.captions.hashCode()) * 31) + this.precaution.hashCode()) * 31) + this.usageGuide5G.hashCode()) * 31) + this.usageGuideLte.hashCode();

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AreaMapOnMapData)) {
            return false;
        }
        AreaMapOnMapData areaMapOnMapData = (AreaMapOnMapData) other;
        // status is compared by reference. The other four fields use null-aware equals, so two
        // caption lists match when they hold the same strings in the same order.
        if (this.status != areaMapOnMapData.status) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.captions, areaMapOnMapData.captions)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.precaution, areaMapOnMapData.precaution)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.usageGuide5G, areaMapOnMapData.usageGuide5G)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.usageGuideLte, areaMapOnMapData.usageGuideLte)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AreaMapOnMapData(status=" + this.status + ", captions=" + this.captions + ", precaution=" + this.precaution + ", usageGuide5G=" + this.usageGuide5G + ", usageGuideLte=" + this.usageGuideLte + ")";
    }

    /**
     * Static holder whose getEmpty returns the outer EMPTY. Its public constructor ignores the
     * marker argument, and the outer class creates the only instance by passing null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final AreaMapOnMapData getEmpty() {
            return AreaMapOnMapData.getEmpty();
        }
    }
}
