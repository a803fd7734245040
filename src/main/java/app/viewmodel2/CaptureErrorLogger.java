/*
 * Function object with no state that takes a non-null Throwable, passes it to DebugKt.logThrowable
 * and returns Unit; CaptureViewModel uses its shared INSTANCE as the error callback when loading
 * ranking data.
 */
package app.viewmodel2;

import app.util.DebugKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CaptureErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public static final CaptureErrorLogger INSTANCE = new CaptureErrorLogger();

    CaptureErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(@NotNull Throwable it){
        Intrinsics.checkNotNullParameter(it, "it");
        DebugKt.logThrowable(it);
        return Unit.INSTANCE;
    }
}
