/*
 * Reactive contract for rank info entities: bulk insert, deletion for one location or for all, and
 * lookups by location and rank limit, by throughput id, or of lastModified values for a location.
 */
package app.location.dao;

import app.rank.model.RankInfoEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface RankInfoDao {

    Single<List<RankInfoEntity>> getByLocationUpToRank(int locationId, int maxRank);

    Single<Integer> deleteByLocation(int locationId);

    Single<Integer> deleteAll();

    Maybe<Long> getLastModifiedByLocation(int locationId);

    Maybe<Long> getLastModifiedByLocationAndRank(int locationId, int rank);

    Maybe<RankInfoEntity> getByThroughputId(String throughputId);

    Single<List<Long>> insertAll(List<RankInfoEntity> infoList);

}
