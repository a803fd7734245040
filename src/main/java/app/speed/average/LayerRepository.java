/*
 * Adds the current layer snapshot and a single-emission visibility flag to the area filter source.
 */
package app.speed.average;

import app.map.data.AreaMapOnMapData;

import io.reactivex.Single;

public interface LayerRepository extends FilterSource<AreaFilter> {
    AreaMapOnMapData getCurrentLayer();

    Single<Boolean> observeVisible();
}
