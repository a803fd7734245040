/*
 * Holds the LTE legend: an icon name plus separate lists of unsupported and supported entries,
 * with a shared empty value. The constructor takes unsupported before supported, though the fields
 * are declared the other way round. equals, hashCode and toString follow the constructor order.
 */
package app.map.data;

import java.util.List;

public final class AreaMapOnMapUsageGuideLteData {

    public static final Companion Companion = new Companion(null);
    /**
     * Arguments run icon name, unsupported, supported. Both lists here are Kotlin's shared empty
     * list.
     */
    private static final AreaMapOnMapUsageGuideLteData EMPTY = new AreaMapOnMapUsageGuideLteData("", kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    private final String iconName;
    private final List<AreaMapOnMapUsageGuideContentsData> supported;
    private final List<AreaMapOnMapUsageGuideContentsData> unsupported;

    /**
     * Mind the argument order: the second list is unsupported and the third supported, so swapping
     * them at a call site still compiles. The null check on iconName reports the parameter as
     * "iconName256qam", the same label toString prints.
     */
    public AreaMapOnMapUsageGuideLteData(String iconName, List<AreaMapOnMapUsageGuideContentsData> unsupported, List<AreaMapOnMapUsageGuideContentsData> supported) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iconName, "iconName256qam");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unsupported, "unsupported");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supported, "supported");
        this.iconName = iconName;
        this.unsupported = unsupported;
        this.supported = supported;
    }

    public static final AreaMapOnMapUsageGuideLteData getEmpty() {
        return EMPTY;
    }

    public final String getIconName() {
        return this.iconName;
    }

    public final List<AreaMapOnMapUsageGuideContentsData> getSupported() {
        return this.supported;
    }

    public final List<AreaMapOnMapUsageGuideContentsData> getUnsupported() {
        return this.unsupported;
    }

    @Override
    public int hashCode() {
        // Folds iconName, then unsupported, then supported with multiplier 31. Equal content
        // placed in swapped lists therefore gives a different hash.
        return (((this.iconName.hashCode() * 31) + this.unsupported.hashCode()) * 31) + this.supported.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AreaMapOnMapUsageGuideLteData)) {
            return false;
        }
        AreaMapOnMapUsageGuideLteData areaMapOnMapUsageGuideLteData = (AreaMapOnMapUsageGuideLteData) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iconName, areaMapOnMapUsageGuideLteData.iconName)) {
            return false;
        }
        // Both lists are compared element by element, in order.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.unsupported, areaMapOnMapUsageGuideLteData.unsupported)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.supported, areaMapOnMapUsageGuideLteData.supported)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AreaMapOnMapUsageGuideLteData(iconName256qam=" + this.iconName + ", unsupported=" + this.unsupported + ", supported=" + this.supported + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final AreaMapOnMapUsageGuideLteData getEmpty() {
            return AreaMapOnMapUsageGuideLteData.getEmpty();
        }
    }
}
