/*
 * Contract for executors that handle job intents and report, as a Single, whether a delayed job
 * was launched.
 */
package app.executor;

import android.app.job.JobScheduler;
import android.content.Intent;

import app.job.CallerData;

import io.reactivex.Single;

public interface JobExecutor {

    public void execute(JobScheduler scheduler, Intent intent);

    public Single<Boolean> launchIfNeeded(JobScheduler scheduler, CallerData data, long targetDelay);
}
