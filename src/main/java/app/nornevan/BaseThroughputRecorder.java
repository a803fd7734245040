/*
 * Shared base for recorders that turn a run of 250 ms throughput samples into bitrate statistics
 * and store them as a test session. A subclass passes a list of BitrateDetail to calculate, which
 * loads it into the one shared BitrateStatistics, zips six statistics into a BitrateSummary and
 * falls back to an empty summary on any error. The subclass then calls recordAndInsert, which
 * counts the details through the repository and saves a session under a fresh UUID.
 * startRecording2 sets the recording flag and stopRecording clears it; subclasses read it through
 * isRecording. Subclasses also add their subscriptions to the shared CompositeDisposable.
 */
package app.nornevan;

import app.callback.ThrowingBiFunction;
import app.callback.ThrowingConsumer;
import app.callback.ThrowingFunction;
import app.config.RatStatus;
import app.crypto2.ItemProvider;
import app.job.BitrateDetail;
import app.job.BitrateSummary;
import app.launch.ThroughputResult;
import app.measure.ResultCode;
import app.model2.Priority;
import app.recorder.TestSessionRepository;
import io.reactivex.disposables.CompositeDisposable;
import app.rx2.SchedulerProvider;
import app.signal.CnnData;
import app.state.RatCollectionData;
import app.util.Clock;
import app.util.DebugKt;
import bitrate.BitrateStatistics;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class BaseThroughputRecorder implements ThroughputRecorder {

    private final String tag;

    private final TestSessionRepository repo;

    /**
     * One statistics instance is reused by every calculate call, and each call replaces its
     * details before computing.
     */
    private final BitrateStatistics calculator;

    private final ItemProvider collector;

    private final String serviceId;

    private final long durationMillis;

    private final ThrowingConsumer<ThroughputResult> consumer;
    protected final Clock getTo() {
        return to;
    }

    private final Clock to;

    protected final SchedulerProvider getScheduler() {
        return scheduler;
    }

    private final SchedulerProvider scheduler;

    /**
     * Set by startRecording2 and cleared by stopRecording; FirstThroughputRecorder ignores sample
     * batches while it is false.
     */
    private boolean recording;

    /**
     * Holds the subscriptions that subclasses start for each calculation and save.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NotNull
    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    protected final int getSampleCount() {
        return sampleCount;
    }

    /**
     * Number of 250 ms samples in durationMillis, fixed at construction; subclasses compare their
     * counters against it.
     */
    private final int sampleCount;

    protected final boolean isRecording() {
        return recording;
    }

    protected final TestSessionRepository getRepo() {
        return repo;
    }

    protected final String getServiceId() {
        return serviceId;
    }

    /**
     * The details are set on the calculator before the Single is built. The flatMap then only runs
     * the statistics, and any error from them becomes an empty BitrateSummary instead of an error.
     */
    protected final Single<BitrateSummary> calculate(final List<BitrateDetail> details) {

        final BitrateStatistics stats = calculator;
        stats.setDetails(details);

        final Single<BitrateSummary> result = Single.just(stats)
                .flatMap((io.reactivex.functions.Function<BitrateStatistics, SingleSource<BitrateSummary>>) calculator -> combineCalculated(stats))
                .onErrorReturnItem(new BitrateSummary());
        return result;

    }

    /**
     * zip waits for all six Singles and passes their values in this listed order, which
     * toCalculated relies on for positions.
     */
    private static SingleSource<BitrateSummary> combineCalculated(final BitrateStatistics calculator) {
        return Single.zip(
                CollectionsKt.listOf(
                        calculator.averageBitrate(),
                        calculator.maxBitrate(),
                        calculator.minBitrate(),
                        calculator.medianBitrate(),
                        calculator.sumAverages(),
                        calculator.sumBitrates()), BaseThroughputRecorder::toCalculated);
    }

    /**
     * zip hands the six results as an Object array in source order. Values that are not Long are
     * dropped, so the list can end up shorter than six and get throws. calculate turns that error
     * into an empty summary.
     */
    private static BitrateSummary toCalculated(Object array) {
        if (array instanceof Object[]) {
            final Object[] values = (Object[]) array;
            final List<Long> list = new ArrayList<>();
            for (Object v : values) {
                if (v instanceof Long) {
                    list.add(((Long) v));
                }
            }
            // Positions map to average, maximum, minimum, median, sum of averages and sum of
            // bitrates, in that order.
            return new BitrateSummary(list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5));
        } else {
            return new BitrateSummary();
        }
    }


    @Override
    public void startRecording2() {
        recording = true;
    }

    @Override
    public synchronized void stopRecording() {
        recording = false;
    }

    /**
     * Transitions between RAT states are deliberately ignored; subclasses may override.
     */
    @Override
    public synchronized void onTransition(@NotNull final RatStatus previous, @NotNull final RatStatus current) {
        //do nothing
    }

    protected final ItemProvider getCollector() {
        return collector;
    }

    protected final ThrowingConsumer<ThroughputResult> getConsumer() {
        return consumer;
    }

    public BaseThroughputRecorder(@NotNull final String tag, TestSessionRepository repo, final BitrateStatistics calculator, ItemProvider collector, String serviceId, long durationMillis, ThrowingConsumer<ThroughputResult> consumer, final Clock to, final SchedulerProvider scheduler) {
        this.tag = tag;
        this.repo = repo;
        this.calculator = calculator;
        this.collector = collector;
        this.serviceId = serviceId;
        this.durationMillis = durationMillis;
        this.consumer = consumer;
        this.to = to;
        this.scheduler = scheduler;
        // one sample every 250 ms
        sampleCount = (int) (durationMillis / 250L);
        // Pairs a summary with its collection list; FirstThroughputRecorder uses it as the zip
        // combiner.
        this.combiner = (calculated, collection) -> new Pair<>(calculated, collection);
    }

    private final ThrowingBiFunction<BitrateSummary, List<RatCollectionData>, Pair<BitrateSummary, List<RatCollectionData>>> combiner;
    protected final ThrowingBiFunction<BitrateSummary, List<RatCollectionData>, Pair<BitrateSummary, List<RatCollectionData>>> getCombiner() {
        return combiner;
    }

    /**
     * First asks the repository to count the details and logs both numbers of the returned pair,
     * passing the second one on as the detail size. It then saves a session stamped twice with the
     * current wall time. The result pairs the repository's boolean with the generated id, and the
     * caller decides whether to report the id.
     */
    protected final Single<Pair<Boolean, String>> recordAndInsert(final Priority recordingType, final BitrateSummary calculated, final List<RatCollectionData> collections, final CnnData cnnData, final List<BitrateDetail> details) {

        return Single.fromCallable(() -> details)
                .flatMap(((io.reactivex.functions.Function<List<BitrateDetail>, SingleSource<Integer>>) details2 -> repo.countItems(details2)
                        .map(sizes -> {
                            final int resultsSize = sizes.component1();
                            final int sourceSize = sizes.component2();
                            DebugKt.logMessage(tag, "insert : " + resultsSize + "/" + sourceSize + ".");
                            // Only the second count is passed on, and it is stored as the
                            // session's detail size.
                            return sourceSize;
                        })))
                .flatMap(detailSize -> {
                    // A new id is made for each save and returned, so the consumer can refer to
                    // the stored session.
                    final String throughputId = UUID.randomUUID().toString();
                    return repo.saveTestSession(serviceId, throughputId, recordingType, to.wallTimeMillis(), cnnData, collections, ResultCode.SUCCESS, calculated.getStartTime(), calculated.getEndTime(), detailSize, calculated.getAverage(), calculated.getMaximum(), calculated.getMinimum(), calculated.getMedian(), to.wallTimeMillis()).map(resultResult -> new Pair<>(resultResult, throughputId));
                });

    }

    /**
     * Empty holder with a private constructor and no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
