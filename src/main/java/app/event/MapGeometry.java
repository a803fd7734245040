/*
 * Provides numeric checks for map camera state. Two positions count as the same when a scalar (a
 * float zoom-like value, or an int) and both coordinates each differ by less than 0.0001. Bounds
 * containment and float ceiling round out the helpers.
 */
package app.event;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.jvm.internal.Intrinsics;

public final class MapGeometry {
    public static final MapGeometry INSTANCE = new MapGeometry();

    private MapGeometry() {
    }

    public final boolean isSamePosition(LatLng previousLatLng, float previous, LatLng currentLatLng, float current) {
        Intrinsics.checkNotNullParameter(previousLatLng, "previousLatLng");
        Intrinsics.checkNotNullParameter(currentLatLng, "currentLatLng");
        // Each test is strict less-than. For example, latitudes 35.00001 and 35.00009 differ by
        // 0.00008 and match, while 35.0 and 35.0001 do not.
        return Math.abs(previous - current) < 0.0001 &&
                Math.abs(previousLatLng.latitude - currentLatLng.latitude) < 0.0001 &&
                Math.abs(previousLatLng.longitude - currentLatLng.longitude) < 0.0001;
    }

    public final boolean isSameIntPosition(LatLng previousLatLng, int previous, LatLng currentLatLng, int current) {
        Intrinsics.checkNotNullParameter(previousLatLng, "previousLatLng");
        Intrinsics.checkNotNullParameter(currentLatLng, "currentLatLng");
        // For ints, a difference below 0.0001 holds only when the two values are equal.
        return Math.abs(previous - current) < 0.0001 &&
                Math.abs(previousLatLng.latitude - currentLatLng.latitude) < 0.0001 &&
                Math.abs(previousLatLng.longitude - currentLatLng.longitude) < 0.0001;
    }

    public final boolean isWithin(LatLngBounds current, LatLngBounds bounds) {
        Intrinsics.checkNotNullParameter(current, "current");
        // A null bounds gives false. Checking just the northeast and southwest corners decides
        // whether the whole bounds lies inside current.
        return bounds != null && current.contains(bounds.northeast) && current.contains(bounds.southwest);
    }

    public final int ceilInt(float value) {
        // Rounds toward positive infinity before truncating: 2.1 gives 3, -2.1 gives -2.
        return (int)Math.ceil(value);
    }
}
