package app.rx2;

import io.reactivex.y_2;

/**
 * Hands out schedulers and owns the named threads that startNamedThread creates.
 */
public interface SchedulerProvider {
  y_2 computation2();

  y_2 mainThread2();

  y_2 newThread2();

  y_2 io2();

  void quitThread(String name);

  void quitAll();

  y_2 startNamedThread(String name);
}
