/*
 * Singleton one-argument function object that other code passes as an error callback; it forwards
 * the Throwable it receives to the shared debug logger and returns Unit.
 */
package app.map.layer;

import app.util.DebugKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        this.invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        DebugKt.logThrowable(it);
    }

}
