package app.module2;

import app.util.DebugKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Error handler passed to io.reactivex.rxkotlin.SubscribersKt.d together with CompletedAction. The typed invoke rejects a null
 * throwable before logging it.
 */
final class ErrorLogger extends Lambda implements Function1 {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p) {
        invoke((Throwable) p);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DebugKt.logThrowable(it);
    }
}
