/*
 * Logs any throwable passed to it through DebugKt.logThrowable. The shared instance is the error
 * callback in LaunchViewModel.refreshLaunchInfo.
 */
package app.viewmodel2;

import app.util.DebugKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LaunchErrorHandler extends Lambda implements Function1 {
    public static final LaunchErrorHandler instance = new LaunchErrorHandler();

    LaunchErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The generic argument is cast to Throwable, so any other type fails with
        // ClassCastException; the result is always Unit.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        DebugKt.logThrowable(throwable);
    }
}
