/*
 * Contract for registering a periodic job on a given JobScheduler.
 */
package app.executor;

import android.app.job.JobScheduler;

public interface PeriodicJobScheduler {
    /**
     * JobSchedulerにSendLogJobを登録する
     */
    void schedule(JobScheduler scheduler, String serviceId);
}
