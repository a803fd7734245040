package app.module2;

import app.util.DebugKt;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Completion handler passed to io.reactivex.rxkotlin.SubscribersKt.d for the priority check. It only logs "completed.".
 */
final class CompletedAction extends Lambda implements Function0 {
    public static final CompletedAction INSTANCE = new CompletedAction();

    CompletedAction() {
        super(0);
    }

    public final void onCompleted() {
        DebugKt.logMessage("ModuleInfoPriorityChecker", "completed.");
    }

    @Override
    public Object invoke() {
        onCompleted();
        return Unit.INSTANCE;
    }
}
