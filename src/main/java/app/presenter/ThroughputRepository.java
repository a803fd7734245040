/*
 * Paged repository of SpotOnMapItem values with a settable int limit, a sort-order IntRange,
 * update results chosen by tile list, flag or mode, and three lookups that may complete empty.
 * ViewModelProviderFactory builds SpotMarkerViewRepoImpl over the view database's shop and panel
 * DAOs.
 */
package app.presenter;

import app.areainfo.convert.EntityMapper;
import app.map.data.SpotOnMapItem;
import app.map.data.TileData;

import io.reactivex.Single;

import java.util.List;

public interface ThroughputRepository extends  PagedRepository<SpotOnMapItem> {

    Single<EntityMapper.UpdateResult> observeByTypes(List<TileData> list);

    void setLimit(int i);

    kotlin.ranges.IntRange getSortOrder();

    int getLimit();

    Single<EntityMapper.UpdateResult> observeByFlag(boolean z);

    Single<EntityMapper.UpdateResult> observeMode(boolean z);

    io.reactivex.Maybe<SpotOnMapItem> findById(long id);

    io.reactivex.Maybe<SpotOnMapItem> findByIndex(int i);

    io.reactivex.Maybe<SpotOnMapItem> findNearest(int i);
}
