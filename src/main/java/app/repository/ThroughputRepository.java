package app.repository;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import app.measure.Direction;
import app.measure.MeasureMode;

/**
 * Throughput statistics over the stored samples of one measurement, direction and section. When
 * both window values are given, the queries run over that window of the samples only.
 */
public interface ThroughputRepository {

    Maybe<Long> max(String throughputId, Direction transferType, MeasureMode sectionType,
            Integer limitedOptimizedCount, Integer windowedSampleCount);

    Maybe<Long> min(String throughputId, Direction transferType, MeasureMode sectionType,
            Integer limitedOptimizedCount, Integer windowedSampleCount);

    Maybe<Long> avg(String throughputId, Direction transferType, MeasureMode sectionType,
            Integer limitedOptimizedCount, Integer windowedSampleCount);

    /**
     * The samples in ascending order, limit of them after skipping offset.
     */
    Single<List<Double>> median(String throughputId, Direction transferType, MeasureMode sectionType,
            Integer limitedOptimizedCount, Integer windowedSampleCount, int limit, int offset);

    /**
     * The number of stored samples.
     */
    Single<Integer> countStoredSamples(String throughputId, Direction transferType,
            MeasureMode sectionType);

    /**
     * The share of the measurement's RAT records taken on the network type of the given value.
     */
    Single<Double> ratOccupancy(String throughputId, int value);
}
