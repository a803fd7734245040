/*
 * Records around network changes from two inputs: the throughput listener, which receives each new
 * list of samples, and onTransition, which receives RAT status changes. The listener keeps the
 * newest list in latest. A change of network type saves the tail of that list at once and sets
 * afterCount to 0. The listener then counts its own calls up to sampleCount, when it saves the
 * tail of the current list. latest and afterCount are shared by both paths, which may run on
 * different threads.
 */
package app.nornevan;

import app.callback.ThrowingConsumer;
import app.config.RatStatus;
import app.crypto2.ItemProvider;
import app.job.BitrateDetail;
import app.job.BitrateSummary;
import app.launch.ThroughputResult;
import app.model2.Priority;
import app.recorder.TestSessionRepository;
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
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;


import monitor.throughput.ThroughputListener;

import org.jetbrains.annotations.NotNull;

/**
 * Saves the sampleCount samples before a change of the network type as RAT_CHANGE_BEFORE and the
 * sampleCount samples after it as RAT_CHANGE_AFTER.
 */
public final class NorneVanThroughputRecorder extends BaseThroughputRecorder {

    private static final String TAG = "NorneVanThroughputRecorderImpl";

    /**
     * Samples seen since the last change, or -1 while no change waits for its after window.
     */
    private final AtomicInteger afterCount = new AtomicInteger(-1);

    /**
     * Replaced as a whole on each listener call and never appended to; empty until the first call.
     */
    private volatile List<? extends BitrateDetail> latest = Collections.emptyList();

    public NorneVanThroughputRecorder(TestSessionRepository repo, ItemProvider collector, String serviceId, long durationMillis, ThrowingConsumer<ThroughputResult> consumer) {
        this(repo, new BitrateStatisticsImpl(null, 1, null), collector, serviceId, durationMillis, consumer, new SystemClockSource(), new DefaultSchedulerProvider());
    }

    public NorneVanThroughputRecorder(TestSessionRepository repo, BitrateStatistics calculator, ItemProvider collector, String serviceId, long durationMillis, ThrowingConsumer<ThroughputResult> consumer, final Clock to, final SchedulerProvider scheduler) {
        super(TAG, repo, calculator, collector, serviceId, durationMillis, consumer, to, scheduler);
        this.listener = new ThroughputListener<BitrateDetail>() {
            @Override
            public void onSamples(@NotNull final List<? extends BitrateDetail> details) {
                latest = details;
                // latest is updated before the checks, so a change sees the newest samples even
                // when no after window is waiting.
                if (!isRecording() || afterCount.get() < 0) {
                    return;
                }
                // Counts calls, not samples: with sampleCount 5, the fifth call after the change
                // saves the last five samples of that call's list.
                if (afterCount.incrementAndGet() == getSampleCount()) {
                    // Set back to -1 before saving, so later calls save nothing more for this
                    // change.
                    afterCount.set(-1);
                    save(Priority.RAT_CHANGE_AFTER, ListTailKt.takeLast(details, getSampleCount()));
                }
            }
        };
    }

    @Override
    public synchronized void onTransition(@NotNull final RatStatus previous, @NotNull final RatStatus current) {
        if (!isRecording() || getSampleCount() <= 0 || !(previous instanceof RatStatus.OnChanged) || !(current instanceof RatStatus.OnChanged)) {
            return;
        }
        CnnData before = ((RatStatus.OnChanged) previous).getData();
        CnnData after = ((RatStatus.OnChanged) current).getData();
        // A new status with the same network type is no change and arms nothing.
        if (before.getActiveCustomType() == after.getActiveCustomType()) {
            return;
        }
        DebugKt.logMessage(TAG, "rat changed " + before.getActiveCustomType() + " -> " + after.getActiveCustomType() + ".");
        final List<BitrateDetail> window = ListTailKt.takeLast(latest, getSampleCount());
        // With too few samples, say 3 of 5, no before window is saved, yet the after window is
        // still armed.
        if (window.size() == getSampleCount()) {
            save(Priority.RAT_CHANGE_BEFORE, window);
        }
        // A second change before the count finishes restarts it, so only the newest change's after
        // window is saved.
        afterCount.set(0);
    }

    private void save(final Priority recordingType, final List<BitrateDetail> window) {
        final CnnData cnnData = window.get(window.size() - 1).getCnnData();
        // Waits for both the statistics and the collections for the newest sample's network,
        // joined by the combiner into a pair.
        final Disposable disposable = Single.zip(calculate(window), getCollector().fetchItems(cnnData, 1000L), getCombiner()::apply)
                .subscribeOn(getScheduler().io2())
                .observeOn(getScheduler().io2())
                .flatMap(calculatedAndCollections -> {
                    final BitrateSummary calculated = calculatedAndCollections.component1();
                    final List<RatCollectionData> collections = calculatedAndCollections.component2();
                    return recordAndInsert(recordingType, calculated, collections, cnnData, window);
                })
                .map(result -> new ThroughputResult("NorneVanThroughputRecorder", getServiceId(), result.component1() ? result.component2() : null))
                .subscribe(getConsumer()::accept, t -> DebugKt.logThrowable(t));
        getDisposables().add(disposable);
    }

    @NotNull
    @Override
    public ThroughputListener<BitrateDetail> getListener() {
        return this.listener;
    }

    private final ThroughputListener<BitrateDetail> listener;
}
