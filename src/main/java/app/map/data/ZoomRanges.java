/*
 * Singleton exposing one shared zoom range from 1 to 5 with both ends included, so it holds five
 * levels: 1, 2, 3, 4 and 5.
 */
package app.map.data;

public final class ZoomRanges {
    public static final ZoomRanges INSTANCE = new ZoomRanges();

    private static final kotlin.ranges.IntRange zoomRange;

    static {
        kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(1, 5);
        zoomRange = range;
    }

    private ZoomRanges() {
    }

    public final kotlin.ranges.IntRange getZoomRange() {
        return zoomRange;
    }
}
