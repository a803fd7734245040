package app.map.layer;

import com.google.android.gms.maps.model.Marker;

import android.util.Size;

import app.map.data.AverageViewData;
import app.map.data.MapEvent;

import com.google.android.gms.maps.model.LatLng;

/**
 * Callbacks from the spot layer view. The count passed to setPanelState is a boxed Integer and may
 * be null.
 */
public interface SpotLayerCallback {
    void addMarker(String uuid, Marker marker);

    void hideTutorial();

    void clearLayers();

    void onRetryUpdate(String uuid, long id);

    void setFragmentSize(Size size);

    void setPanelState(boolean enabled, Integer count);

    void setSpotFilter(AverageViewData averageViewData);

    void onMapTapped(String uuid, LatLng latLng);

    void update(String uuid, MapEvent mapEvent);
}
