/*
 * Wraps JobScheduler calls behind one shared, field-free instance. createJobBuilder sets
 * persistence and the network requirement, scheduleDelayedJob adds latency, deadline and extras,
 * and submitJob turns the scheduler's result code into the job id or null. findJobById scans
 * pending jobs for lookups, and cancelById removes a job by id. The enums map the repeat and
 * network choices to the ints that the job extras and JobInfo expect.
 */
package job.scheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.PersistableBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JobScheduler helper shared by the workers and the job services. Scheduling calls return the job
 * id when the scheduler accepts the job, else null.
 */
public final class JobExecutor {
    @NotNull
    public static final JobExecutor instance = new JobExecutor();

    /**
     * Stored as an int in the job extras (key_i_parameter_job_repeat_type) and read back by the
     * job services.
     */
    public enum RepeatType {
        DELAY(0),
        PERIODIC(1);

        private final int integer;

        RepeatType(int integer) {
            this.integer = integer;
        }

        public final int getInteger() {
            return this.integer;
        }
    }

    public enum NetworkType {
        NONE(JobInfo.NETWORK_TYPE_NONE),
        /**
         * NETWORK_TYPE_ANY lets the job run on any connection, not only on cellular or Wi-Fi.
         */
        CELL_OR_WIFI(JobInfo.NETWORK_TYPE_ANY);

        private final int integer;

        NetworkType(int integer) {
            this.integer = integer;
        }

        public final int getInteger() {
            return this.integer;
        }
    }

    private JobExecutor() {
    }

    @Nullable
    public JobInfo findJobById(@NotNull JobScheduler scheduler, int jobId) {
        // Linear scan over this app's pending jobs; the first job with a matching id is returned,
        // and null means no pending job has it.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (job.getId() == jobId) {
                return job;
            }
        }
        return null;
    }

    public boolean hasJob(@NotNull JobScheduler scheduler, int jobId) {
        return this.findJobById(scheduler, jobId) != null;
    }

    @NotNull
    public JobInfo.Builder createJobBuilder(int jobId, @NotNull ComponentName component, boolean persisted, @NotNull NetworkType networkType) {
        // With persisted true the job survives a reboot, which the platform allows only with the
        // RECEIVE_BOOT_COMPLETED permission.
        return new JobInfo.Builder(jobId, component)
                .setPersisted(persisted)
                .setRequiredNetworkType(networkType.getInteger());
    }

    @Nullable
    public Integer submitJob(@NotNull JobScheduler scheduler, @NotNull JobInfo job) {
        // RESULT_FAILURE, or any other code, gives null, so the caller learns only that scheduling
        // did not succeed.
        return scheduler.schedule(job) == JobScheduler.RESULT_SUCCESS ? job.getId() : null;
    }

    @Nullable
    public Integer submitDelayed(@NotNull JobScheduler scheduler, @NotNull JobInfo job) {
        return this.submitJob(scheduler, job);
    }

    /**
     * One-shot job run between minLatency and deadline (ms), with no network requirement.
     */
    @Nullable
    public Integer scheduleDelayedJob(@NotNull JobScheduler scheduler, int jobId, @NotNull ComponentName component,
                                      long minLatency, long deadline, @NotNull PersistableBundle extras) {
        // Built as not persisted, so a reboot drops this job before it runs.
        JobInfo job = this.createJobBuilder(jobId, component, false, NetworkType.NONE)
                .setMinimumLatency(minLatency)
                .setOverrideDeadline(deadline)
                .setExtras(extras)
                .build();
        return this.submitDelayed(scheduler, job);
    }

    public void cancelById(@NotNull JobScheduler scheduler, int jobId) {
        // An id with no pending job makes this call do nothing.
        scheduler.cancel(jobId);
    }
}
