/*
 * Routes PriorityChecker's decisions back into one ModuleController. onStart and onStop call the
 * controller's synchronized start and stop, and isAgreed asks isEnabled. onBroadcast hands each
 * intent to the function given to dispatchAction.
 */
package app.module2;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleControllerCallback implements PriorityChecker.Callback {
    final Function1<Intent, Unit> $broadcast;
    final ModuleController this$0;

    ModuleControllerCallback(Function1<? super Intent, Unit> $broadcast2, ModuleController moduleController) {
        // Unchecked cast so the stored function can be invoked with an Intent.
        this.$broadcast = (Function1<Intent, Unit>) $broadcast2;
        this.this$0 = moduleController;
    }

    @Override // app.module2.PriorityChecker.Callback
    public void onStop() {
        this.this$0.stop();
    }

    @Override // app.module2.PriorityChecker.Callback
    public void onStart(long delay) {
        this.this$0.start(delay);
    }

    @Override // app.module2.PriorityChecker.Callback
    public boolean isAgreed() {
        return this.this$0.isEnabled();
    }

    @Override // app.module2.PriorityChecker.Callback
    public void onBroadcast(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.$broadcast.invoke(intent);
    }
}
