/*
 * Captures a visible map region together with the zoom levels before and after a change, and
 * derives two before/after pairs from those zooms. One pair holds the raw floats, and the other
 * holds integers produced by MapGeometry.ceilInt. Equality, hashing and the string form depend
 * only on the bounds and the two floats. The derived pairs follow from the floats, so they cannot
 * make two otherwise-equal objects differ.
 */
package app.map.data;

import com.google.android.gms.maps.model.LatLngBounds;
import kotlin.jvm.internal.Intrinsics;
import app.state.Change;
import app.event.MapGeometry;

public final class MapBoundsZoom {
    private final LatLngBounds bounds;

    private final float  previousZoomF;
    private final float  currentZoomF;

    private final Change<Float> zoomFloats;
    private final Change<Integer> zoomInts;

    /**
     * Change is constructed as current first, then previous. The integer pair is computed from
     * values read back out of zoomFloats, so both pairs keep the same current/previous pairing.
     */
    public MapBoundsZoom(LatLngBounds bounds, float previousZoomF, float currentZoomF) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        this.bounds = bounds;

        this.previousZoomF = previousZoomF;
        this.currentZoomF = currentZoomF;
        this.zoomFloats = new Change<>(currentZoomF, previousZoomF);
        MapGeometry geometry = MapGeometry.INSTANCE;
        var previousInt = geometry.ceilInt(zoomFloats.getPrevious());
        var currentInt = geometry.ceilInt(zoomFloats.getCurrent());
        zoomInts = new Change<>(currentInt, previousInt);
    }

    public final LatLngBounds getBounds() {
        return this.bounds;
    }

    public final float getCurrentZoomF() {
        return this.currentZoomF;
    }

    public final Change<Float> getZoomFloats() {
        return this.zoomFloats;
    }

    /**
     * Despite its name, this returns the integer before/after pair held in zoomInts.
     */
    public final Change<Integer> getZoomRange() {
        return this.zoomInts;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof MapBoundsZoom)) {
            return false;
        } else {
            MapBoundsZoom other = (MapBoundsZoom)obj;
            if(!Intrinsics.areEqual(this.bounds, other.bounds)) {
                return false;
            } else if(Float.compare(this.previousZoomF,  other.previousZoomF) != 0) {
                return false;
            } else if(Float.compare(this.currentZoomF, other.currentZoomF) != 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int boundsHash = this.bounds.hashCode();
        return (boundsHash * 31 + Float.hashCode(this.previousZoomF)) * 31 + Float.hashCode(this.currentZoomF);
    }

    @Override
    public String toString() {
        return "MapBoundsZoom(bounds=" + this.bounds + ", previousZoomF=" + this.previousZoomF + ", currentZoomF=" + this.currentZoomF  + ")";
    }
}
