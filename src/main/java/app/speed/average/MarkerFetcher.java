/*
 * Loads marker data once for the given map bounds and zoom change.
 */
package app.speed.average;

import app.map.data.AverageData;
import app.state.Change;

import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Single;

public interface MarkerFetcher {
    Single<AverageData> fetchMarkers(LatLngBounds latLngBounds, Change<Integer> zoom);
}
