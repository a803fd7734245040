package app.speed.average;

import app.map.data.AreaMapOnMapData;

import io.reactivex.z_2;

/**
 * Gives the current layer snapshot and a stream of its visibility.
 */
public interface LayerRepository extends FilterSource<AreaFilter> {
    AreaMapOnMapData getCurrentLayer();

    z_2<Boolean> observeVisible();
}
