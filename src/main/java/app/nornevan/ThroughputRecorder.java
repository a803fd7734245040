/*
 * Contract used to drive a recorder: feed samples to getListener, bracket a recording with
 * startRecording2 and stopRecording, and find the subscriptions it starts in getDisposables.
 */
package app.nornevan;

import app.config.RatStatus;
import app.job.BitrateDetail;
import io.reactivex.disposables.CompositeDisposable;
import monitor.throughput.ThroughputListener;

import org.jetbrains.annotations.NotNull;

public interface ThroughputRecorder {

    void onTransition(RatStatus previous, RatStatus current);

    void startRecording2();

    void stopRecording();

    @NotNull
    CompositeDisposable getDisposables();

    @NotNull
    ThroughputListener<BitrateDetail> getListener();
}
