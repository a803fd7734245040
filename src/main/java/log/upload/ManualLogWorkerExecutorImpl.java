/*
 * Registers the manual log send job with the JobScheduler, either as a daily periodic job or as a
 * one-time job. Both paths go through submit, which skips a job id already pending, packs the life
 * time and repeat type into the job's extras, and builds the job through JobExecutor with a
 * cellular-or-Wi-Fi network requirement.
 */
package log.upload;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.PersistableBundle;

import app.util.DebugKt;

import java.util.concurrent.TimeUnit;

import job.scheduler.JobExecutor;

import jp.co.ixvano.areainfo.presentation.service.SendManualLogJob;

public final class ManualLogWorkerExecutorImpl implements ManualLogWorkerExecutor {
    /**
     * One minute, the time the send itself allows (SendManualLogWorkImpl).
     */
    private static final long LIFE_TIME = TimeUnit.MINUTES.toMillis(1);

    /**
     * One day; passed to setPeriodic for the periodic job only.
     */
    private static final long PERIOD = TimeUnit.DAYS.toMillis(1);

    @Override
    public void schedule(JobScheduler scheduler, String packageName) {
        submit(scheduler, packageName, ManualLogSendType.SEND_MANUAL_LOG_PERIODIC, JobExecutor.RepeatType.PERIODIC);
    }

    @Override
    public void scheduleDelay(JobScheduler scheduler, String packageName) {
        submit(scheduler, packageName, ManualLogSendType.SEND_MANUAL_LOG_DELAY, JobExecutor.RepeatType.DELAY);
    }

    private void submit(JobScheduler scheduler, String packageName, ManualLogSendType type, JobExecutor.RepeatType repeatType) {
        JobExecutor executor = JobExecutor.instance;
        ComponentName component = new ComponentName(packageName, SendManualLogJob.class.getName());
        // The check is by job id (56 or 57), so a second call leaves the pending job, its extras
        // and its timing unchanged.
        if (executor.hasJob(scheduler, type.getInteger())) {
            DebugKt.logMessage("ManualLogWorkerExecutorImpl", component + " is already on schedule.");
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putLong("key_l_parameter_job_life_time", LIFE_TIME);
        extras.putInt("key_i_parameter_job_repeat_type", repeatType.getInteger());
        // The periodic flag goes both to createJobBuilder and to the choice of timing below.
        boolean periodic = repeatType == JobExecutor.RepeatType.PERIODIC;
        JobInfo.Builder builder = executor.createJobBuilder(type.getInteger(), component, periodic,
                JobExecutor.NetworkType.CELL_OR_WIFI).setExtras(extras);
        if (periodic) {
            builder.setPeriodic(PERIOD);
        } else {
            // 15 minutes, exponential, as the other send-log jobs.
            builder.setMinimumLatency(0L).setBackoffCriteria(900000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL);
        }
        // A null return is only logged; the caller gets no signal that scheduling failed.
        if (executor.submitJob(scheduler, builder.build()) == null) {
            DebugKt.logMessage("ManualLogWorkerExecutorImpl", "failed to schedule " + component + '.');
        }
    }
}
