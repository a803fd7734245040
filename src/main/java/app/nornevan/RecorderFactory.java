/*
 * Creates the three kinds of ThroughputRecorder for a service, each reporting its results to the
 * given consumer.
 */
package app.nornevan;

import app.callback.ThrowingConsumer;
import app.job.StreamingLowThroughput;
import app.launch.ThroughputResult;
import app.model2.TransferMode;

import org.jetbrains.annotations.NotNull;

public interface RecorderFactory {
    ThroughputRecorder createDefaultRecorder(@NotNull String serviceId, long durationMillis, @NotNull ThrowingConsumer<ThroughputResult> consumer);

    /**
     * The setting supplies the judge thresholds, the window and the duration, instead of passing
     * them one by one.
     */
    ThroughputRecorder createLowRecorder(@NotNull String serviceId, @NotNull StreamingLowThroughput setting, @NotNull ThrowingConsumer<ThroughputResult> consumer);

    /**
     * downloadType decides which priority the stored session gets.
     */
    ThroughputRecorder createDownloadRecorder(@NotNull String serviceId, @NotNull TransferMode downloadType, long durationMillis, @NotNull ThrowingConsumer<ThroughputResult> consumer);
}
