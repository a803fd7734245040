/*
 * Wraps one PowerManager wake lock behind WakeLockHandle, with a main-thread timer that
 * force-releases it. acquire creates the lock lazily, takes it with no platform timeout and arms
 * the timer. release either drops one hold or, with restorePrevState, drops every hold and
 * discards the lock. Companion.get lazily creates the shared instance.
 */
package app.prefs2;

import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import app.util.DebugKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SmartWakeLock implements WakeLockHandle {
    private static WakeLockHandle instance;
    public static final Companion Companion = new Companion(null);
    private final PowerManager powerManager;
    private final int wakeLockType;
    private PowerManager.WakeLock wakeLock;
    private final Handler handler;
    /**
     * Wall-clock time of the pending forced release; 0 means none is pending.
     */
    private long timeoutAt;
    private final Runnable timeoutRunnable;

    public static final WakeLockHandle getInstance() {
        return instance;
    }

    public static final void setInstance(WakeLockHandle handle) {
        instance = handle;
    }

    private SmartWakeLock(PowerManager powerManager, int wakeLockType) {
        this.powerManager = powerManager;
        this.wakeLockType = wakeLockType;
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutRunnable = () -> onTimeout(SmartWakeLock.this);
    }

    public SmartWakeLock(PowerManager powerManager, int wakeLockType, DefaultConstructorMarker $constructor_marker) {
        this(powerManager, wakeLockType);
    }

    private final void logState(String method) {
        DebugKt.logMessage("SmartWakeLockImpl", "method=" + method + ", wakeLock=" + this.wakeLock);
    }

    private final void scheduleTimeout(long timeoutMillis) {
        // The deadline only moves later. If a timeout 60s ahead is pending, a 10s request leaves
        // it in place; a 120s request reposts the runnable.
        long t = System.currentTimeMillis() + timeoutMillis;
        if (this.timeoutAt < t) {
            this.handler.removeCallbacks(this.timeoutRunnable);
            this.handler.postDelayed(this.timeoutRunnable, timeoutMillis);
            this.timeoutAt = t;
        }
    }

    private static final void onTimeout(SmartWakeLock this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DebugKt.logMessage("SmartWakeLockImpl", "timeout");
        // The timeout always releases fully, whatever the number of holds.
        this$0.release(true);
    }

    public static final class Companion {
        private Companion() {
        }
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
        public final synchronized WakeLockHandle get(PowerManager pm) {
            Intrinsics.checkNotNullParameter(pm, "pm");
            if (getInstance() == null) {
                // Type 1 is PowerManager.PARTIAL_WAKE_LOCK. synchronized on the Companion makes
                // concurrent first calls create a single instance.
                SmartWakeLock.setInstance(new SmartWakeLock(pm, 1, null));
            }
            WakeLockHandle wakeLockHandle = SmartWakeLock.getInstance();
            Intrinsics.checkNotNull(wakeLockHandle);
            return wakeLockHandle;
        }
    }

    @Override
    public synchronized void release(boolean restorePrevState) {
        PowerManager.WakeLock lock = this.wakeLock;
        if (lock != null && lock.isHeld()) {
            if (restorePrevState) {
                // Turning off reference counting makes this one release drop every outstanding
                // acquire.
                lock.setReferenceCounted(false);
            }
            lock.release();
            // In counted mode, other holds may remain; the timer is cancelled only once the lock
            // is fully released.
            if (!lock.isHeld()) {
                this.handler.removeCallbacks(this.timeoutRunnable);
                this.timeoutAt = 0;
            }
            if (restorePrevState) {
                // Discarding the lock makes the next acquire create a fresh one in the default
                // counted mode.
                this.wakeLock = null;
            }
        }
        logState(new StringBuilder().append("release(").append(restorePrevState).append(')').toString());
    }

    /**
     * Creates wakeLock as a new lock tagged "WakeLockHandle" if there is none, then acquires it.
     */
    @Override
    public synchronized void acquire(long timeoutMillis) {
        if (this.wakeLock == null) {
            this.wakeLock = this.powerManager.newWakeLock(this.wakeLockType, WakeLockHandle.class.getSimpleName());
        }
        PowerManager.WakeLock lock = this.wakeLock;
        if (lock != null) {
            // Each acquire adds one hold in counted mode; the timer, not the platform, bounds how
            // long it lasts.
            lock.acquire();
            scheduleTimeout(timeoutMillis);
            logState(new StringBuilder().append("acquire(").append(timeoutMillis).append(')').toString());
        }
    }
}
