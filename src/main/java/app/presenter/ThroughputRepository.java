package app.presenter;

import app.areainfo.convert.EntityMapper;
import app.map.data.SpotOnMapItem;
import app.map.data.TileData;

import io.reactivex.z_2;

import java.util.List;

/**
 * Built as SpotMarkerViewRepoImpl. It extends PagedRepository and TimeTracker, so requests for
 * either of those also resolve to this implementation.
 */
public interface ThroughputRepository extends  PagedRepository<SpotOnMapItem> {

    z_2<EntityMapper.UpdateResult> observeByTypes(List<TileData> list);

    void setLimit(int i);

    sc.c_2 getSortOrder();

    int getLimit();

    z_2<EntityMapper.UpdateResult> observeByFlag(boolean z);

    z_2<EntityMapper.UpdateResult> observeMode(boolean z);

    io.reactivex.k_2<SpotOnMapItem> findById(long id);

    io.reactivex.k_2<SpotOnMapItem> findByIndex(int i);

    io.reactivex.k_2<SpotOnMapItem> findNearest(int i);
}
