package app.rx2;

import android.os.HandlerThread;

import io.reactivex.y_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DebugKt;

import nc.l_2;

public final class DefaultSchedulerProvider implements SchedulerProvider {

  /**
   * Keyed by the caller's name, while the thread itself is named name + ":worker". Insertion order
   * fixes the order in which quitAll stops threads.
   */
  private final Map<String, HandlerThread> threads = new LinkedHashMap<>();

  @Override
  public y_2 computation2() {
    y_2 computation = j8.a_2.a();
    l_2.d(computation, "computation()");
    return computation;
  }

  @Override
  public y_2 mainThread2() {
    y_2 mainThread = m7.a_2.b();
    l_2.d(mainThread, "mainThread()");
    return mainThread;
  }

  @Override
  public y_2 newThread2() {
    y_2 newThread = j8.a_2.d();
    l_2.d(newThread, "newThread()");
    return newThread;
  }

  @Override
  public y_2 io2() {
    y_2 io = j8.a_2.c();
    l_2.d(io, "io()");
    return io;
  }

  @Override
  public void quitThread(String name) {
    l_2.e(name, "name");
    try {
      HandlerThread handlerThread = threads.get(name);
      if (handlerThread != null) {
        // quit drops pending messages, unlike quitSafely in quitAll.
        handlerThread.quit();
      }

      // Removal also runs for unknown names, which makes them a no-op.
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
        entry.getValue().quitSafely();
        iterator.remove();
      }
    } catch (Exception e) {
      DebugKt.logException(e);
    }
  }

  @Override
  public y_2 startNamedThread(String name) {
    l_2.e(name, "name");
    // Starting a name twice throws, so the old thread must be quit through quitThread first.
    if (threads.containsKey(name)) {
      throw new IllegalArgumentException(l_2.m(name, " already running."));
    } else {
      threads.put(name, new HandlerThread(l_2.m(name, ":worker")));
      HandlerThread handlerThread = threads.get(name);
      if (handlerThread != null) {
        // The thread must run before getLooper, which returns null for a thread that is not alive.
        handlerThread.start();
      }

      HandlerThread started = threads.get(name);
      y_2 scheduler = m7.a_2.a(started == null ? null : started.getLooper(), true);
      l_2.d(scheduler, "from(hts[name]?.looper, true)");
      return scheduler;
    }
  }
}
