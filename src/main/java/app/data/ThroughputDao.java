package app.data;

import app.areainfo.convert2.TransferEvent;

import app.measure.result.RatEntity;

import io.reactivex.k_2;
import io.reactivex.z_2;

import java.util.List;

/**
 * Access to RatEntity rows. Results come back wrapped in the io.reactivex types k_2 or z_2, not as
 * plain values.
 */
public interface ThroughputDao {
    k_2<RatEntity> findById(String throughputId);

    k_2<RatEntity> findByIdAndFilter(String throughputId, TransferEvent transferEvent);

    z_2<Integer> deleteBefore(long before, int filterOrdinal);

    z_2<Long> countFailures(long since, int filterOrdinal);

    z_2<Long> countRecords(long since, int filterOrdinal);

    z_2<List<RatEntity>> listPage(long since, int filterOrdinal, int limit);

    z_2<List<RatEntity>> listRecent(long since, int filterOrdinal);

    z_2<List<RatEntity>> listOldest(long since, int filterOrdinal);

    z_2<Long> insert(RatEntity throughput);

    z_2<Long> insertSummary(long since, int filterOrdinal, int ratThreshold);
}
