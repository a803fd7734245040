/*
 * Contract through which Library drives recording. Each call gets the JobScheduler to act through,
 * and most also get the caller's CallerData. start and restart also take a ListenerHandle, which
 * Library passes as null when no location permission is granted.
 */
package app.launch;

import android.app.job.JobScheduler;

import app.config.ListenerHandle;
import app.job.CallerData;

/**
 * Starts, pauses, restarts and stops the recording of a calling app's transfer.
 */
public interface ThroughputRecorderLibraryUseCase {

    void setEnabled(boolean enabled);

    void cancel(JobScheduler scheduler, CallerData data);

    void pause(JobScheduler scheduler, CallerData data);

    void restart(JobScheduler scheduler, CallerData data, ListenerHandle lifeTime);

    void stopUnexpected(JobScheduler scheduler);

    void start(JobScheduler scheduler, CallerData data, ListenerHandle lifeTime);

    void stopByPackageName(JobScheduler scheduler, String packageName, LogCommand howToDoLog, LaunchReason howToFinished);
}
