/*
 * Samples a byte counter and an elapsed time every 250 ms while a set of measurement tasks runs,
 * and folds the samples into running totals measured from the first sample. Subclasses supply
 * getTrafficBytes and getElapsedTime. measure builds the interval stream, merges it with
 * accumulate, sends each sample to the recorder, and stops at whichever comes first: cancel(), the
 * first task result, the timeout, or the byte limit. Each stop path cancels the tasks that are
 * still running. onLastSample turns the last sample into the result of totals, summed task elapsed
 * times and sample count. emittedCount is shared state: it is reset on the first tick and
 * incremented for each sample sent.
 */
package app.traffic;

import app.measure.MeasureMode;
import app.throughput.ThroughputDetail;
import app.throughput.ThroughputTotals;
import app.throughput.TrafficDataBuilder;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

/**
 * 経過時間と測定時間測定
 */
public abstract class AbstractTrafficSampler implements TrafficSampler {

    /**
     * Counts samples sent to the recorder; it is reset when the interval emits index 0, so every
     * subscription starts counting from 1.
     */
    private final AtomicInteger emittedCount = new AtomicInteger(0);
    /**
     * Emits on cancel(), and measure listens to it to end sampling. A PublishSubject does not
     * replay, so a cancel() with no measure subscribed has no effect on a later run.
     */
    private final PublishSubject<Unit> cancelSubject;

    public AbstractTrafficSampler(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        PublishSubject<Unit> pubSubj = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(pubSubj, "create<Unit>()");
        this.cancelSubject = pubSubj;
    }

    /**
     * @param sizeLimitBytes    null の場合は measure() の引数timeoutMillis まで計測する
     * @param timeoutMillis     測定時間上限のミリ秒
     * @param section 測定対象、測定種別
     * @param newThread サンプリングを行うスケジューラ
     * @return (最終サンプル, 各タスクの経過時間の合計, サンプル数)
     */
    @Override
    public final Single<Triple<ThroughputTotals, Long, Integer>> measure(
            final Long sizeLimitBytes,
            final long timeoutMillis,
            final MeasureMode section,
            final TrafficRecorder<ThroughputDetail> recorder,
            final List<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> untils,
            final Scheduler newThread) {
        Intrinsics.checkNotNullParameter(section, "section");
        Intrinsics.checkNotNullParameter(recorder, "recorder");
        Intrinsics.checkNotNullParameter(untils, "untils");
        Intrinsics.checkNotNullParameter(newThread, "newThread");

        // 250ms ごとに通信量と経過時間をサンプリングし、開始時点からの累計にまとめる
        Observable<ThroughputTotals> moreThanLimitBytes = Observable.interval(
                0, 250, TimeUnit.MILLISECONDS, newThread)
                .map(this::mapIndexToTriple)
                .map(this::toTrafficData)
                .scan(this::accumulate)
                .takeUntil(cancelSubject.doOnNext(unit -> this.cancelOnUntil(untils, unit)))
        ;

        // 終了条件の制御.
        Collection<Observable<Long>> mergins = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(untils, 10));
        // Each task comes paired with the scheduler its call() runs on.
        for (Pair<? extends MeasurementTask, ? extends Scheduler> pair : untils) {
            MeasurementTask request = pair.component1();
            Scheduler thread = pair.component2();

            // A task that throws yields its getElapsed() value instead, so a failing task ends
            // sampling the same way a finished one does, not through the error path.
            mergins.add(Observable.fromCallable(request)
                    .subscribeOn(thread)
                    .onErrorReturnItem(request.getElapsed()));
        }

        // Sampling stops at the first of these: a task result reaches the merged source, the timer
        // fires after timeoutMillis (never when timeoutMillis is 0 or less), or the byte count
        // reaches sizeLimitBytes. takeWhile drops the sample that reaches the limit, so the last
        // sample sent is the one before it. If no sample was sent, the result is all-zero totals,
        // 0 elapsed and count 0. An error cancels every task before it reaches the subscriber.
        Single<Triple<ThroughputTotals, Long, Integer>> retObs =
                moreThanLimitBytes.takeUntil(
                        Observable.mergeDelayError(mergins)
                                .doOnComplete(() -> this.cancelUntils(untils)))
                .takeUntil(
                        timeoutMillis <= 0 ? Observable.never() : Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS)
                                .map(tick -> this.cancelUntilsOnTick(timeoutMillis, untils, tick)))
                .takeWhile(traffic -> this.shouldContinue(sizeLimitBytes, untils, traffic))
                .map(traffic -> this.emitSample(sizeLimitBytes, traffic, section, timeoutMillis, recorder))
                .lastElement()
                .flatMap(tc -> onLastSample(untils, recorder, tc, section))
                .switchIfEmpty(Single.just(new Triple<>(new ThroughputTotals(0, 0, 0,
                        0, 0, 0, 0), 0L, 0)))
                .doOnError(_e -> this.cancelOnError(untils));
        return retObs;
    }

    @Override
    public void cancel() {
        // Ends sampling only in a run that is subscribed at this moment; with none subscribed the
        // signal is lost.
        cancelSubject.onNext(Unit.INSTANCE);
    }

    // 以下 private 関数
    // ======================================================================

    private ThroughputTotals withCurrentTraffic(ThroughputTotals traffic) {
        // Re-reads both counters now but keeps the start values of the given totals.
        long tx = getTrafficBytes();
        long elapsed = getElapsedTime();
        TrafficDataBuilder builder = new TrafficDataBuilder(1);
        // The builder index is fixed at 1 here, unlike scanned samples, which carry their tick
        // index.
        return builder.withTrafficStart(traffic.getTrafficStart())
                .withTrafficEnd(tx)
                .withTrafficTotal(tx)
                .withElapsedStart(traffic.getElapsedStart())
                .withElapsedEnd(traffic.getElapsedTime())
                .withElapsedTotal(elapsed)
                .build();
    }

    /**
     * Turns a tick into (index, current bytes, current elapsed time). Tick 0 is the first tick of
     * a subscription and resets emittedCount.
     */
    private Triple<Integer, Long, Long> mapIndexToTriple(final Long index) {
        Intrinsics.checkNotNullParameter(index, "index");
        if (index == 0L) {
            this.emittedCount.set(0);
        }
        return new Triple<>(index.intValue(), getTrafficBytes(), getElapsedTime());
    }

    /**
     * Builds a single-point sample whose start, end and total all equal the reading; accumulate
     * then replaces the start with the first sample's start.
     */
    private ThroughputTotals toTrafficData(final Triple indexToTripple) {
        Intrinsics.checkNotNullParameter(indexToTripple, "$dstr$index$traffic$elapsedTime");
        int index = ((Number)indexToTripple.component1()).intValue();
        long traffic = ((Number)indexToTripple.component2()).longValue();
        long elapsedTime = ((Number)indexToTripple.component3()).longValue();
        return new TrafficDataBuilder(index)
                .withTrafficStart(traffic)
                .withTrafficEnd(traffic)
                .withTrafficTotal(traffic)
                .withElapsedStart(elapsedTime)
                .withElapsedEnd(elapsedTime)
                .withElapsedTotal(elapsedTime)
                .build();
    }

    /**
     * Bytes counted so far are total minus the first sample's start. With a null limit sampling
     * always continues. Once the count reaches the limit, every task still running is cancelled
     * and false is returned. For example, limit 1000, start 5000 and total 6000 give 1000, which
     * stops.
     */
    private boolean shouldContinue(Long cntLimitBytes, List<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> requests, ThroughputTotals t) {
        long counter = t.getTrafficTotal() - t.getTrafficStart();
        boolean bool;
        if (cntLimitBytes != null && counter >= cntLimitBytes) {
            bool = false;
        } else {
            bool = true;
        }

        if (!bool) {
            Iterator<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> iterator = requests.iterator();

            while(iterator.hasNext()) {
                Pair<? extends MeasurementTask, ? extends Scheduler> endRequest = iterator.next();
                MeasurementTask task = endRequest.component1();
                if (!task.isCancelled()) {
                    task.cancel();
                }
            }
        }

        return bool;
    }

    /**
     * Increments emittedCount and sends the sample's end bytes and elapsed time to the recorder;
     * the count returned with the sample is the one measure reports.
     */
    private Pair<ThroughputTotals, Integer> emitSample(
            final Long cntLimitBytes,
            final ThroughputTotals traffic,
            MeasureMode section,
            long timeoutMillis,
            TrafficRecorder<ThroughputDetail> recorder) {
        Intrinsics.checkNotNullParameter(section, "$section");
        Intrinsics.checkNotNullParameter(recorder, "$recorder");
        Intrinsics.checkNotNullParameter(traffic, "it");
        int count = this.emittedCount.incrementAndGet();
        recorder.onNext(new ThroughputDetail(traffic.getTrafficEnd(), traffic.getElapsedTime(), section));
        return new Pair<>(traffic, count);
    }

    /**
     * 最後のサンプルから結果を作る.
     * 計測区間でカウントが 0 の場合は、直前のサンプルから 250ms 経つまで待ってから通信量を取り直す.
     */
    private MaybeSource<Triple<ThroughputTotals, Long, Integer>> onLastSample(
                           final List<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> requests,
                           final TrafficRecorder<ThroughputDetail> recorder,
                           final Pair<ThroughputTotals, Integer> trafficCount,
                           final MeasureMode section) {
        Intrinsics.checkNotNullParameter(section, "$section");
        Intrinsics.checkNotNullParameter(recorder, "$recorder");
        Intrinsics.checkNotNullParameter(trafficCount, "$dstr$trafficTime$count");
        ThroughputTotals traffic = trafficCount.component1();
        int count = ((Number)trafficCount.component2()).intValue();
        boolean terminatedBySizeLimitation;
        // Only MEASURE mode stops the recorder. With SubjectTrafficRecorder, onNext then drops
        // values, so only forceNext still gets through.
        if (section == MeasureMode.MEASURE) {
            recorder.stop();
            // A count of 0 leaves the recorder open so finalSample can force one more reading and
            // then complete it; any other count completes the recorder here.
            terminatedBySizeLimitation = traffic.getCount() == 0;
            if (!terminatedBySizeLimitation) {
                recorder.onComplete();
            }
        } else {
            terminatedBySizeLimitation = false;
        }

        long maxElapsed = 0L;
        Iterator<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> iterator = requests.iterator();

        while(iterator.hasNext()) {
            Pair<? extends MeasurementTask, ? extends Scheduler> request = iterator.next();
            MeasurementTask endRequest = request.component1();
            if (!endRequest.isCancelled()) {
                endRequest.cancel();
            }

            // Elapsed times are added over all tasks; tasks reporting 300 and 500 give 800.
            maxElapsed += endRequest.getElapsed();
        }

        Maybe<Triple<ThroughputTotals, Long, Integer>> retObs;
        if (terminatedBySizeLimitation) {
            // Waits only for what is left of 250 ms since the last sample, never less than 0. A
            // sample taken 100 ms ago gives a delay of 150, and one taken 300 ms ago gives 0.
            long delay = 250L - (this.getElapsedTime() - traffic.getElapsedTime());
            if (delay < 0L) {
                delay = 0L;
            }
            long finalDelay = delay;
            long finalMaxElapsed = maxElapsed;
            int finalCount = count;
            // delaySubscription delays the callable itself, so finalSample reads the counters
            // after the wait.
            retObs = Maybe.fromCallable(() -> finalSample(traffic, recorder, section, finalDelay, finalMaxElapsed, finalCount))
                    .delaySubscription(delay, TimeUnit.MILLISECONDS);
        } else {
            long finalMaxElapsed1 = maxElapsed;
            int finalCount1 = count;
            retObs = Maybe.fromCallable(() -> immediateSample(traffic, finalMaxElapsed1, finalCount1));
        }

        return retObs;
    }

    /**
     * Reads the counters again, forces that reading past the stopped recorder, then completes the
     * recorder; the returned totals keep the last sample's start values.
     */
    private Triple<ThroughputTotals, Long, Integer> finalSample(final ThroughputTotals trafficTime,
                                                                final TrafficRecorder<ThroughputDetail> recorder,
                                                                final MeasureMode section, final long delay, final long maxElapsed, final int count) {
        Intrinsics.checkNotNullParameter(trafficTime, "$trafficTime");
        Intrinsics.checkNotNullParameter(recorder, "$recorder");
        Intrinsics.checkNotNullParameter(section, "$section");

        ThroughputTotals traffic = this.withCurrentTraffic(trafficTime);
        recorder.forceNext(new ThroughputDetail(traffic.getTrafficEnd(), traffic.getElapsedTime(), section));
        recorder.onComplete();
        return new Triple<>(traffic, maxElapsed, count);
    }

    /**
     * No new reading is taken; the last sample is returned with the summed elapsed time and the
     * count.
     */
    private Triple<ThroughputTotals, Long, Integer> immediateSample(final ThroughputTotals trafficTime, final long maxElapsed, final int count) {
        Intrinsics.checkNotNullParameter(trafficTime, "$trafficTime");
        return new Triple<>( trafficTime, maxElapsed, count);
    }

    /**
     * Runs on any upstream error and cancels each task not yet cancelled; the error still reaches
     * the subscriber afterwards.
     */
    private void cancelOnError(final List<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> untils) {
        Intrinsics.checkNotNullParameter(untils, "$untils");
        Iterator<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> iterator = untils.iterator();

        while(iterator.hasNext()) {
            Pair<? extends MeasurementTask, ? extends Scheduler> until = iterator.next();
            MeasurementTask task = until.component1();
            if (!task.isCancelled()) {
                task.cancel();
            }
        }
    }

    /**
     * Keeps the first sample's start and takes the end and the totals from the newest. For example,
     * a start of 1000 and a newest total of 5000 give 4000 bytes transferred.
     */
    private ThroughputTotals accumulate(final ThroughputTotals previous, final ThroughputTotals next) {
        Intrinsics.checkNotNullParameter(previous, "previous");
        Intrinsics.checkNotNullParameter(next, "current");
        // The index comes from the newest sample, so the accumulated totals carry the latest tick
        // index.
        TrafficDataBuilder builder = new TrafficDataBuilder(next.getCount());
        return builder.withTrafficStart(previous.getTrafficStart())
                .withTrafficEnd(next.getTrafficEnd())
                .withTrafficTotal(next.getTrafficEnd())
                .withElapsedStart(previous.getElapsedStart())
                .withElapsedEnd(previous.getElapsedTime())
                .withElapsedTotal(next.getElapsedTime())
                .build();
    }

    /**
     * Runs for each emission of cancelSubject, before takeUntil ends the sample stream, so tasks
     * are cancelled first.
     */
    private void cancelOnUntil(List<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> requests, Unit unit) {
        Intrinsics.checkNotNullParameter(requests, "$untils");
        Iterator<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> iterator = requests.iterator();

        while(iterator.hasNext()) {
            Pair<? extends MeasurementTask, ? extends Scheduler> request = iterator.next();

            MeasurementTask task = request.component1();
            if (!task.isCancelled()) {
                task.cancel();
            }
        }
    }

    /**
     * 測定時間の上限に達したときに、未完了のタスクを止める.
     */
    private Unit cancelUntilsOnTick(long timeoutMillis, List<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> requests, Long tick) {
        Intrinsics.checkNotNullParameter(requests, "$untils");
        Intrinsics.checkNotNullParameter(tick, "it");
        Iterator<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> iterator = requests.iterator();

        while(iterator.hasNext()) {
            Pair<? extends MeasurementTask, ? extends Scheduler> request = iterator.next();
            MeasurementTask task = request.component1();
            if (!task.isCancelled()) {
                task.cancel();
            }
        }

        // Returning Unit gives the timer stream an item, and that item is what makes takeUntil
        // stop sampling.
        return Unit.INSTANCE;
    }

    /**
     * Meant for completion of the merged task sources; tasks that are already cancelled are
     * skipped, as in every cancel loop here.
     */
    private void cancelUntils(List<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> requests) {
        Iterator<? extends Pair<? extends MeasurementTask, ? extends Scheduler>> iterator = requests.iterator();
        while(iterator.hasNext()) {
            Pair<? extends MeasurementTask, ? extends Scheduler> request = iterator.next();
            MeasurementTask current = request.component1();
            if (!current.isCancelled()) {
                current.cancel();
            }
        }
    }
}
