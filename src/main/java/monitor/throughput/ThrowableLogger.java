/*
 * Kotlin one-argument function used as an Rx error handler: the untyped invoke casts its argument
 * to Throwable, and the typed overload passes it to logThrowable.
 */
package monitor.throughput;

import app.util.DebugKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThrowableLogger extends Lambda implements Function1 {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    ThrowableLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((Throwable)o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        DebugKt.logThrowable(it);
    }
}
