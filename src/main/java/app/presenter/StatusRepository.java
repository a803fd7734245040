/*
 * Emits an enabled flag, returns an AreaMapOnMapData snapshot and tracks a last time;
 * ViewModelProviderFactory supplies AreaMapRepoImpl.
 */
package app.presenter;

import app.map.data.AreaMapOnMapData;

import io.reactivex.Single;

public interface StatusRepository extends TimeTracker {

    Single<Boolean> observeEnabled();

    AreaMapOnMapData getSnapshot();
}
