/*
 * Supplies the SendLogWorkerExecutor for a RescheduleWorker's lazy field: the injected executor
 * when one was given, otherwise a new SendLogWorkerExecutorImpl. Unlike the other two providers it
 * needs no context, so it keeps no reference to the worker.
 */
package jp.co.ixvano.areainfomodule.presentation.worker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.worker.SendLogWorkerExecutor;
import app.worker.SendLogWorkerExecutorImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SendLogWorkerExecutorProvider extends Lambda<SendLogWorkerExecutor> implements Function0<SendLogWorkerExecutor> {
    @Nullable
    final SendLogWorkerExecutor executor;

    @Override
    @NonNull
    public final SendLogWorkerExecutor invoke() {
        SendLogWorkerExecutor sendLogWorkerExecutor = this.executor;
        if (sendLogWorkerExecutor != null) {
            return sendLogWorkerExecutor;
        }
        return new SendLogWorkerExecutorImpl();
    }

    SendLogWorkerExecutorProvider(@Nullable SendLogWorkerExecutor sendLogWorkerExecutor) {
        super(0);
        this.executor = sendLogWorkerExecutor;
    }
}
