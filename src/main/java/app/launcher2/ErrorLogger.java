/*
 * Provides one shared single-argument Kotlin function that logs any Throwable it receives through
 * the debug logger and then returns Unit, for use as an error handler.
 */
package app.launcher2;

import app.util.DebugKt;

final class ErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable)p1);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        DebugKt.logThrowable(it);
    }
}
