/*
 * Carries a module-info intent through WorkManager and replays it later. enqueueUnique copies the
 * intent's action and data URI, plus the caller's package name, into the work input. doWork reads
 * them back and passes them to the shared ModuleController's dispatchAction. Any intent that
 * dispatchAction hands to the callback is sent as a broadcast from the application context. The
 * input keys written in enqueueUnique must match those read in doWork.
 */
package jp.co.ixvano.areainfomodule.presentation.worker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.module2.ModuleController;
import app.util.DebugKt;
import app.worker.JobType;

import androidx.work.Operation;
import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleInfoWorker extends Worker {

    @NonNull
    public static final Companion companion = new Companion(null);

    /**
     * WorkManager's default factory creates workers through this (Context, WorkerParameters)
     * constructor.
     */
    public ModuleInfoWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "params");
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // Returns success on every run; nothing that dispatchAction does changes the result.
        DebugKt.logMessage("ModuleInfoWorker", Intrinsics.stringPlus("doWork: inputData = ", getInputData()));
        ModuleController.Companion companion = ModuleController.companion;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        ModuleController instance = companion.getInstance(applicationContext);
        // A missing key gives a null string, which is passed to dispatchAction as it is; only the
        // URI is checked for null before parsing.
        String action = getInputData()
                .getString("moduleInfoWorkerAction");
        String packageName = getInputData()
                .getString("moduleInfoWorkerPackage");
        String moduleInfoWorkerDataUri = getInputData()
                .getString("moduleInfoWorkerDataUri");
        instance.dispatchAction(
                action,
                packageName,
                moduleInfoWorkerDataUri == null ? null : Uri.parse(moduleInfoWorkerDataUri),
                new Function1<Intent, Unit>() {
                    // Adapts the callback to Function1: invoke broadcasts the intent and returns
                    // Unit, and a null intent throws before anything is sent.
                    public final void send(Intent intent) {
                        Intrinsics.checkNotNullParameter(intent, "it");
                        getApplicationContext().sendBroadcast(intent);
                    }

                    @Override
                    public Unit invoke(Intent intent) {
                        send(intent);
                        return Unit.INSTANCE;
                    }
                }
        );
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
        public final Operation enqueueUnique(@NonNull Context context, @NonNull Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            DebugKt.logMessage("ModuleInfoWorker", "enqueueUnique: packageName = " + context.getPackageName() + ", intent = " + intent);
            Operation result =WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                            String.valueOf(JobType.MODULE_INFO_INTENT.getCode()),
                            ExistingWorkPolicy.KEEP,
                            new OneTimeWorkRequest.Builder(ModuleInfoWorker.class)
                                    .setInputData(new Data.Builder()
                                            .putString("moduleInfoWorkerAction", intent.getAction())
                                            .putString("moduleInfoWorkerPackage", context.getPackageName())
                                            .putString("moduleInfoWorkerDataUri", intent.getDataString())
                                            .build())
                                    .build()
                    );
            Intrinsics.checkNotNullExpressionValue(result, "getInstance(context).enq…   .build()\n            )");
            return result;
        }
    }
}
