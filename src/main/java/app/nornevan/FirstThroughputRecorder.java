/*
 * Records one test session after a set number of sample batches has arrived since startRecording2.
 * While recording, its listener counts each batch. When the count reaches getSampleCount, it stops
 * recording and takes the newest sampleCount details. It zips their statistics with collection
 * data fetched for the newest sample's CnnData, saves them through recordAndInsert on the io
 * scheduler and passes a ThroughputResult to the consumer. The download type chooses the stored
 * priority.
 */
package app.nornevan;

import app.callback.ThrowingConsumer;
import app.callback.ThrowingFunction;
import app.crypto2.ItemProvider;
import app.job.BitrateDetail;
import app.job.BitrateSummary;
import app.launch.ThroughputResult;
import app.model2.Priority;
import app.model2.TransferMode;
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

import monitor.throughput.ThroughputListener;

import org.jetbrains.annotations.NotNull;

public final class FirstThroughputRecorder extends BaseThroughputRecorder {

    private final TransferMode downloadType;
    private final boolean debugLogging;
    /**
     * Batches counted since the last startRecording2, which resets it to zero.
     */
    private final AtomicInteger counter = new AtomicInteger(0);

    public FirstThroughputRecorder(TestSessionRepository repo, ItemProvider collector, String serviceId, TransferMode downloadType, long durationMillis, ThrowingConsumer<ThroughputResult> consumer) {
        // Uses default statistics, the system clock and default schedulers, with debug logging on.
        this(repo, new BitrateStatisticsImpl(null, 1, null), collector, serviceId, downloadType, durationMillis, consumer, true, new SystemClockSource(), new DefaultSchedulerProvider());
    }

    public FirstThroughputRecorder(TestSessionRepository repo, BitrateStatistics calculator, ItemProvider collector, String serviceId, TransferMode downloadType, long durationMillis, ThrowingConsumer<ThroughputResult> consumer, final boolean debugLogging, final Clock to, final SchedulerProvider scheduler) {
        super("FirstThroughputRecorderImpl", repo, calculator, collector, serviceId, durationMillis, consumer, to, scheduler);
        this.downloadType = downloadType;
        this.debugLogging = debugLogging;

        this.listener = new ThroughputListener<BitrateDetail>() {
            @Override
            public void onSamples(@NotNull final List<? extends BitrateDetail> details) {
                // Batches outside a recording are dropped without touching the counter.
                if (!isRecording()) {
                    if (debugLogging) {
                        DebugKt.logMessage("FirstThroughputRecorderImpl", "onUpdate:not recording.");
                    }
                    return;
                }
                final int cnt = counter.incrementAndGet();
                DebugKt.logMessage("FirstThroughputRecorderImpl", "onUpdate:" + cnt + "/" + getSampleCount());
                // Equality fires once per start, because stopRecording makes later batches return
                // early. With a sample count of 0 the first batch gives 1, so no session is ever
                // recorded.
                if (cnt == getSampleCount()) {
                    stopRecording();

                    // For example, with 30 details and a sample count of 20, only the newest 20
                    // are used; a shorter list is used whole.
                    final List<BitrateDetail> subList = ListTailKt.takeLast(details, getSampleCount());
                    // The newest sample's CnnData keys the collection lookup that runs beside the
                    // statistics.
                    final Single<Pair<BitrateSummary,List<RatCollectionData>>> combined = Single.zip(
                            calculate(subList),
                            loadRecentCollections(subList.get(subList.size() - 1).getCnnData()),
                            getCombiner()::apply
                    );
                    // Both subscription and downstream work run on the io scheduler, so the
                    // listener returns at once.
                    final Disposable disposable = combined
                            .subscribeOn(scheduler.io2())
                            .observeOn(scheduler.io2())
                            .flatMap((io.reactivex.functions.Function<Pair<BitrateSummary, List<RatCollectionData>>, SingleSource<Pair<Boolean, String>>>) calculatedAndCollections -> {
                                final BitrateSummary calculated = calculatedAndCollections.component1();
                                final List<RatCollectionData> collections = calculatedAndCollections.component2();
                                // DOWNLOAD is stored as BULK; every other transfer mode is stored
                                // as STREAMING_FIRST.
                                final Priority recordingType = (downloadType == TransferMode.DOWNLOAD) ? Priority.BULK : Priority.STREAMING_FIRST;
                                return recordAndInsert(recordingType, calculated, collections, subList.get(subList.size() - 1).getCnnData(), subList);
                            })
                            .map(result -> new ThroughputResult("FirstThroughputRecorder", serviceId, result.component1() ? result.component2() : null))
                            .subscribe(getConsumer()::accept, t -> DebugKt.logThrowable(t));
                    // Kept so that disposing the shared container cancels a pending save.
                    getDisposables().add(disposable);
                }
            }
        };
    }

    @NotNull
    public Single<List<RatCollectionData>> loadRecentCollections(@NotNull CnnData cnnData) {
        // Passes the fixed value 1000L with the connection data; the result is zipped with the
        // statistics.
        return getCollector().fetchItems(cnnData, 1000L);
    }

    @Override
    public void startRecording2() {
        DebugKt.logMessage("FirstThroughputRecorderImpl", "startRecording()");
        // The counter is reset before the flag is set, so the first batch after a start counts as
        // 1.
        counter.set(0);
        super.startRecording2();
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
