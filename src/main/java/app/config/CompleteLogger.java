/*
 * A zero-argument function object whose one shared instance logs "onComplete" under the
 * "RatMonitor" tag each time it is invoked, then returns Unit.
 */
package app.config;

import app.util.DebugKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CompleteLogger extends Lambda implements Function0 {
    public static final CompleteLogger INSTANCE = new CompleteLogger();

    CompleteLogger() {
        super(0);
    }

    public final void logComplete() {
        DebugKt.logMessage("RatMonitor", "onComplete");
    }

    /**
     * Entry point with no arguments that logs and then returns Unit.INSTANCE.
     */
    @Override
    public Object invoke() {
        logComplete();
        return Unit.INSTANCE;
    }
}
