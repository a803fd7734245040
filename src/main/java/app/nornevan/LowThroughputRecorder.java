/*
 * Records a LOW priority session when throughput stays low for a run of batches. Each batch is fed
 * to the ThroughputJudge. In sliding mode only the newest sample is fed; otherwise the last
 * windowMillis/250 samples are fed. A signaled batch raises the counter and any other batch resets
 * it. When the counter reaches getSampleCount, the newest sampleCount details are averaged. If the
 * average is under threshold, the recorder fetches collections, saves them and resets the counter;
 * otherwise it steps the counter back by one so the next signaled batch checks again. The listener
 * never reads the recording flag.
 */
package app.nornevan;

import app.callback.ThrowingConsumer;
import app.callback.ThrowingFunction;
import app.crypto2.ItemProvider;
import app.job.BitrateDetail;
import app.job.BitrateSummary;
import app.launch.ThroughputResult;
import app.model2.Priority;
import app.recorder.TestSessionRepository;
import io.reactivex.disposables.Disposable;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.CnnData;
import app.state.RatCollectionData;
import app.util.Clock;
import app.util.DebugKt;
import app.util.SystemClockSource;
import bitrate.BitrateStatistics;
import bitrate.BitrateStatisticsImpl;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.Triple;

import monitor.throughput.ThroughputListener;

import org.jetbrains.annotations.NotNull;

public final class LowThroughputRecorder extends BaseThroughputRecorder {
    private final ThroughputJudge judge;

    /**
     * Compared with the summary's average bitrate; strictly below it counts as low.
     */
    private final long threshold;

    /**
     * Window length used when the judge is not sliding, turned into a sample count by dividing by
     * 250.
     */
    private final long windowMillis;

    /**
     * Consecutive signaled batches; it is reset by any non-signaled batch, by a save and by
     * startRecording2.
     */
    private final AtomicInteger counter = new AtomicInteger(0);

    public LowThroughputRecorder(TestSessionRepository repo, ItemProvider collector, String serviceId, ThroughputJudge judge, long threshold, long windowMillis, long durationMillis, ThrowingConsumer<ThroughputResult> consumer) {
        this(repo, new BitrateStatisticsImpl(null, 1, null), collector, serviceId, judge, threshold, windowMillis, durationMillis, consumer, new SystemClockSource(), new DefaultSchedulerProvider());
    }

    public LowThroughputRecorder(TestSessionRepository repo, BitrateStatistics calculator, ItemProvider collector, String serviceId, ThroughputJudge judge, long threshold, long windowMillis, long durationMillis, ThrowingConsumer<ThroughputResult> consumer, final Clock to, final SchedulerProvider scheduler) {
        super("LowThroughputRecorderImpl", repo, calculator, collector, serviceId, durationMillis, consumer, to, scheduler);
        this.judge = judge;
        this.threshold = threshold;
        this.windowMillis = windowMillis;

        this.listener = new ThroughputListener<BitrateDetail>() {

            @Override
            public void onSamples(@NotNull final List<? extends BitrateDetail> details) {
                final boolean signaled;
                // In sliding mode only the newest detail is handed to the judge on each call.
                if (judge.isSlidingWindow()) {
                    final BitrateDetail last = details.get(details.size() - 1);
                    judge.addSample(last);
                    signaled = judge.isSignaled();
                } else {
                    // For example, 2000 ms gives 8 samples; under 250 ms gives 0, and such a
                    // window never signals.
                    final int sampleCount = (int) (windowMillis / 250L);
                    final List<BitrateDetail> subList = ListTailKt.takeLast(details, sampleCount);
                    // A window is judged only when it is full, so early batches count as not
                    // signaled and reset the counter.
                    if (sampleCount <= 0 || subList.size() != sampleCount) {
                        signaled = false;
                    } else {
                        judge.addSamples(subList);
                        signaled = judge.isSignaled();
                    }
                }
                if (signaled) {
                    counter.incrementAndGet();
                } else {
                    counter.set(0);
                }

                DebugKt.logMessage("LowThroughputRecorderImpl", "check low throughput counterSignaled=" + counter.get());

                // For example, a sample count of 20 needs 20 signaled batches in a row. If the
                // count is 0, any non-signaled batch makes the counter 0, which matches, so the
                // next branch logs and resets instead of saving.
                if (counter.get() == getSampleCount()) {
                    if (getSampleCount() <= 0) {
                        DebugKt.logMessage("LowThroughputRecorderImpl", "measurement time is less than 250ms.");
                        counter.set(0);
                        return;
                    }
                    // The averaged span covers the recorder's duration, which is separate from the
                    // judge's window.
                    final List<BitrateDetail> subList = ListTailKt.takeLast(details, getSampleCount());

                    final Disposable disposable = Single.just(subList)
                            .subscribeOn(scheduler.io2())
                            .observeOn(scheduler.io2())
                            .flatMap((io.reactivex.functions.Function<List<BitrateDetail>, SingleSource<Pair<BitrateSummary, List<BitrateDetail>>>>) sublist -> calculate(sublist)
                                    .map(calculated -> new Pair<>(calculated, sublist)))
                            .map(calculatedAndSublist -> {
                                final BitrateSummary calculated = calculatedAndSublist.component1();
                                final List<BitrateDetail> sublist = calculatedAndSublist.component2();
                                final Number average = calculated.getAverage();
                                // A null average counts as not low.
                                final boolean isLow = average != null && (average.longValue() < threshold);
                                DebugKt.logMessage("LowThroughputRecorderImpl", "average=" + average + " " + (isLow ? "is low." : "is NOT low."));
                                return new Triple<>(isLow, calculated, sublist);
                            })
                            .flatMap(isLowCalculatedSublist -> {
                                final Single<ThroughputResult> throughputResult;
                                final BitrateSummary calculated = isLowCalculatedSublist.component2();
                                final List<BitrateDetail> sublist = isLowCalculatedSublist.component3();
                                if (isLowCalculatedSublist.component1()) {
                                    final CnnData cnnData = sublist.get(sublist.size() - 1).getCnnData();
                                    throughputResult = loadRecentCollections(cnnData)
                                            .flatMap((collections -> recordAndInsert(Priority.LOW, calculated, collections, cnnData, sublist)))
                                            .map(resultAndThroughputId -> {
                                                final boolean result = resultAndThroughputId.component1();
                                                final String throughputId = resultAndThroughputId.component2();
                                                // After a save, a full new run of signaled batches
                                                // is needed before another check.
                                                counter.set(0);
                                                return new ThroughputResult("LowThroughputRecorder", serviceId, result ? throughputId : null);
                                            });
                                } else {
                                    throughputResult = Single.fromCallable(() -> {
                                        // Stepping back, for example from 20 to 19, lets the next
                                        // signaled batch reach 20 again and re-average the newest
                                        // window.
                                        counter.decrementAndGet();
                                        return new ThroughputResult("LowThroughputRecorder", serviceId, null);
                                    });
                                }
                                return throughputResult;
                            })
                            .subscribe(getConsumer()::accept, t -> DebugKt.logThrowable(t));
                    getDisposables().add(disposable);
                }
            }
        };
    }

    @NotNull
    public Single<List<RatCollectionData>> loadRecentCollections(@NotNull CnnData cnnData) {
        // Same lookup as FirstThroughputRecorder, keyed by the newest sample's connection data.
        return getCollector().fetchItems(cnnData, 1000L);
    }

    @Override
    public void startRecording2() {
        DebugKt.logMessage("LowThroughputRecorderImpl", "startRecording()");
        // Because the listener ignores the flag, a start in effect only clears the signaled run.
        super.startRecording2();
        counter.set(0);
    }

    @NotNull
    @Override
    public ThroughputListener<BitrateDetail> getListener() {
        return this.listener;
    }

    private final ThroughputListener<BitrateDetail> listener;

    public static final class Companion {
        private Companion() {
        }
    }
}
