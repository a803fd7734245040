package app.dao;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where the map starts before any position is known: Tokyo Station.
 */
public final class DefaultLocation {
    public static final DefaultLocation INSTANCE = new DefaultLocation();

    private static final LatLng LAT_LNG = new LatLng(35.681236, 139.767125);

    private DefaultLocation() {
    }

    public final LatLng getLatLng() {
        return LAT_LNG;
    }
}
