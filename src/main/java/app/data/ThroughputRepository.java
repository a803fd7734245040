package app.data;

import app.areainfo.convert2.ShareState;

import app.config.NetworkType;

import app.measure.Direction;
import app.measure.MeasureMode;
import app.measure.ResultCode;

import app.measure.result.ThroughputDetailEntity;
import app.measure.result.ThroughputDownloadResultSubEntity;
import app.measure.result.ThroughputEntity;
import app.measure.result.ThroughputMappingEntity;
import app.measure.result.ThroughputRelationEntity;
import app.measure.result.ThroughputResultSubEntity;
import app.measure.result.ThroughputUploadResultSubEntity;

import app.signal.ProviderType;

import cc.Pair;

import io.reactivex.k_2;
import io.reactivex.z_2;

import java.util.List;

import nc.Intrinsics;

/**
 * Contract for throughput storage. Most queries are abstract. The two combined operations are
 * final wrappers over protected steps that subclasses supply.
 */
public abstract class ThroughputRepository {
    public abstract k_2<ThroughputEntity> findThroughputById(String throughputId);

    public abstract k_2<ThroughputUploadResultSubEntity> findSummaryById(String throughputId);

    public abstract z_2<Integer> insertThroughput(String id, ResultCode result, Long startTime, Long endTime, Integer dataPoints, Long downloadDuration, Long downloadTraffic, Long uploadDuration, Long uploadTraffic, Double networkTypeId);

    protected abstract int countThroughput(String throughputId, long sinceTimestamp);

    /**
     * throughputId is checked for null at this call. The counting is placed in a lambda passed to
     * z_2.w and is not run here.
     */
    public final z_2<Pair<Integer, Integer>> observeCounts(String throughputId, long sinceTimestamp, int limit, long sinceTimestamp2) {
        Intrinsics.e(throughputId, "throughputId");
        final ThroughputRepository this$0 = this;
        z_2<Pair<Integer, Integer>> observable = z_2.w(() -> {
            Intrinsics.e(this$0, "this$0");
            Intrinsics.e(throughputId, "$throughputId");
            return this$0.computeCounts(throughputId, sinceTimestamp, limit, sinceTimestamp2);
        });
        Intrinsics.d(observable, "fromCallable {\n        u\u2026  nowTime\n        )\n    }");
        return observable;
    }

    /**
     * sinceTimestamp goes to countThroughput, and limit and sinceTimestamp2 go to countSamples.
     * Samples are counted first, but the pair puts the throughput count first: 3 measurements and
     * 10 samples give Pair(3, 10).
     */
    protected Pair<Integer, Integer> computeCounts(String throughputId, long sinceTimestamp, int limit, long sinceTimestamp2) {
        Intrinsics.e(throughputId, "throughputId");
        int signalCount = countSamples(throughputId, limit, sinceTimestamp2);
        int measureCount = countThroughput(throughputId, sinceTimestamp);
        return new Pair<Integer, Integer>(Integer.valueOf(measureCount), Integer.valueOf(signalCount));
    }

    protected abstract int countSamples(String throughputId, int limit, long sinceTimestamp);

    public abstract z_2<Integer> insertSignal(String throughputId, ProviderType provider, Double latitude, Double longitude, Double altitude, Float accuracyMeters, Float speedMps, Float bearingDeg);

    public abstract z_2<Integer> updateFilter(String throughputId, ShareState filter);

    public abstract z_2<Integer> updateThroughput(String throughputId, ResultCode result, Long startTime, Long endTime, Integer dataPoints, Long downloadDuration, Long downloadTraffic, Long uploadDuration, Long uploadTraffic, Double networkTypeId);

    public abstract k_2<Double> averageSpeed(String throughputId, Direction direction, MeasureMode mode);

    public abstract k_2<Double> averageSpeedRange(String throughputId, Direction direction, MeasureMode mode, int startTimestamp, int endTimestamp);

    public abstract z_2<Integer> countPending(long sinceTimestamp);

    public abstract z_2<Integer> countByRange(String throughputId, Direction direction, MeasureMode mode);

    public abstract z_2<Long> latestTimestamp(long sinceTimestamp);

    public abstract z_2<Integer> deleteBefore(long timestamp, int limit);

    public abstract z_2<Long> insertRecord(ThroughputDetailEntity entity);

    protected abstract long insertState(ThroughputRelationEntity relation);

    protected abstract long insertThroughputRecord(ThroughputEntity entity);

    /**
     * Wraps doInsertWithState the same way observeCounts wraps computeCounts.
     */
    public final z_2<Pair<Long, Long>> insertWithState(ThroughputEntity entity, int limit, long sinceTimestamp) {
        Intrinsics.e(entity, "entity");
        final ThroughputRepository this$0 = this;
        z_2<Pair<Long, Long>> observable = z_2.w(() -> {
            Intrinsics.e(this$0, "this$0");
            Intrinsics.e(entity, "$entity");
            return this$0.doInsertWithState(entity, limit, sinceTimestamp);
        });
        Intrinsics.d(observable, "fromCallable { insertRes\u2026entity, state, nowTime) }");
        return observable;
    }

    /**
     * The relation row goes in first, built with 0L, the entity's throughputId, limit and
     * sinceTimestamp. Nothing here undoes it if insertThroughputRecord then throws. The pair lists
     * the record id first and the relation id second, which is the reverse of insertion order.
     */
    protected Pair<Long, Long> doInsertWithState(ThroughputEntity entity, int limit, long sinceTimestamp) {
        Intrinsics.e(entity, "entity");
        long pairId = insertState(new ThroughputRelationEntity(0L, entity.getThroughputId(), limit, sinceTimestamp));
        long recordId = insertThroughputRecord(entity);
        return new Pair<Long, Long>(Long.valueOf(recordId), Long.valueOf(pairId));
    }

    public abstract k_2<Double> sumSpeeds(String throughputId, Direction direction, MeasureMode mode);

    public abstract k_2<Double> sumSpeedsRange(String throughputId, Direction direction, MeasureMode mode, int startTimestamp, int endTimestamp);

    public abstract z_2<List<Double>> listSpeeds(String throughputId, Direction direction, MeasureMode mode, int startTimestamp, int endTimestamp);

    public abstract z_2<List<Double>> listSpeedsWindowed(String throughputId, Direction direction, MeasureMode mode, int startTimestamp, int endTimestamp, int windowSize, int stepSize);

    public abstract k_2<Double> medianSpeed(String throughputId, Direction direction, MeasureMode mode);

    public abstract k_2<Double> medianSpeedRange(String throughputId, Direction direction, MeasureMode mode, int startTimestamp, int endTimestamp);

    public abstract z_2<Integer> countByThroughputId(String throughputId);

    public abstract z_2<Integer> countByProbe(String probeId, NetworkType dataTypeId);

    public abstract z_2<List<ThroughputEntity>> listRecentThroughput(long sinceTimestamp, int limit);

    public abstract z_2<List<ThroughputMappingEntity>> listStates(long sinceTimestamp, Direction filter, int limit);

    public abstract k_2<ThroughputDownloadResultSubEntity> findDetailById(String throughputId);

    public abstract k_2<ThroughputResultSubEntity> findSnapshotById(String throughputId);
}
