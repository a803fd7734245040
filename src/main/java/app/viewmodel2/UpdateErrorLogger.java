package app.viewmodel2;

import cc.Unit;

import app.util.DebugKt;

import mc.Function1;

import nc.Lambda;

/**
 * Error callback for updateTitleAndComment that only logs, so no job intent is published.
 */
final class UpdateErrorLogger extends Lambda implements Function1<Throwable, Unit> {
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
