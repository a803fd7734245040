/*
 * Singleton error handler for shareResult in ThroughputViewModel; it logs the Throwable through
 * DebugKt.logThrowable and returns Unit, so no Intent is posted.
 */
package app.viewmodel2;

import kotlin.Unit;

import app.util.DebugKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ShareErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ShareErrorLogger INSTANCE = new ShareErrorLogger();

    ShareErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        DebugKt.logThrowable(throwable);
        return Unit.INSTANCE;
    }
}
