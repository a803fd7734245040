/*
 * Pairs a URL with an integer zoom range. Only the URL has a getter; the range is read only by
 * equals, hashCode and toString. Two objects with the same URL but different ranges are therefore
 * unequal.
 */
package app.map.data;

public final class AverageAccessData {

    private final String url;
    private final kotlin.ranges.IntRange zoomRange;

    public AverageAccessData(String url, kotlin.ranges.IntRange zoomRange) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoomRange, "zoomRange");
        this.url = url;
        this.zoomRange = zoomRange;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        // Computed as the URL's hash times 31 plus the IntRange's own hash, which depends on the
        // range's bounds.
        return (this.url.hashCode() * 31) + this.zoomRange.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AverageAccessData)) {
            return false;
        }
        AverageAccessData averageAccessData = (AverageAccessData) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, averageAccessData.url)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.zoomRange, averageAccessData.zoomRange)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AverageAccessData(url=" + this.url + ", zoomRange=" + this.zoomRange + ")";
    }
}
