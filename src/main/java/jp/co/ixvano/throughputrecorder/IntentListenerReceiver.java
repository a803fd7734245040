/*
 * Receives a launch broadcast, checks it, reads a stored flag that can switch off background
 * communication, and then passes the intent to a JobExecutor along with a JobScheduler. Both
 * collaborators may be injected through the constructor. Without them, the executor is built once
 * through ViewModelFactory and kept in this receiver, while the scheduler is looked up from the
 * context on every delivery. Exceptions raised after the context check are logged and not
 * rethrown.
 */
package jp.co.ixvano.throughputrecorder;

import app.executor.JobExecutor;
import app.executor.ViewModelFactory;

import android.annotation.SuppressLint;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.util.ContextUtils;
import app.util.DebugKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IntentListenerReceiver
        extends BroadcastReceiver {

    static {
        new Companion(null);
    }

    /**
     * Executor given by the caller; when null, onReceive builds one on first use.
     */
    private final JobExecutor injectedHandler;
    private final JobScheduler jobScheduler; // null の場合は getJobScheduler(context) を使用
    /**
     * Executor actually used; it is filled on the first enabled broadcast and reused by later
     * broadcasts on this same instance.
     */
    private JobExecutor cachedHandler;

    // mask のビットが立っている引数は null として扱う
    public IntentListenerReceiver(JobExecutor injectedJobHandler, JobScheduler jobScheduler, int mask,
            DefaultConstructorMarker constructorMarker) {
        // Example: mask 1 drops only the handler, mask 2 only the scheduler, and mask 3 both,
        // which gives the same result as the no-argument constructor.
        this((mask & 1) != 0 ? null : injectedJobHandler,
                (mask & 2) != 0 ? null : jobScheduler);
    }

    /**
     * Leaves both collaborators null, so onReceive resolves everything from the context.
     */
    public IntentListenerReceiver() {
        this(null, null);
    }

    public IntentListenerReceiver(JobExecutor injectedJobHandler, JobScheduler jobScheduler) {
        this.injectedHandler = injectedJobHandler;
        this.jobScheduler = jobScheduler;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * The checks run in order and the first failure ends processing: missing intent, empty action,
     * missing extras, then any action other than ACTION_LAUNCH.
     */
    @Override
    @SuppressLint({"MissingPermission"})
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        DebugKt.logMessage(IntentListenerReceiver.class.getSimpleName(), "onReceive");
        try {
            if (intent == null) {
                throw new IllegalArgumentException(
                        "intent is null.");
            } else if (intent.getAction() == null || intent.getAction().length() == 0) {
                throw new IllegalArgumentException(
                        "intent.action is null or empty.");
            } else if (intent.getExtras() == null) {
                throw new IllegalArgumentException(
                        "intent.extras is null.");
            } else if (!Intrinsics.areEqual(intent.getAction(), "jp.co.ixvano.throughputrecorder.IntentListenerReceiver.ACTION_LAUNCH")) {
                throw new IllegalArgumentException(
                        Intrinsics.stringPlus("intent.action=", intent.getAction()));
            } else {
                SharedPreferences sharedPreferences = context.getApplicationContext()
                        .getSharedPreferences("app.pref", 0);
                // A missing key counts as enabled, so background work runs until the flag is
                // explicitly stored as false.
                boolean enabled = sharedPreferences.getBoolean("key_b_can_background_communication", true);
                DebugKt.logMessage(IntentListenerReceiver.class.getSimpleName(), Intrinsics.stringPlus("onReceive: enabled = ", enabled));
                if (!enabled) {
                    return;
                }
                if (cachedHandler == null) {
                    JobExecutor injectedHandler = this.injectedHandler;
                    if (injectedHandler == null) {
                        // If the factory returns null, cachedHandler stays null, nothing is
                        // executed, and the next broadcast tries to build it again.
                        cachedHandler = new ViewModelFactory(context).create(JobExecutor.class);
                    } else {
                        cachedHandler = injectedHandler;
                    }
                }
                DebugKt.logMessage(IntentListenerReceiver.class.getSimpleName(), Intrinsics.stringPlus("onReceive: intent = ", intent));
                JobExecutor jobExecutor = cachedHandler;
                if (jobExecutor != null) {
                    JobScheduler jobScheduler = this.jobScheduler;
                    if (jobScheduler == null) {
                        jobScheduler = ContextUtils.getJobScheduler(context);
                    }
                    jobExecutor.execute(jobScheduler, intent);
                }
            }
        } catch (Exception e) {
            DebugKt.logException(e);
        }
    }
}
