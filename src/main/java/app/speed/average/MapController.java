/*
 * Interface to the map: reading and setting position and zoom, enabling it, fetching a marker
 * snapshot for given bounds and zoom changes, observing visibility for a position, and resetting.
 * The Single calls emit one result, while fetchVisibility returns an Observable stream.
 */
package app.speed.average;

import app.map.data.AverageViewData;

import app.state.Change;

import kotlin.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * マップとのやりとりに使う
 */
public interface MapController {
    boolean isVisible();

    float getLastZoom();

    void setPosition(LatLng latLng);

    /**
     * The snapshot depends on the zoom changes as well as on the bounds.
     */
    Single<AverageViewData> fetchMarkerSnapshot(LatLngBounds latLngBounds, Change<Integer> zoom, Change<Float> zoomFloats);

    LatLng getPosition();

    void setEnabled(boolean enabled);

    float getZoom();

    void setZoom(float zoom);

    Observable<Pair<Boolean, Integer>> fetchVisibility(LatLng latLng);

    void reset();
}
