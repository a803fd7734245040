/*
 * Builds recorders that all share one ItemProvider and TestSessionRepository, using each
 * recorder's constructor with default statistics, clock and schedulers.
 */
package app.nornevan;

import app.callback.ThrowingConsumer;
import app.crypto2.ItemProvider;
import app.job.StreamingLowThroughput;
import app.launch.ThroughputResult;
import app.model2.TransferMode;
import app.recorder.TestSessionRepository;

import org.jetbrains.annotations.NotNull;

public final class RecorderFactoryImpl implements RecorderFactory {

    private final ItemProvider collector;

    private final TestSessionRepository repo;

    public RecorderFactoryImpl(ItemProvider collector, TestSessionRepository repo) {
        this.collector = collector;
        this.repo = repo;
    }

    @Override
    public ThroughputRecorder createDefaultRecorder(@NotNull String serviceId, long durationMillis, @NotNull ThrowingConsumer<ThroughputResult> consumer) {
        return new NorneVanThroughputRecorder(repo, collector, serviceId, durationMillis, consumer);
    }

    @Override
    public ThroughputRecorder createLowRecorder(@NotNull String serviceId, @NotNull StreamingLowThroughput setting, @NotNull ThrowingConsumer<ThroughputResult> consumer) {
        // The judge is built from the setting's no-communication byte threshold and its threshold
        // percentage.
        final ThroughputJudge judge = new NoSignalCalculatorImpl(setting.getAsNoCommunicationThresholdByte(), setting.getThresholdPercentage());
        // The judge bps becomes the average threshold and the judge duration becomes the window.
        // The connect duration becomes durationMillis, which sets how many signaled batches are
        // needed in a row.
        return new LowThroughputRecorder(repo, collector, serviceId, judge,
                setting.getJudgeThresholdBps(), setting.getJudgeThresholdDuration(), setting.getConnectThresholdDuration()
                , consumer);
    }

    @Override
    public ThroughputRecorder createDownloadRecorder(@NotNull String serviceId, @NotNull TransferMode downloadType, long durationMillis, @NotNull ThrowingConsumer<ThroughputResult> consumer) {
        // The short constructor turns debug logging on.
        return new FirstThroughputRecorder(repo, collector, serviceId, downloadType, durationMillis, consumer);
    }
}
