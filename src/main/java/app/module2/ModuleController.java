/*
 * Keeps one process-wide controller that starts, stops and reschedules a fixed map of named
 * SchedulableWorker jobs through the JobScheduler. Incoming broadcasts go through dispatchAction
 * to PriorityChecker, which answers through a ModuleControllerCallback by calling start(delay),
 * stop() or isEnabled() back on this object. State is split between the RunControl settings
 * (interval and paused, running and stopped flags) and a shared preference that lets the user
 * forbid background communication. Both must allow it before start schedules anything. The methods
 * that touch settings are synchronized on the instance, so start, stop and setEnabled do not
 * interleave.
 */
package app.module2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.api.RunControl;
import app.api.ViewModelFactory;
import app.util.Clock;
import app.util.ContextUtils;
import app.util.DebugKt;
import app.util.SystemClockSource;
import app.worker.SchedulableWorker;
import app.worker.WorkerFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModuleController {
    /**
     * Singleton slot, filled lazily by Companion.getInstance through the static accessors below.
     */
    private static ModuleController instance = null;
    /**
     * Ten seconds in milliseconds; PriorityChecker uses it as the start delay after
     * BOOT_COMPLETED.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10);
    private final Clock eventLogger;
    /**
     * Worker per name; names passed to requestReschedule must match these keys.
     */
    private final Map<String, SchedulableWorker> modules;

    private final PriorityChecker priorityChecker;
    private final Context context;
    private final RunControl settings;

    public static final Companion companion = new Companion(null);

    private ModuleController(Context context, RunControl settings, Map<String, ? extends SchedulableWorker> modules, PriorityChecker priorityChecker, Clock eventLogger) {
        this.context = context;
        this.settings = settings;
        this.priorityChecker = priorityChecker;
        this.eventLogger = eventLogger;
        // Replaces the process-wide RxJava error handler, so errors that no subscriber can receive
        // are logged by logError instead of going to RxJava's default handling; every new
        // controller installs it again.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(it -> logError(it));
        // Companion.getInstance always passes null, so the singleton gets exactly these three
        // workers built by WorkerFactory for this package.
        if (modules == null) {
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            WorkerFactory factory = new WorkerFactory(context, packageName);
            modules = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair<>("Location", factory.createWorker("Location")), new kotlin.Pair<>("SendLog", factory.createWorker("SendLog")), new kotlin.Pair<>("GetSetting", factory.createWorker("GetSetting"))});
        }
        this.modules = (Map<String, SchedulableWorker>) modules;
    }

    public ModuleController(Context context, RunControl settings, Map modules, PriorityChecker priorityChecker, Clock eventLogger, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, settings, modules, priorityChecker, eventLogger);
    }

    /**
     * For an io.reactivex.exceptions.UndeliverableException the cause's message is logged rather than the wrapper's. A null cause or null
     * message is logged as "Undeliverable exception: null".
     */
    private static final void logError(Throwable it) {
        Throwable exception;
        String message;
        if (it instanceof io.reactivex.exceptions.UndeliverableException) {
            exception = it.getCause();
        } else {
            exception = it;
        }
        String str = "Undeliverable exception: ";
        if (exception != null) {
            message = exception.getMessage();
        } else {
            message = null;
        }
        DebugKt.logDetail("ModuleController", Intrinsics.stringPlus(str, message));
    }

    public static final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public static final Context getContext(ModuleController moduleController) {
        return moduleController.context;
    }

    public static final ModuleController getInstance() {
        return instance;
    }

    public static final void setInstance(ModuleController moduleController) {
        instance = moduleController;
    }

    private final boolean isBackgroundCommunicationAllowed() {
        // Reads key_b_can_background_communication from the private "app.pref" preferences; a
        // missing key counts as allowed.
        return this.context.getApplicationContext().getSharedPreferences("app.pref", 0).getBoolean("key_b_can_background_communication", true);
    }

    /**
     * Kotlin default-argument bridge: bit 0 of i set means the delay was omitted, so start runs
     * with 0.
     */
    public static void startDefault$default(ModuleController moduleController, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            j = 0;
        }
        moduleController.start(j);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final long getTimeoutMillis() {
            return ModuleController.getTimeoutMillis();
        }

        public final synchronized ModuleController getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Only the first caller's context builds the instance; later calls ignore their
            // context. The method is synchronized on the companion, so two threads cannot both
            // create an instance.
            if (ModuleController.getInstance() == null) {
                ModuleController.setInstance(new ModuleController(context, new ViewModelFactory(context).create(RunControl.class), null, new PriorityChecker(new ModuleInfoFinder(context.getPackageManager(), context.getContentResolver())), new SystemClockSource(), null));
            }
            ModuleController instance = ModuleController.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }

    public final void dispatchAction(String action, String packageName, Uri dataUri, Function1<? super Intent, Unit> broadcast) {
        Intrinsics.checkNotNullParameter(broadcast, "broadcast");
        // settings.isStopped() becomes checkPriority's enabled flag: when it is false
        // PriorityChecker starts the modules directly, and when it is true PriorityChecker ranks
        // the module packages first.
        this.priorityChecker.checkPriority(action, packageName, dataUri, this.settings.isStopped(), new ModuleControllerCallback(broadcast, this));
    }

    public final synchronized boolean isSchedulerActive() {
        return this.settings.isPaused();
    }

    public final synchronized boolean isEnabled() {
        // Needs a positive interval and the user preference; an interval of 0 or less returns
        // false without reading preferences.
        if (0 >= this.settings.getInterval() || !isBackgroundCommunicationAllowed()) {
            return false;
        }
        return true;
    }

    public final synchronized boolean isRunning() {
        return this.settings.isRunning();
    }

    public final void requestReschedule(kotlin.Pair... pairs) {
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        DebugKt.logMessage("ModuleController", Intrinsics.stringPlus("requestReschedule: pairs = ", kotlin.collections.ArraysKt.asList(pairs)));
        // An empty call reschedules every worker through rescheduleWithDefaults, whatever delay it
        // was last given.
        if (pairs.length == 0) {
            for (Map.Entry<String, SchedulableWorker> entry : this.modules.entrySet()) {
                SchedulableWorker.ReschedulerDefaults.rescheduleWithDefaults(entry.getValue(), this.context, 0L, 2, null);
            }
            return;
        }
        int length = pairs.length;
        // Each pair is (worker name, delay as a Number). Unknown names are skipped: ("Location",
        // 5000L) reschedules only that worker, and ("Foo", 1L) does nothing. A non-String name or
        // a non-Number delay throws ClassCastException.
        for (int i = 0; i < length; i++) {
            kotlin.Pair pair = pairs[i];
            String name = (String) pair.component1();
            long longValue = ((Number) pair.component2()).longValue();
            SchedulableWorker worker = this.modules.get(name);
            if (worker != null) {
                worker.reschedule(this.context, longValue);
            }
        }
    }

    /**
     * Looks for a repeatable worker that is enabled but has no pending job in the JobScheduler.
     * Each such worker found calls start(0), which reschedules all workers and not just the one
     * found.
     */
    public final void checkServiceStates() {
        for (Map.Entry<String, SchedulableWorker> entry : this.modules.entrySet()) {
            if (entry.getValue().isRepeatable()) {
                boolean enabled = entry.getValue().isEnabled();
                boolean scheduled = entry.getValue().isScheduled(ContextUtils.getJobScheduler(this.context));
                if (enabled && !scheduled) {
                    DebugKt.logMessage("ModuleController", "service state is invalid. name=" + entry.getValue().getTag() + " enabled=" + enabled + " onSchedule=" + scheduled);
                    startDefault$default(this, 0, 1, null);
                }
            }
        }
    }

    public final synchronized void setEnabled(boolean enable) {
        // true stores the current wall time through setInterval; false calls settings.start().
        // Either way, the CHECK_PRIORITY broadcasts below follow.
        if (enable) {
            this.settings.setInterval(this.eventLogger.wallTimeMillis());
        } else {
            this.settings.start();
        }
        // Errors are turned into completion and the Disposable is dropped, so this broadcast round
        // cannot be cancelled or observed.
        this.priorityChecker.stopPriorityModules(new IntentBroadcaster()).onErrorComplete().subscribe();
    }

    /**
     * Inner class so it can send each intent through the outer controller's context.
     */
    final class IntentBroadcaster extends Lambda implements Function1 {
        IntentBroadcaster() {
            super(1);
        }

        public final void sendIntent(Intent it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ModuleController.getContext(ModuleController.this).sendBroadcast(it);
        }

        @Override
        public Object invoke(Object p1) {
            sendIntent((Intent) p1);
            return Unit.INSTANCE;
        }
    }

    public final synchronized void start(long delay) {
        DebugKt.logMessage("ModuleController", "start: enabled = " + isEnabled() + ", enabledByUser = " + isBackgroundCommunicationAllowed());
        // Marks the paused flag true, which isSchedulerActive reads back, then reschedules every
        // worker with the same delay. Nothing happens if isEnabled is false.
        if (isEnabled()) {
            this.settings.setPaused(true);
            for (Map.Entry<String, SchedulableWorker> entry : this.modules.entrySet()) {
                entry.getValue().rescheduleWith(ContextUtils.getJobScheduler(this.context), delay);
            }
        }
    }

    public final synchronized void stop() {
        DebugKt.logMessage("ModuleController", "stop");
        // Clears the flag set by start and cancels every worker's job, whether or not one was
        // scheduled.
        this.settings.setPaused(false);
        for (Map.Entry<String, SchedulableWorker> entry : this.modules.entrySet()) {
            entry.getValue().cancel(ContextUtils.getJobScheduler(this.context));
        }
    }
}
