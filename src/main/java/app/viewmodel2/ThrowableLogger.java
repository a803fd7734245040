/*
 * A shared, stateless error callback that only logs the throwable through DebugKt.logThrowable and
 * returns Unit. MainMapViewModel passes INSTANCE to subscribeBy for average fetches, so those
 * failures post no message.
 */
package app.viewmodel2;

import app.util.DebugKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ThrowableLogger extends Lambda implements Function1 {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    ThrowableLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DebugKt.logThrowable(it);
    }
}
