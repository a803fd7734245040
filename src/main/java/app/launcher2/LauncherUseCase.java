/*
 * Contract to start, launch and stop a caller's job and read its delay.
 */
package app.launcher2;

import android.app.job.JobScheduler;

import app.job.CallerData;

public interface LauncherUseCase extends Releasable {

  void launch();

  void start(CallerData caller);

  long getDelay();

  void stopJob(JobScheduler scheduler);
}
