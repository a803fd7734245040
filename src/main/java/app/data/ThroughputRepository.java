/*
 * Abstract store for throughput measurements, their details, signal samples and relation rows,
 * exposed as RxJava Single and Maybe values. Most operations are left to subclasses. The class
 * itself supplies two composites, observeCounts and insertWithState, each deferring a protected
 * worker method into Single.fromCallable, so the underlying calls run only on subscription. The
 * workers call the abstract primitives in a fixed order and return the two results as a Pair whose
 * element order differs from that call order.
 */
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

import kotlin.Pair;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThroughputRepository {
    public abstract Maybe<ThroughputEntity> findThroughputById(String throughputId);

    public abstract Maybe<ThroughputUploadResultSubEntity> findSummaryById(String throughputId);

    /**
     * Takes the same ten fields, in the same order, as updateThroughput.
     */
    public abstract Single<Integer> insertThroughput(String id, ResultCode result, Long startTime, Long endTime, Integer dataPoints, Long downloadDuration, Long downloadTraffic, Long uploadDuration, Long uploadTraffic, Double networkTypeId);

    /**
     * Its result becomes the first element of the Pair that computeCounts returns.
     */
    protected abstract int countThroughput(String throughputId, long sinceTimestamp);

    /**
     * throughputId is checked for null at this call. The counting is placed in a lambda passed to
     * Single.w and is not run here.
     */
    public final Single<Pair<Integer, Integer>> observeCounts(String throughputId, long sinceTimestamp, int limit, long sinceTimestamp2) {
        // Only throughputId is checked eagerly; the numeric arguments are captured and passed
        // through unchanged. Each subscription repeats both counts.
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        final ThroughputRepository this$0 = this;
        Single<Pair<Integer, Integer>> observable = Single.fromCallable(() -> {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(throughputId, "$throughputId");
            return this$0.computeCounts(throughputId, sinceTimestamp, limit, sinceTimestamp2);
        });
        Intrinsics.checkNotNullExpressionValue(observable, "fromCallable {\n        u\u2026  nowTime\n        )\n    }");
        return observable;
    }

    /**
     * sinceTimestamp goes to countThroughput, while limit and sinceTimestamp2 go to countSamples.
     * Samples are counted first but land second: if countSamples gives 5 and countThroughput gives
     * 2, the Pair is (2, 5).
     */
    protected Pair<Integer, Integer> computeCounts(String throughputId, long sinceTimestamp, int limit, long sinceTimestamp2) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        int signalCount = countSamples(throughputId, limit, sinceTimestamp2);
        int measureCount = countThroughput(throughputId, sinceTimestamp);
        return new Pair<Integer, Integer>(Integer.valueOf(measureCount), Integer.valueOf(signalCount));
    }

    /**
     * computeCounts calls this before countThroughput, and its value becomes the Pair's second
     * element.
     */
    protected abstract int countSamples(String throughputId, int limit, long sinceTimestamp);

    /**
     * Same parameter list as TestResultRepository.insertSignalResult.
     */
    public abstract Single<Integer> insertSignal(String throughputId, ProviderType provider, Double latitude, Double longitude, Double altitude, Float accuracyMeters, Float speedMps, Float bearingDeg);

    public abstract Single<Integer> updateFilter(String throughputId, ShareState filter);

    public abstract Single<Integer> updateThroughput(String throughputId, ResultCode result, Long startTime, Long endTime, Integer dataPoints, Long downloadDuration, Long downloadTraffic, Long uploadDuration, Long uploadTraffic, Double networkTypeId);

    public abstract Maybe<Double> averageSpeed(String throughputId, Direction direction, MeasureMode mode);

    public abstract Maybe<Double> averageSpeedRange(String throughputId, Direction direction, MeasureMode mode, int startTimestamp, int endTimestamp);

    public abstract Single<Integer> countPending(long sinceTimestamp);

    public abstract Single<Integer> countByRange(String throughputId, Direction direction, MeasureMode mode);

    public abstract Single<Long> latestTimestamp(long sinceTimestamp);

    public abstract Single<Integer> deleteBefore(long timestamp, int limit);

    public abstract Single<Long> insertRecord(ThroughputDetailEntity entity);

    /**
     * doInsertWithState calls this first, and its returned id becomes the Pair's second element.
     */
    protected abstract long insertState(ThroughputRelationEntity relation);

    /**
     * doInsertWithState calls this second, and its returned id becomes the Pair's first element.
     */
    protected abstract long insertThroughputRecord(ThroughputEntity entity);

    /**
     * entity is null-checked now, but both inserts happen only when the Single is subscribed, and
     * again on each further subscription.
     */
    public final Single<Pair<Long, Long>> insertWithState(ThroughputEntity entity, int limit, long sinceTimestamp) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        final ThroughputRepository this$0 = this;
        Single<Pair<Long, Long>> observable = Single.fromCallable(() -> {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(entity, "$entity");
            return this$0.doInsertWithState(entity, limit, sinceTimestamp);
        });
        Intrinsics.checkNotNullExpressionValue(observable, "fromCallable { insertRes\u2026entity, state, nowTime) }");
        return observable;
    }

    /**
     * Builds the relation row from 0, the entity's throughputId, limit and sinceTimestamp, inserts
     * it, and then inserts the entity. The ids come back record first, so a relation id of 3 and a
     * record id of 9 give (9, 3).
     */
    protected Pair<Long, Long> doInsertWithState(ThroughputEntity entity, int limit, long sinceTimestamp) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        long pairId = insertState(new ThroughputRelationEntity(0L, entity.getThroughputId(), limit, sinceTimestamp));
        long recordId = insertThroughputRecord(entity);
        return new Pair<Long, Long>(Long.valueOf(recordId), Long.valueOf(pairId));
    }

    public abstract Maybe<Double> sumSpeeds(String throughputId, Direction direction, MeasureMode mode);

    public abstract Maybe<Double> sumSpeedsRange(String throughputId, Direction direction, MeasureMode mode, int startTimestamp, int endTimestamp);

    public abstract Single<List<Double>> listSpeeds(String throughputId, Direction direction, MeasureMode mode, int startTimestamp, int endTimestamp);

    public abstract Single<List<Double>> listSpeedsWindowed(String throughputId, Direction direction, MeasureMode mode, int startTimestamp, int endTimestamp, int windowSize, int stepSize);

    public abstract Maybe<Double> medianSpeed(String throughputId, Direction direction, MeasureMode mode);

    public abstract Maybe<Double> medianSpeedRange(String throughputId, Direction direction, MeasureMode mode, int startTimestamp, int endTimestamp);

    public abstract Single<Integer> countByThroughputId(String throughputId);

    public abstract Single<Integer> countByProbe(String probeId, NetworkType dataTypeId);

    public abstract Single<List<ThroughputEntity>> listRecentThroughput(long sinceTimestamp, int limit);

    public abstract Single<List<ThroughputMappingEntity>> listStates(long sinceTimestamp, Direction filter, int limit);

    public abstract Maybe<ThroughputDownloadResultSubEntity> findDetailById(String throughputId);

    public abstract Maybe<ThroughputResultSubEntity> findSnapshotById(String throughputId);
}
