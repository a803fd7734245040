/*
 * A one-argument function object whose shared instance sends a non-null throwable to the debug
 * logger and returns Unit; RatMonitor passes it as the stream's error handler.
 */
package app.config;

import app.util.DebugKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DebugKt.logThrowable(it);
    }

    /**
     * Untyped bridge for Function1; a non-Throwable argument fails the cast.
     */
    @Override
    public Object invoke(Object throwable) {
        invoke((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
