/*
 * Submits a SendLogJob under the fixed id JobId.SEND_LOG, carrying the service id in its extras.
 * It does this only when the JobScheduler does not already hold that id. When hasJob reports the
 * id present, the call does nothing and its service id is not used.
 */
package app.executor;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.PersistableBundle;


import java.util.concurrent.TimeUnit;

import jp.co.ixvano.throughputrecorder.presentation.service.SendLogJob;

public final class SendLogJobScheduler implements
        PeriodicJobScheduler {
    private final String packageName;

    public SendLogJobScheduler(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void schedule(JobScheduler scheduler, String serviceId) {
        job.scheduler.JobExecutor jobUtils = job.scheduler.JobExecutor.instance;
        JobId jobId = JobId.SEND_LOG;
        if (!jobUtils.hasJob(scheduler, jobId.getId())) {
            // JobSchedulerにないので登録する
            JobInfo.Builder builder = jobUtils.createJobBuilder(
                    jobId.getId(),
                    new ComponentName(
                            packageName,
                            SendLogJob.class.getName()),
                    false,
                    job.scheduler.JobExecutor.NetworkType.CELL_OR_WIFI);
            builder.setMinimumLatency(0L);
            // Backoff starts at 900000 ms (15 minutes) with policy 1, exponential.
            builder.setBackoffCriteria(900000L, 1);
            PersistableBundle bundle = new PersistableBundle();
            // Life time is 60000 + 30000 = 90000 ms.
            bundle.putLong("key_l_parameter_job_life_time",
                    TimeUnit.MINUTES.toMillis(1L) + TimeUnit.SECONDS.toMillis(30L));
            bundle.putInt("key_i_parameter_job_repeat_type", job.scheduler.JobExecutor.RepeatType.DELAY.getInteger());
            // Stored under the same key JobParameterReader reads as the service id.
            bundle.putString("key_s_parameter_service_id", serviceId);
            builder.setExtras(bundle);
            JobInfo info = builder.build();
            jobUtils.submitJob(scheduler, info);
        }
    }
}
