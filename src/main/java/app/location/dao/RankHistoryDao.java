/*
 * Reactive contract for rank history entities: insert, full delete, lowest-rank lookups per
 * location and an update keyed on rank.
 */
package app.location.dao;

import app.areainfo.convert.RankingMapper.Carrier;
import app.rank.model.RankHistoryEntity;
import app.rank.model.RankHistorySubEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

public interface RankHistoryDao {

    Single<Integer> deleteAll();

    Single<Long> insert(RankHistoryEntity entity);

    Maybe<RankHistoryEntity> getFirstByLocation(int locationId);

    /**
     * Reads only the rank and throughput id of the row that getFirstByLocation would pick.
     */
    Maybe<RankHistorySubEntity> getRankAndThroughputByLocation(int locationId);

    // Updates the history row that holds the given rank.
    Single<Integer> updateByRank(int rank, String throughputId, long speed, Carrier carrier, int locationId, long lastModified, int marker);

}
