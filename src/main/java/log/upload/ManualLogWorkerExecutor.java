package log.upload;

import android.app.job.JobScheduler;

/**
 * Schedules SendManualLogJob in the given package.
 */
public interface ManualLogWorkerExecutor {
    /**
     * The periodic send, registered once; a pending periodic job is kept as it is.
     */
    void schedule(JobScheduler scheduler, String packageName);

    /**
     * A one-time send as soon as a network is available; a pending one-time job is kept.
     */
    void scheduleDelay(JobScheduler scheduler, String packageName);
}
