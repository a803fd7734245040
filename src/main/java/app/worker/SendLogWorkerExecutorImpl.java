/*
 * Schedules a one-time log-sending job under the id JobType.SEND_LOG_ONE_TIME for the SendLogJob
 * component in the given package. execute builds extras holding a fixed one-minute life time, the
 * DELAY repeat type and the target array. It hands them to JobExecutor.scheduleDelayedJob and
 * judges success by the id returned.
 */
package app.worker;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.PersistableBundle;

import app.util.DebugKt;

import java.util.concurrent.TimeUnit;

import job.scheduler.JobExecutor;

import jp.co.ixvano.areainfomodule.presentation.service.SendLogJob;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SendLogWorkerExecutorImpl implements SendLogWorkerExecutor {
    public SendLogWorkerExecutorImpl() {

    }

    /**
     * Uses the same two keys as BaseWorker's extras plus key_a_target; the life time is fixed at
     * 60000 ms rather than read from a repository.
     */
    private final PersistableBundle buildExtras(JobExecutor.RepeatType repeatType, String[] targets) {
        PersistableBundle bundle = new PersistableBundle();
        bundle.putLong("key_l_parameter_job_life_time", TimeUnit.MINUTES.toMillis(1));
        bundle.putInt("key_i_parameter_job_repeat_type", repeatType.getInteger());
        bundle.putStringArray("key_a_target", targets);
        return bundle;
    }

    @Override
    public void execute(@NotNull JobScheduler jobScheduler, @NotNull String packageName, @NotNull String[] targets) {
        Intrinsics.checkNotNullParameter(jobScheduler, "scheduler");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(targets, "targets");
        ComponentName comp = new ComponentName(packageName, SendLogJob.class.getName());
        // An existing job with this id is only logged; scheduling still goes ahead below.
        if (JobExecutor.instance.hasJob(jobScheduler, JobType.SEND_LOG_ONE_TIME.getCode())) {
            DebugKt.logMessage("SendLogWorkerExecutorImpl", comp + " is already on schedule.");
        }

        // Passes 0 and 900000 as the two timing arguments.
        Integer result = JobExecutor.instance.scheduleDelayedJob(
                jobScheduler,
                JobType.SEND_LOG_ONE_TIME.getCode(),
                comp,
                0L,
                900000L,
                this.buildExtras(JobExecutor.RepeatType.DELAY, targets)
        );

        int expectedJobId = JobType.SEND_LOG_ONE_TIME.getCode();
        // Success requires the returned id to equal the SEND_LOG_ONE_TIME code, 53. Null or any
        // other id is logged as a failed delayed start, and nothing is retried.
        if (result == null || result != expectedJobId) {
            DebugKt.logMessage("SendLogWorkerExecutorImpl", "failed to delay start " + comp + '.');
        }

    }

    private static final class PrivateConstructorTag {
        private PrivateConstructorTag() {

        }
    }
}
