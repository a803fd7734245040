package app.presenter;

import app.map.data.AreaMapOnMapData;

import io.reactivex.z_2;

/**
 * Built as AreaMapRepoImpl. It also carries TimeTracker's last-time value.
 */
public interface StatusRepository extends TimeTracker {

    z_2<Boolean> observeEnabled();

    AreaMapOnMapData getSnapshot();
}
