package app.config;

import app.util.DebugKt;

import cc.Unit;

import mc.Function1;

import nc.Intrinsics;
import nc.Lambda;

/**
 * Error handler for the monitor subscription: it only logs the throwable.
 */
final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable it) {
        Intrinsics.e(it, "it");
        DebugKt.logThrowable(it);
    }

    /**
     * The argument is cast to Throwable, so any other type throws ClassCastException.
     */
    @Override
    public Object invoke(Object throwable) {
        invoke((Throwable) throwable);
        return Unit.a;
    }
}
