/*
 * Runs one module heartbeat check on a background thread while a wake lock is held. send acquires
 * the lock with a 30-second timeout and starts the thread. The thread calls checkServiceStates
 * only when the module is running and its scheduler is active, and otherwise just logs. It
 * releases the wake lock in a finally block.
 */
package app.module;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.module2.ModuleController;
import app.prefs2.SmartWakeLock;
import app.prefs2.WakeLockHandle;
import app.util.ContextUtils;
import app.util.DebugKt;
import kotlin.jvm.internal.Intrinsics;

public final class Heartbeat {
    public static final Heartbeat INSTANCE = new Heartbeat();
    private static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);

    private Heartbeat() {
    }

    private static final void runHeartbeat(Context context) {
        Intrinsics.checkNotNullParameter(context, "$context");
        try {
            ModuleController controller = ModuleController.companion.getInstance(context);
            if (!controller.isRunning()) {
                DebugKt.logMessage("ModuleHeartbeat", "send: Module is not running.");
                return;
            }
            if (controller.isSchedulerActive()) {
                DebugKt.logMessage("ModuleHeartbeat", "send: restart");
                controller.checkServiceStates();
            } else {
                DebugKt.logMessage("ModuleHeartbeat", "send: All measurements are not enabled.");
            }
        } finally {
            // The handle is fetched again from the power manager here, and release runs even when
            // the lookup or check throws; mask 1 leaves release's first argument at its default.
            WakeLockHandle wakeLock = SmartWakeLock.Companion.get(ContextUtils.getPowerManager(context));
            WakeLockHandle.DefaultImpls.release$default(wakeLock, false, 1, null);
        }
    }

    public final void send(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DebugKt.logMessage("ModuleHeartbeat", "send");
        WakeLockHandle wakeLock = SmartWakeLock.Companion.get(ContextUtils.getPowerManager(context));
        // acquire is given 30 000 ms from TIMEOUT_MS, and send returns right after starting the
        // thread.
        wakeLock.acquire(TIMEOUT_MS);
        new Thread(() -> {
            runHeartbeat(context);
        }).start();
    }
}
