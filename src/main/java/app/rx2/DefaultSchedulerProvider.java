/*
 * Maps the provider's scheduler methods onto RxJava's computation, newThread and io schedulers and
 * RxAndroid's main thread, and it also manages named HandlerThreads. startNamedThread registers
 * and starts a thread under a name and returns a scheduler bound to its looper. quitThread or
 * quitAll must be called to stop that thread and free the name.
 */
package app.rx2;

import android.os.HandlerThread;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DebugKt;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultSchedulerProvider implements SchedulerProvider {

  /**
   * Holds running HandlerThreads keyed by the name the caller gives. A name stays taken until
   * quitThread or quitAll removes it.
   */
  private final Map<String, HandlerThread> threads = new LinkedHashMap<>();

  @Override
  public Scheduler computation2() {
    Scheduler computation = io.reactivex.schedulers.Schedulers.computation();
    Intrinsics.checkNotNullExpressionValue(computation, "computation()");
    return computation;
  }

  @Override
  public Scheduler mainThread2() {
    Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    Intrinsics.checkNotNullExpressionValue(mainThread, "mainThread()");
    return mainThread;
  }

  @Override
  public Scheduler newThread2() {
    Scheduler newThread = io.reactivex.schedulers.Schedulers.newThread();
    Intrinsics.checkNotNullExpressionValue(newThread, "newThread()");
    return newThread;
  }

  @Override
  public Scheduler io2() {
    Scheduler io = Schedulers.io();
    Intrinsics.checkNotNullExpressionValue(io, "io()");
    return io;
  }

  @Override
  public void quitThread(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    try {
      HandlerThread handlerThread = threads.get(name);
      if (handlerThread != null) {
        // quit drops pending messages at once. The entry is removed even when no thread was
        // registered, so an unknown name does nothing.
        handlerThread.quit();
      }

      threads.remove(name);
    } catch (Exception e) {
      DebugKt.logException(e);
    }

  }

  @Override
  public void quitAll() {
    try {
      // Removal goes through the iterator so the map can be emptied while it is walked.
      Iterator<Map.Entry<String, HandlerThread>> iterator = threads.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry<String, HandlerThread> entry = iterator.next();
        // quitSafely, unlike the quit in quitThread, still delivers messages that are already due
        // before the looper stops.
        entry.getValue().quitSafely();
        iterator.remove();
      }
    } catch (Exception e) {
      DebugKt.logException(e);
    }
  }

  @Override
  public Scheduler startNamedThread(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    // For example, startNamedThread("sync") starts thread "sync:worker", and a second call with
    // "sync" throws "sync already running."
    if (threads.containsKey(name)) {
      throw new IllegalArgumentException(Intrinsics.stringPlus(name, " already running."));
    } else {
      threads.put(name, new HandlerThread(Intrinsics.stringPlus(name, ":worker")));
      HandlerThread handlerThread = threads.get(name);
      if (handlerThread != null) {
        handlerThread.start();
      }

      HandlerThread started = threads.get(name);
      // true asks RxAndroid to post asynchronous messages, which sync barriers on the looper do
      // not hold back.
      Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.from(started == null ? null : started.getLooper(), true);
      Intrinsics.checkNotNullExpressionValue(scheduler, "from(hts[name]?.looper, true)");
      return scheduler;
    }
  }
}
