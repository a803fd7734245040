package app.rx2;

import io.reactivex.Scheduler;

/**
 * Hands out schedulers and owns the named threads that startNamedThread creates.
 */
public interface SchedulerProvider {
  Scheduler computation2();

  Scheduler mainThread2();

  Scheduler newThread2();

  Scheduler io2();

  void quitThread(String name);

  void quitAll();

  Scheduler startNamedThread(String name);
}
