/*
 * One-argument error callback for the bounce animation subscription; invoke rejects null and
 * passes the throwable to DebugKt.logThrowable.
 */
package app.speed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.DebugKt;

final class ErrorLogAction extends Lambda implements Function1 {
    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    ErrorLogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Throwable makes this cast throw ClassCastException.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        DebugKt.logThrowable(ex);
    }
}
