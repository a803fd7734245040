package app.data;

import app.areainfo.convert2.TransferEvent;

import app.measure.result.RatEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Access to RatEntity rows. Results come back wrapped in the io.reactivex types Maybe or Single, not as
 * plain values.
 */
public interface ThroughputDao {
    Maybe<RatEntity> findById(String throughputId);

    Maybe<RatEntity> findByIdAndFilter(String throughputId, TransferEvent transferEvent);

    Single<Long> countThroughputBefore(long before, int filterOrdinal);

    Single<Integer> deleteBefore(long since, int filterOrdinal);

    Single<Long> countRecords(long since, int filterOrdinal);

    Single<List<RatEntity>> listPage(long since, int filterOrdinal, int limit);

    Single<List<RatEntity>> listRecent(long since, int filterOrdinal);

    Single<List<RatEntity>> listOldest(long since, int filterOrdinal);

    Single<Long> insert(RatEntity throughput);

    Single<Long> countPendingBefore(long since, int filterOrdinal, int ratThreshold);
}
