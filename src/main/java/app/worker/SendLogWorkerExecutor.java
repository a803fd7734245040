/*
 * Contract for scheduling a one-time log-sending job in a package, passing the given targets on to
 * the job.
 */
package app.worker;

import android.app.job.JobScheduler;

import org.jetbrains.annotations.NotNull;

public interface SendLogWorkerExecutor {
    void execute(
            final JobScheduler jobScheduler,
            @NotNull final String packageName,
            @NotNull final String[] target
    );
}
