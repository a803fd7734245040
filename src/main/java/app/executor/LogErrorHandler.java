/*
 * Kotlin one-argument function used as the error callback in execute's subscribeBy; it logs the
 * Throwable through DebugKt.logThrowable and returns Unit.
 */
package app.executor;

import app.util.DebugKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LogErrorHandler extends Lambda implements Function1 {
    public static final LogErrorHandler INSTANCE = new LogErrorHandler();

    LogErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        DebugKt.logThrowable(it);
    }
}
