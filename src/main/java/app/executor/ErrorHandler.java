/*
 * Singleton Kotlin one-argument lambda used as an Rx onError callback: it casts the incoming value
 * to Throwable, passes it to DebugKt.logThrowable and returns Unit.
 */
package app.executor;

import app.util.DebugKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorHandler extends Lambda implements Function1 {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    ErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        DebugKt.logThrowable(it);
    }
}
