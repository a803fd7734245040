/*
 * Schedules one Android JobScheduler job per worker, with a fixed job id and component, either as
 * a periodic job or as a one-time job with a minimum latency. reschedule and rescheduleWith choose
 * the path from the configured repeat type. Both paths first run validateRequest, which rejects
 * disabled or running workers, invalid intervals and conflicts with a scheduled job of the same
 * id. Rejections are logged, and a disabled worker also has its existing job cancelled. The active
 * flag and the run-state code reported through onStatusChanged both live in the shared
 * RecordingStatus repository, which the scheduling checks read back.
 */
package app.worker;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import app.api.RecordingStatus;
import app.model.RunState;
import app.util.Clock;
import app.util.ContextUtils;
import app.util.DebugKt;

import job.scheduler.JobExecutor;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class BaseWorker implements SchedulableWorker, WorkerStatusListener {
    private final Clock clock;
    private final JobExecutor.NetworkType allowedNetworkType;
    /**
     * Applied as the job backoff only when it is at least 900000 ms (15 minutes); smaller values
     * leave the builder's default backoff.
     */
    private final long backoffMillis;
    private final ComponentName component;
    private final int jobId;
    private final JobExecutor.RepeatType repeatType;
    /**
     * Shared state: holds the active flag, the stored run-state code, the total placed in the
     * extras, and the elapsed and getId values used when scheduling.
     */
    private final RecordingStatus repository;
    /**
     * Only reported through isRepeatable; the scheduling code in this class does not read it.
     */
    private final boolean repeatable;
    @NotNull
    private final String workerTag;
    /**
     * Built once in the constructor and attached unchanged to every job this worker submits.
     */
    @NotNull
    private final PersistableBundle extras;

    public BaseWorker(
            @NotNull final String tag,
            @NotNull final RecordingStatus repo,
            @NotNull final ComponentName service,
            @NotNull final JobExecutor.RepeatType repeatType,
            final boolean repeatable,
            final int jobId,
            final long backoffMillis,
            @NotNull final JobExecutor.NetworkType jobAllowedNetworkType,
            @NotNull final Clock clock
    ) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(repeatType, "repeatType");
        Intrinsics.checkNotNullParameter(jobAllowedNetworkType, "jobAllowedNetworkType");
        Intrinsics.checkNotNullParameter(clock, "to");
        this.workerTag = tag;
        this.repository = repo;
        this.component = service;
        this.repeatType = repeatType;
        this.repeatable = repeatable;
        this.jobId = jobId;
        this.backoffMillis = backoffMillis;
        this.allowedNetworkType = jobAllowedNetworkType;
        this.clock = clock;

        final PersistableBundle convert = new PersistableBundle();
        // getTotal() is read once here, so later changes to the repository total do not reach jobs
        // scheduled by this instance.
        convert.putLong("key_l_parameter_job_life_time", this.getRepository().getTotal());
        convert.putInt("key_i_parameter_job_repeat_type", this.getRepeatType().getInteger());
        this.extras = convert;
    }

    /**
     * Schedules a one-time job that may start after delay ms. It validates the request, records
     * the current wall time in the repository, builds the job with minimum latency and extras,
     * then submits it. A null result from submitDelayed is only logged.
     */
    private final void scheduleDelayed(final JobScheduler scheduler, long delay) {
        Long validDelay;
        try {
            validDelay = this.validateRequest(
                    scheduler,
                    this.jobId,
                    JobExecutor.RepeatType.DELAY,
                    delay
            );
        } catch (Exception ex) {
            DebugKt.logMessage(this.getTag(), ex.getMessage());
            // Only a disabled worker has its existing job cancelled; running-state, interval and
            // conflict rejections leave any scheduled job in place.
            if (ex instanceof WorkerException.WorkerDisabledException && this.isScheduled(scheduler)) {
                this.cancel(scheduler);
            }
            validDelay = null;
        }

        if (validDelay == null) {
            return;
        }

        long latency = validDelay;
        // The wall time is written only after validation passes, so a rejected request leaves the
        // stored elapsed value unchanged.
        this.getRepository().setElapsed(this.clock.wallTimeMillis());
        JobExecutor executor = JobExecutor.instance;
        JobInfo.Builder builder = executor.createJobBuilder(
                this.jobId,
                this.component,
                false,
                this.allowedNetworkType
        ).setMinimumLatency(latency).setExtras(this.extras);
        // Backoff policy 1 is JobInfo's exponential policy. Example: the subclasses pass 900000,
        // so backoff is applied; 600000 would be skipped.
        if (900000L <= this.backoffMillis) {
            builder.setBackoffCriteria(this.backoffMillis, 1);
        }

        JobInfo job = builder.build();
        Intrinsics.checkNotNullExpressionValue(job, "builder.build()");
        if (executor.submitDelayed(scheduler, job) == null) {
            DebugKt.logMessage(this.getTag(), "failed to delay start.");
        }
    }

    /**
     * Maps the stored integer code back to a RunState by matching getInteger(). A code that
     * matches no state counts as STOPPED, so it never blocks scheduling the way RUNNING does.
     */
    private final RunState currentStatus() {
        int code = this.repository.getCode();
        RunState found = null;
        for (RunState status : RunState.values()) {
            if (status.getInteger() == code) {
                found = status;
                break;
            }
        }

        if (found == null) {
            found = RunState.STOPPED;
        }

        return found;
    }

    /**
     * The period checked and used is the repository's getElapsed() value, read before setElapsed
     * overwrites it with the current wall time. Swapping those steps would validate the new wall
     * time instead.
     */
    private final void schedulePeriodic(final JobScheduler scheduler) {
        Long interval;
        try {
            interval = this.validateRequest(
                    scheduler,
                    this.jobId,
                    JobExecutor.RepeatType.PERIODIC,
                    this.getRepository().getElapsed()
            );
        } catch (Exception ex) {
            DebugKt.logMessage(this.getTag(), ex.getMessage());
            if (ex instanceof WorkerException.WorkerDisabledException && this.isScheduled(scheduler)) {
                this.cancel(scheduler);
            }
            interval = null;
        }

        if (interval == null) {
            return;
        }

        long period = interval;
        this.getRepository().setElapsed(this.clock.wallTimeMillis());
        JobExecutor executor = JobExecutor.instance;
        JobInfo.Builder builder = executor.createJobBuilder(
                this.jobId,
                this.component,
                true,
                this.allowedNetworkType
        );
        JobInfo job = builder.setPeriodic(period).setExtras(this.extras).build();
        Intrinsics.checkNotNullExpressionValue(job, "info");
        // A null result from submitJob is logged and nothing is retried.
        if (executor.submitJob(scheduler, job) == null) {
            DebugKt.logMessage(this.getTag(), "failed to schedule.");
        }
    }

    /**
     * Checks run in a fixed order and the first failure throws: disabled, running, null interval,
     * periodic under 900000 ms, negative delay, then conflicts with a scheduled job of the same
     * id. On success the interval is returned unchanged. Both callers catch every exception thrown
     * here.
     */
    private final long validateRequest(final JobScheduler scheduler, final int jobId, JobExecutor.RepeatType repeatType, Long interval) {
        Long currentInterval;
        long intervalLong;

        // Check the worker enabled.
        if (isEnabled()) {
            // Don't allow requests to a running worker.
            if (this.currentStatus() != RunState.RUNNING) {
                if (interval == null) {
                    throw new IllegalArgumentException("cannot set null interval.");
                } else {
                    // Check interval
                    JobExecutor.RepeatType periodic = JobExecutor.RepeatType.PERIODIC;
                    if (repeatType == periodic && interval < 900000L) {
                        throw new IllegalArgumentException("cannot set less than 15min interval.");
                    } else {
                        JobExecutor.RepeatType delay = JobExecutor.RepeatType.DELAY;
                        if (repeatType == delay && interval < 0L) {
                            throw new IllegalArgumentException("cannot set less than zero value.");
                        } else {
                            // Don't allow the request if a job with the same id conflicts with it.
                            JobInfo scheduledJobInfo = JobExecutor.instance.findJobById(scheduler, jobId);
                            // A periodic request throws if the scheduled job is one-time or has
                            // the same interval, and a one-time request throws if the scheduled
                            // job is periodic. Example: with a periodic 900000 ms job scheduled, a
                            // new 900000 request throws WorkerHasSamePeriodException while 1800000
                            // passes. A one-time request over a one-time job passes.
                            if (scheduledJobInfo != null) {
                                boolean isPeriodic = scheduledJobInfo.isPeriodic();
                                if (repeatType == periodic && !isPeriodic) {
                                    throw new WorkerException.WorkerHasSameDelayJobException(jobId, this.getTag());
                                } else {
                                    if (repeatType == periodic) {
                                        intervalLong = scheduledJobInfo.getIntervalMillis();
                                        currentInterval = interval;
                                        if (currentInterval == intervalLong) {
                                            throw new WorkerException.WorkerHasSamePeriodException(jobId, this.getTag(), currentInterval);
                                        }
                                    }

                                    if (repeatType == delay && scheduledJobInfo.isPeriodic()) {
                                        throw new WorkerException.WorkerHasSamePeriodicJobException(jobId, this.getTag());
                                    }
                                }
                            }

                            // Repeat types other than PERIODIC and DELAY end in
                            // NoWhenBranchMatchedException, which the callers catch and log.
                            switch (repeatType) {
                                case PERIODIC:
                                case DELAY:
                                    return interval;
                                default:
                                    NoWhenBranchMatchedException error = new NoWhenBranchMatchedException();
                                    throw error;
                            }
                        }
                    }
                }
            } else {
                throw new WorkerException.WorkerRunningException(jobId, this.getTag());
            }
        } else {
            throw new WorkerException.WorkerDisabledException(jobId, this.getTag());
        }
    }

    @NotNull
    @Override
    public String getTag() {
        return this.workerTag;
    }

    @Override
    public synchronized void reschedule(@NotNull final Context context, final long delay) {
        Intrinsics.checkNotNullParameter(context, "context");
        switch (this.repeatType) {
            case PERIODIC:
                JobScheduler periodicScheduler = ContextUtils.getJobScheduler(context);
                this.schedulePeriodic(periodicScheduler);
                break;
            case DELAY:
                long delayMillis = delay;
                // Long.MIN_VALUE means the stored delay is used.
                if (delayMillis == Long.MIN_VALUE) {
                    Long storedDelay = this.getRepository().getId();
                    // With no stored value, the call ends without scheduling or logging anything.
                    if (storedDelay == null) {
                        return;
                    }

                    delayMillis = storedDelay.longValue();
                }

                JobScheduler delayScheduler = ContextUtils.getJobScheduler(context);
                this.scheduleDelayed(delayScheduler, delayMillis);
                break;
            // Other repeat types schedule nothing.
            default:
                break;
        }
    }

    @Override
    public synchronized void rescheduleWith(@NotNull final JobScheduler scheduler, final long delay) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        switch (this.repeatType) {
            case PERIODIC:
                this.schedulePeriodic(scheduler);
                break;
            case DELAY:
                long delayMillis = delay;
                // Long.MIN_VALUE means the stored delay is used.
                if (delayMillis == Long.MIN_VALUE) {
                    Long storedDelay = this.getRepository().getId();
                    if (storedDelay == null) {
                        return;
                    }

                    delayMillis = storedDelay.longValue();
                }

                this.scheduleDelayed(scheduler, delayMillis);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isScheduled(@NotNull final JobScheduler scheduler) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        return JobExecutor.instance.hasJob(scheduler, this.jobId);
    }

    @Override
    public boolean isRepeatable() {
        return this.repeatable;
    }

    @Override
    public void onStatusChanged(@NotNull final RunState status) {
        Intrinsics.checkNotNullParameter(status, "status");
        // currentStatus reads this stored code, so reporting RUNNING makes every later scheduling
        // request fail until another status is reported.
        this.repository.setCode(status.getInteger());
    }

    @Override
    public synchronized void cancel(@NotNull final JobScheduler scheduler) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        JobExecutor.instance.cancelById(scheduler, this.jobId);
    }

    @NotNull
    protected final JobExecutor.RepeatType getRepeatType() {
        return this.repeatType;
    }

    @Override
    public boolean isEnabled() {
        // The repository's active flag gates all scheduling. When it is false, validateRequest
        // throws WorkerDisabledException and any existing job is cancelled.
        return this.repository.isActive();
    }

    @NotNull
    protected final RecordingStatus getRepository() {
        return this.repository;
    }
}
