/*
 * Reactive contract for rank location entities: lookup by one id or an array of ids, bulk insert
 * and delete, id search inside latitude and longitude bounds, and a coordinate-based single
 * lookup.
 */
package app.location.dao;

import app.rank.model.RankLocationEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface RankGeoDao {

    Single<List<RankLocationEntity>> getByIds(Long[] ids);

    Maybe<RankLocationEntity> getById(long id);

    Single<Integer> deleteAll();

    Single<List<Long>> insertAll(List<RankLocationEntity> entites);

    Single<List<Long>> getIdsWithinBounds(double minLat, double maxLat, double minLon, double maxLon);

    Maybe<RankLocationEntity> getNearest(double latitude, double longitude);

}
