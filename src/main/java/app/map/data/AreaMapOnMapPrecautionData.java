/*
 * Holds a precaution's display name and link URL as a non-null pair, with a shared empty instance.
 * Equality and hashing use both fields, name first.
 */
package app.map.data;

public final class AreaMapOnMapPrecautionData {

    public static final Companion Companion = new Companion(null);
    /**
     * Shared by getEmpty and by AreaMapOnMapData's own empty value, so every empty precaution
     * refers to this one object.
     */
    private static final AreaMapOnMapPrecautionData EMPTY = new AreaMapOnMapPrecautionData("", "");
    private final String name;
    private final String url;

    /**
     * A null for either argument throws before any field is set, so a constructed object never
     * holds null.
     */
    public AreaMapOnMapPrecautionData(String name, String url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
    }

    public static final AreaMapOnMapPrecautionData getEmpty() {
        return EMPTY;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        // Computed as name.hashCode() * 31 + url.hashCode(), which matches the two-field
        // comparison in equals.
        return (this.name.hashCode() * 31) + this.url.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AreaMapOnMapPrecautionData)) {
            return false;
        }
        AreaMapOnMapPrecautionData areaMapOnMapPrecautionData = (AreaMapOnMapPrecautionData) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, areaMapOnMapPrecautionData.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, areaMapOnMapPrecautionData.url)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AreaMapOnMapPrecautionData(name=" + this.name + ", url=" + this.url + ")";
    }

    /**
     * Holder whose getEmpty forwards to the static getEmpty, so both paths return the same
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final AreaMapOnMapPrecautionData getEmpty() {
            return AreaMapOnMapPrecautionData.getEmpty();
        }
    }
}
