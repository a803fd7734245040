package app.map.data;

public final class ZoomRanges {
    public static final ZoomRanges INSTANCE = new ZoomRanges();

    /**
     * Built once in the static block; getZoomRange always returns this same object.
     */
    private static final sc.c_2 zoomRange;

    static {
        sc.c_2 range = new sc.c_2(1, 5);
        zoomRange = range;
    }

    private ZoomRanges() {
    }

    public final sc.c_2 getZoomRange() {
        return zoomRange;
    }
}
