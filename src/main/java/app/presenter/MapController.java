/*
 * Reads camera target, zoom, previous zoom and tracking state, moves the camera, sets zoom,
 * toggles my-location and clears markers; fetchDistance may complete empty.
 * ViewModelProviderFactory supplies RankingRepoImpl2.
 */
package app.presenter;

import com.google.android.gms.maps.model.LatLng;

public interface MapController {

    LatLng getCameraTarget();

    float getZoom();

    float getLastZoom();

    boolean isTracking();

    io.reactivex.Maybe<Integer> fetchDistance(LatLng latLng);

    void moveCamera(LatLng latLng);

    void setZoom(float zoom);

    void setMyLocationEnabled(boolean z);

    void clearMarkers();
}
