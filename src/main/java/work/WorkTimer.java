package work;

import app.util.DebugKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 작업 타이머 관련 클래스
 */
public final class WorkTimer {

    static {
        new Companion(null);
    }

    private final ThreadFactory threadFactory;
    private final ScheduledExecutorService executor;
    private TimeoutListener listener;
    private WorkTimerRunnable task;
    /**
     * Guards listener and task. WorkTimerRunnable reads both through the static accessors while
     * holding this same lock.
     */
    private Object lock;
    private final String tag;

    public WorkTimer(String from) {

        super();  // Any super class constructor must be called
        Intrinsics.checkNotNullParameter(from, "from");
        this.tag = from;
        this.threadFactory = new WorkTimerThreadFactory();

        // Each WorkTimer owns its own single-thread executor, so all its timeouts run in order on
        // one thread.
        ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor(this.threadFactory);
        Intrinsics.checkNotNullExpressionValue(newSingleThreadScheduledExecutor, "newSingleThreadScheduledExecutor(factory)");
        this.executor = newSingleThreadScheduledExecutor;
        this.lock = new Object();
    }

    public static final TimeoutListener getListener(WorkTimer timer) {
        return timer.listener;
    }

    public static final Object getLock(WorkTimer timer) {
        return timer.lock;
    }

    public static final WorkTimerRunnable getTask(WorkTimer timer) {
        return timer.task;
    }

    public final void startTimer(final long timeout, TimeoutListener from) {
        // 타이머를 시작하면 원하는 초과 후 콜백을 트리거합니다.
        Intrinsics.checkNotNullParameter(from, "listener");
        synchronized (this.lock) {

            DebugKt.logMessage("WorkTimer", "startTimer()");
            // Any earlier task and listener are cleared first, so only the latest start has a
            // listener set.
            this.stopTimer();
            this.task = new WorkTimerRunnable(this.tag, this);
            this.listener = from;

            // timeout is in milliseconds. stopTimer clears task and listener rather than
            // cancelling this schedule. A run that fires later checks task under the lock.
            this.executor.schedule(this.task, timeout, TimeUnit.MILLISECONDS);
        }
    }

    // 타이머를 중지합니다.
    public final void stopTimer() {

        synchronized (this.lock) {
            // Does nothing when no task is set, so repeated calls log only once.
            if (this.task != null) {

                DebugKt.logMessage("WorkTimer", "stopTimer()");
                this.listener = null;
                this.task = null;
            }
        }
    }

    // 타이머의 스레드를 종료합니다. 서비스가 파괴될 때 호출됩니다.
    public final void shutdown() {
        this.executor.shutdownNow();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // 시간 초과 리스너
    public interface TimeoutListener {
        void onTimeout();
    }

    // RUNNABLE : 작업 시간 초과
    public final class WorkTimerRunnable implements Runnable {

        private final String tag;
        private final WorkTimer timer;

        public WorkTimerRunnable(String tag, WorkTimer timer) {

            super();
            Intrinsics.checkNotNullParameter(WorkTimer.this, "this$0");
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(timer, "timer");
            this.tag = tag;
            this.timer = timer;
        }

        @Override
        public void run() {

            // onTimeout runs while the lock is held. synchronized is reentrant, so the listener
            // may call startTimer or stopTimer on this thread. Other threads calling them wait
            // until it returns.
            synchronized (WorkTimer.getLock(this.timer)) {
                if (WorkTimer.getTask(this.timer) == this) {

                    TimeoutListener listener = WorkTimer.getListener(this.timer);
                    if(listener != null) {listener.onTimeout();}

                } else {

                    String message = "timer already marked as complete.";
                    String tag = Intrinsics.stringPlus(this.tag, "$WorkTimerRunnable");
                    DebugKt.logMessage(tag, message);
                }
            }
        }
    }
}
