/*
 * Declares the spot-layer operations a caller can invoke; onUpdate alone is asynchronous,
 * returning an RxJava Single of fetch state, and the others return nothing.
 */
package app.map.layer;

import android.util.Size;

import app.map.data.AverageViewData;
import app.map.data.MapEvent;
import app.speed.average.FetchState;

import io.reactivex.Single;

public interface SpotLayerListener {
    void clearSpots();

    void selectSpot(String uuid);

    Single<FetchState> onUpdate(String uuid, MapEvent mapEvent);

    void setFilter(AverageViewData averageViewData);

    void setMapSize(Size size);

    void showEmpty();

    void hideLoading();

    void showSpotCount(boolean enabled, Integer count);
}
