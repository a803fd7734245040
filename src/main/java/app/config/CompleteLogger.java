package app.config;

import app.util.DebugKt;

import cc.Unit;

import mc.Function0;

import nc.Lambda;

/**
 * Completion handler for the monitor subscription: it only logs.
 */
final class CompleteLogger extends Lambda implements Function0 {
    public static final CompleteLogger INSTANCE = new CompleteLogger();

    CompleteLogger() {
        super(0);
    }

    public final void logComplete() {
        DebugKt.logMessage("RatMonitor", "onComplete");
    }

    /**
     * Entry point with no arguments that logs and then returns Unit.a.
     */
    @Override
    public Object b() {
        logComplete();
        return Unit.a;
    }
}
