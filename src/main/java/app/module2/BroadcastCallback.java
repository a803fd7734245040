/*
 * Adapts a PriorityChecker.Callback to the Function1 that stopPriorityModules expects, so every
 * intent built there reaches callback.onBroadcast.
 */
package app.module2;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BroadcastCallback extends Lambda implements Function1 {
    final PriorityChecker.Callback $callback;

    BroadcastCallback(PriorityChecker.Callback callback) {
        super(1);
        this.$callback = callback;
    }

    public final void onIntent(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$callback.onBroadcast(it);
    }

    @Override
    public Object invoke(Object p1) {
        // A non-Intent argument fails this cast with ClassCastException.
        onIntent((Intent) p1);
        return Unit.INSTANCE;
    }
}
