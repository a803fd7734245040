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

  default Scheduler io() {
    return io2();
  }

  default Scheduler ui() {
    return mainThread2();
  }

  default Scheduler computation() {
    return computation2();
  }

  // results are observed on the main thread
  default Scheduler observeScheduler() {
    return mainThread2();
  }

  // each transfer task runs on a thread of its own
  default Scheduler taskScheduler() {
    return newThread2();
  }

  default Scheduler requestScheduler() {
    return io2();
  }
}
