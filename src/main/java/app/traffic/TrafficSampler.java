/*
 * Contract for a sampler that reads a byte counter and an elapsed time and runs measure over a
 * list of tasks, each paired with the scheduler it runs on; cancel ends a measurement that is in
 * progress.
 */
package app.traffic;

import app.measure.MeasureMode;
import app.throughput.ThroughputDetail;
import app.throughput.ThroughputTotals;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

public interface TrafficSampler {

    long getElapsedTime();

    Single<Triple<ThroughputTotals, Long, Integer>> measure(Long sizeLimitBytes,
            long timeoutMillis,
            MeasureMode mode,
            TrafficRecorder<ThroughputDetail> recorder,
            List<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> untils,
            Scheduler newThread);

    void cancel();

    long getTrafficBytes();
}
