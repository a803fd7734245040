/*
 * Singleton error handler for the test-state subscription in onClickStart of ThroughputViewModel;
 * it logs the Throwable through DebugKt.logThrowable and returns Unit.
 */
package app.viewmodel2;

import kotlin.Unit;

import app.util.DebugKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class StartErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final StartErrorLogger INSTANCE = new StartErrorLogger();

    StartErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        DebugKt.logThrowable(throwable);
        return Unit.INSTANCE;
    }
}
