/*
 * One-shot timeout timer on a single-thread scheduled executor. startTimer drops any pending
 * timeout by replacing the current task and listener, then schedules a new TimerTask. When a task
 * fires, it calls the listener only if it is still the current task. stopTimer clears that state
 * without cancelling the scheduled runnable. All state is guarded by lock, and once shutdown has
 * run, later scheduling is rejected by the executor.
 */
package app.work;

import app.util.DebugKt;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class WorkTimer {
    private TimeoutListener listener;
    private TimerTask task;
    private final String tag;
    private final ThreadFactory threadFactory;
    private final ScheduledExecutorService runner;
    private Object lock;

    static {
        new Companion();
    }

    public WorkTimer(String from) {
        this.tag = from;
        DefaultThreadFactory defaultThreadFactory = new DefaultThreadFactory();
        this.threadFactory = defaultThreadFactory;
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(threadFactory);
        this.runner = scheduledExecutorService;
        Object object = new Object();
        this.lock = object;
    }

    public final void startTimer(long delayMillis, TimeoutListener listener) {
        synchronized (this.lock) {
            DebugKt.logMessage("WorkTimer", "startTimer()");
            // synchronized is reentrant, so this nested call clears the old task, and a stale run
            // of that task then only logs.
            this.stopTimer();
            // The task becomes current before it is scheduled, so even a zero delay finds it
            // current when it runs.
            TimerTask timerTask = this.task = new TimerTask(this.tag, this);
            this.listener = listener;
            this.runner.schedule(timerTask, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    // Only clears the state; a scheduled task finds no task set and does nothing
    public final void stopTimer() {
        synchronized (this.lock) {
            if (this.task != null) {
                DebugKt.logMessage("WorkTimer", "stopTimer()");
                this.listener = null;
                this.task = null;
            }
        }
    }

    // Ends the timer's thread; called when its service is destroyed
    public final void shutdown() {
        this.runner.shutdownNow();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public interface TimeoutListener {
        void onTimeout();
    }

    public final class TimerTask
    implements Runnable {
        private final String tag;
        private final WorkTimer timer;

        public TimerTask(String tag, WorkTimer timer) {
            this.tag = tag;
            this.timer = timer;
        }

        @Override
        public void run() {
            // The listener runs on the timer thread while the lock is held, so it may call
            // startTimer or stopTimer but delays any other caller until it returns.
            synchronized (this.timer.lock) {
                // An identity check: a task replaced by startTimer or cleared by stopTimer skips
                // its listener.
                if (this.timer.task == this) {
                    TimeoutListener timeoutListener = this.timer.listener;
                    if (timeoutListener != null) {
                        timeoutListener.onTimeout();
                    }
                } else {
                    DebugKt.logMessage(this.tag + "$WorkTimerRunnable", "timer already marked as complete.");
                }
            }
        }
    }
}
