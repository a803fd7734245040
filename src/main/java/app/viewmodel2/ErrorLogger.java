/*
 * Singleton error handler for the reload subscription in BaseListViewModel; it logs the Throwable
 * through DebugKt.logThrowable and returns Unit, leaving loading state untouched.
 */
package app.viewmodel2;

import kotlin.Unit;

import app.util.DebugKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        DebugKt.logThrowable(throwable);
        return Unit.INSTANCE;
    }
}
