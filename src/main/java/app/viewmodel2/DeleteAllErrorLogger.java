/*
 * Singleton Kotlin one-argument function used as the error handler of clearAll in
 * BaseListViewModel; it logs the Throwable through DebugKt.logThrowable and returns Unit.
 */
package app.viewmodel2;

import kotlin.Unit;

import app.util.DebugKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class DeleteAllErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final DeleteAllErrorLogger INSTANCE = new DeleteAllErrorLogger();

    DeleteAllErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        DebugKt.logThrowable(throwable);
        return Unit.INSTANCE;
    }
}
