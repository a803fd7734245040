package app.map.layer;

import mapmodel.Marker;

import android.util.Size;

import app.map.data.AverageViewData;
import app.map.data.MapEvent;

import com.google.android.gms.maps.model.LatLng;

/**
 * Callbacks from the spot layer view. The count passed to setSpotCount is a boxed Integer and may
 * be null.
 */
public interface SpotLayerCallback {
    void onMarkerClick(String uuid, Marker marker);

    void clearAll();

    void hideAll();

    void onMarkerIdClick(String uuid, long id);

    void setMarkerSize(Size size);

    void setSpotCount(boolean enabled, Integer count);

    void setSpotFilter(AverageViewData averageViewData);

    void showLocation(String uuid, LatLng latLng);

    void showReason(String uuid, MapEvent mapEvent);
}
