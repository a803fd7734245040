/*
 * Rx error handler: it logs the throwable through the debug helper, then runs the optional
 * callback. A caller waiting on completion is therefore notified on failure just as on success.
 */
package app.map.layer;

import app.util.DebugKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
    final Function0<Unit> callback;

    ErrorCallback(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Throwable error = it;
        DebugKt.logThrowable(error);
        if (callback != null) callback.invoke();
        return Unit.INSTANCE;
    }
}
