/*
 * Singleton error handler for updateTitleAndComment in ThroughputViewModel; it logs the Throwable
 * through DebugKt.logThrowable and returns Unit, so no job Intent is posted.
 */
package app.viewmodel2;

import kotlin.Unit;

import app.util.DebugKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class UpdateErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final UpdateErrorLogger INSTANCE = new UpdateErrorLogger();

    UpdateErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        DebugKt.logThrowable(throwable);
        return Unit.INSTANCE;
    }
}
