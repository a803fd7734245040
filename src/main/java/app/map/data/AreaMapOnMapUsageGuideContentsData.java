/*
 * Holds one legend row: a display name, two short labels, two color strings and a float width.
 * width is the only field that can change after construction, and equals and hashCode cover all
 * six fields.
 */
package app.map.data;

/**
 * One legend entry. shortName, shortNameExtra and colorLetter have no getters; only equals,
 * hashCode and toString read them.
 */
public final class AreaMapOnMapUsageGuideContentsData {

    private final String colorArea;
    private final String colorLetter;
    private final String name;
    private final String shortName;
    private final String shortNameExtra;
    /**
     * Can be changed through setWidth. Because width feeds hashCode, changing it on an object
     * already used as a key in a hash-based set or map leaves it filed under the old hash.
     */
    private float width;

    /**
     * All five strings must be non-null. width is a primitive and needs no check.
     */
    public AreaMapOnMapUsageGuideContentsData(String name, String shortName, String shortNameExtra, String colorLetter, String colorArea, float width) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shortName, "shortName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shortNameExtra, "shortNameExtra");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorLetter, "colorLetter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorArea, "colorArea");

        //0 name
        this.name = name;

        //1 shortName
        this.shortName = shortName;

        //2 shortNameExtra
        this.shortNameExtra = shortNameExtra;

        //3 colorLetter
        this.colorLetter = colorLetter;

        //4 colorArea
        this.colorArea = colorArea;

        //5 width
        this.width = width;
    }

    public final String getColorArea() {
        return this.colorArea;
    }

    public final String getName() {
        return this.name;
    }

    public final float getWidth() {
        return this.width;
    }

    /**
     * Replaces the width in place. Every holder of this object sees the new value, and its
     * equality with other entries can change.
     */
    public final void setWidth(float width) {
        this.width = width;
    }

    @Override
    public int hashCode() {
        // Folds fields in the order name, shortName, shortNameExtra, colorLetter, colorArea,
        // width. Float.hashCode uses the float's bit pattern, which agrees with the Float.compare
        // test in equals.
        return (((((((((this.name.hashCode() * 31) + this.shortName.hashCode()) * 31) + this.shortNameExtra.hashCode()) * 31) + this.colorLetter.hashCode()) * 31) + this.colorArea.hashCode()) * 31) + Float.hashCode(this.width);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AreaMapOnMapUsageGuideContentsData)) {
            return false;
        }
        AreaMapOnMapUsageGuideContentsData areaMapOnMapUsageGuideContentsData = (AreaMapOnMapUsageGuideContentsData) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, areaMapOnMapUsageGuideContentsData.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.shortName, areaMapOnMapUsageGuideContentsData.shortName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.shortNameExtra, areaMapOnMapUsageGuideContentsData.shortNameExtra)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.colorLetter, areaMapOnMapUsageGuideContentsData.colorLetter)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.colorArea, areaMapOnMapUsageGuideContentsData.colorArea)) {
            return false;
        }
        // Float.compare is used instead of != here. With it, NaN equals NaN, while widths 0.0f and
        // -0.0f make two otherwise equal entries unequal.
        if (Float.compare(this.width, areaMapOnMapUsageGuideContentsData.width) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AreaMapOnMapUsageGuideContentsData(name=" + this.name + ", shortName=" + this.shortName + ", shortNameExtra=" + this.shortNameExtra + ", colorLetter=" + this.colorLetter + ", colorArea=" + this.colorArea + ", width=" + this.width + ")";
    }
}
