/*
 * Runs one of three actions chosen by the "rescheduleWorkerAction" input: a one-time log send
 * through SendLogWorkerExecutor, a general reschedule request to ModuleController, or a reschedule
 * of one named job with an interval. The companion's three enqueue methods write that action and
 * its arguments into the input data. All three share one unique work name with APPEND_OR_REPLACE,
 * so requests queue behind each other instead of running side by side. The executor, controller
 * and JobScheduler come from lazies whose providers return injected instances or build defaults,
 * so each is created only for the action that needs it.
 */
package jp.co.ixvano.areainfomodule.presentation.worker;

import android.app.job.JobScheduler;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.module2.ModuleController;
import app.util.DebugKt;
import app.worker.JobType;
import app.worker.SendLogWorkerExecutor;

import androidx.work.Operation;
import androidx.work.WorkManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RescheduleWorker extends Worker {

    @NonNull
    public static final Companion companion = new Companion(null);

    /**
     * Package handed to the executor in place of the app's own; null means the application
     * context's package name is used.
     */
    @Nullable
    private final String delegatePackageName;

    /**
     * Each lazy is filled by a provider class that prefers the constructor argument and otherwise
     * builds a default on first access.
     */
    @NonNull
    private final Lazy<SendLogWorkerExecutor> sendLogWorkerExecutorLazy;

    @NonNull
    private final Lazy<ModuleController> moduleControllerLazy;

    @NonNull
    private final Lazy<JobScheduler> jobSchedulerLazy;

    /**
     * WorkManager's default factory uses this constructor. It passes null for every injectable, so
     * all three dependencies and the package name take their defaults.
     */
    public RescheduleWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        this(context, workerParameters, null, null, null, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
    }

    /**
     * Any null argument falls back to its provider's default. The providers receive this worker so
     * they read the application context only at first use.
     */
    public RescheduleWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters, @Nullable SendLogWorkerExecutor executor, @Nullable ModuleController moduleController, @Nullable JobScheduler jobScheduler, @Nullable String delegatePackageName) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
        this.delegatePackageName = delegatePackageName;
        sendLogWorkerExecutorLazy = LazyKt.lazy(new SendLogWorkerExecutorProvider(executor));
        moduleControllerLazy = LazyKt.lazy(new ModuleControllerProvider(moduleController, this));
        jobSchedulerLazy = LazyKt.lazy(new JobSchedulerProvider(jobScheduler, this));
    }

    private final ModuleController getModuleController() {
        return moduleControllerLazy.getValue();
    }

    private final SendLogWorkerExecutor getSendLogWorkerExecutor() {
        return sendLogWorkerExecutorLazy.getValue();
    }

    private final JobScheduler getJobScheduler() {
        return jobSchedulerLazy.getValue();
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        String what = "doWork: inputData = " + getInputData();
        DebugKt.logMessage("RescheduleWorker", what);

        String action = getInputData()
                .getString("rescheduleWorkerAction");
        // A null or unrecognized action does nothing, and the worker still reports success.
        if (action != null) {
            switch (action) {
                case "action_send_log_one_time":
                    SendLogWorkerExecutor executor = getSendLogWorkerExecutor();
                    JobScheduler scheduler = getJobScheduler();
                    String packageName = delegatePackageName == null ? getApplicationContext().getPackageName() : delegatePackageName;
                    String[] targets = getInputData()
                            .getStringArray("rescheduleWorkerTargets");
                    // A missing targets array is replaced by an empty one, so execute always
                    // receives a non-null array.
                    executor.execute(
                            scheduler,
                            packageName,
                            targets == null ? new String[0] : targets);
                    break;
                case "action_update_server_setting":
                    getModuleController().requestReschedule();
                    break;
                case "action_job_reschedule":
                    String s = getInputData()
                            .getString("rescheduleWorkerClassName");
                    // A request without a class name is ignored. The interval is Long.MIN_VALUE
                    // only when its key is missing from the input, because enqueueJobReschedule
                    // always writes it.
                    if (s != null) {
                        getModuleController().requestReschedule(new Pair<>(
                                s,
                                getInputData().getLong("rescheduleWorkerInterval", Long.MIN_VALUE)
                        ));
                    }
            }

        }
        // Success is returned on every path, including ignored actions, so no path asks
        // WorkManager for a retry.
        ListenableWorker.Result result = ListenableWorker.Result.success();
        Intrinsics.checkNotNullExpressionValue(result, "success()");
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final Operation enqueueServerSettingUpdate(@NonNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            DebugKt.logMessage("RescheduleWorker", "enqueueUnique: action = action_update_server_setting");
            Operation enqueueServerSettingUpdate = WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        String.valueOf(JobType.RESCHEDULE_INTENT.getCode()),
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        new OneTimeWorkRequest.Builder(RescheduleWorker.class)
                                .setInputData(new Data.Builder()
                                        .putString("rescheduleWorkerAction", "action_update_server_setting")
                                        .build())
                                .build()
                    );
            Intrinsics.checkNotNullExpressionValue(enqueueServerSettingUpdate, "getInstance(context).enq…   .build()\n            )");
            return enqueueServerSettingUpdate;
        }

        @NonNull
        public final Operation enqueueJobReschedule(@NonNull Context context, @NonNull String className, long interval) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(className, "className");
            DebugKt.logMessage("RescheduleWorker", "enqueueUnique: action = action_job_reschedule, className = " + className + ", interval = " + interval);
            Operation enqueueJobReschedule = WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                            String.valueOf(JobType.RESCHEDULE_INTENT.getCode()),
                            ExistingWorkPolicy.APPEND_OR_REPLACE,
                            new OneTimeWorkRequest.Builder(RescheduleWorker.class)
                                    .setInputData(new Data.Builder()
                                            .putString("rescheduleWorkerAction", "action_job_reschedule")
                                            .putString("rescheduleWorkerClassName", className)
                                            .putLong("rescheduleWorkerInterval", interval)
                                            .build())
                                    .build()
                    );
            Intrinsics.checkNotNullExpressionValue(enqueueJobReschedule, "getInstance(context).enq…   .build()\n            )");
            return enqueueJobReschedule;
        }

        @NonNull
        public final Operation enqueueSendLogOneTime(@NonNull Context context, @NonNull String[] targets) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(targets, "targets");
            DebugKt.logMessage("RescheduleWorker", Intrinsics.stringPlus("enqueueUnique: action = action_send_log_one_time, targets = ", targets));
            Operation enqueueSendLogOneTime = WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                            String.valueOf(JobType.RESCHEDULE_INTENT.getCode()),
                            ExistingWorkPolicy.APPEND_OR_REPLACE,
                            new OneTimeWorkRequest.Builder(RescheduleWorker.class)
                                    .setInputData(new Data.Builder()
                                            .putString("rescheduleWorkerAction", "action_send_log_one_time")
                                            .putStringArray("rescheduleWorkerTargets", targets)
                                            .build())
                                    .build()
                    );
            Intrinsics.checkNotNullExpressionValue(enqueueSendLogOneTime, "getInstance(context).enq…   .build()\n            )");
            return enqueueSendLogOneTime;
        }
    }
}
