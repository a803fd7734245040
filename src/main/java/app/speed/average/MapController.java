package app.speed.average;

import app.map.data.AverageViewData;

import app.state.Change;

import cc.m_2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.q_2;
import io.reactivex.z_2;

/**
 * マップとのやりとりに使う
 */
public interface MapController {
    boolean isVisible();

    float getTilt();

    void setPosition(LatLng latLng);

    /**
     * The snapshot depends on the zoom and tilt changes as well as on the bounds.
     */
    z_2<AverageViewData> fetchMarkerSnapshot(LatLngBounds latLngBounds, Change<Integer> zoom, Change<Float> tilt);

    LatLng getPosition();

    void setEnabled(boolean enabled);

    float getZoom();

    void setZoom(float zoom);

    q_2<m_2<Boolean, Integer>> fetchVisibility(LatLng latLng);

    /**
     * Counterpart to setEnabled and the position and zoom setters.
     */
    void reset();
}
