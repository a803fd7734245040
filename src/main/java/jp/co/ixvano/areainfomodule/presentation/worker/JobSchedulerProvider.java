/*
 * Supplies the JobScheduler for a RescheduleWorker's lazy field. It returns the scheduler injected
 * into the worker when there is one, and otherwise looks one up through ContextUtils from the
 * worker's application context.
 */
package jp.co.ixvano.areainfomodule.presentation.worker;

import android.app.job.JobScheduler;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ContextUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class JobSchedulerProvider extends Lambda<JobScheduler> implements Function0<JobScheduler> {
    @Nullable
    final JobScheduler scheduler;
    @NonNull
    final RescheduleWorker worker;

    @Override
    @NonNull
    public final JobScheduler invoke() {
        JobScheduler jobScheduler = this.scheduler;
        if (jobScheduler != null) {
            return jobScheduler;
        }
        // Holding the worker means its context is read only when the lazy is first evaluated.
        Context context = worker.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        return ContextUtils.getJobScheduler(context);
    }

    JobSchedulerProvider(@Nullable JobScheduler scheduler, @NonNull RescheduleWorker rescheduleWorker) {
        super(0);
        this.scheduler = scheduler;
        this.worker = rescheduleWorker;
    }
}
