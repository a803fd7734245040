package app.module2;

import app.util.DebugKt;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import mc.a_2;

/**
 * Completion handler passed to i8.b_2.d for the priority check. It only logs "completed.".
 */
final class CompletedAction extends Lambda implements a_2 {
    public static final CompletedAction INSTANCE = new CompletedAction();

    CompletedAction() {
        super(0);
    }

    public final void onCompleted() {
        DebugKt.logMessage("ModuleInfoPriorityChecker", "completed.");
    }

    @Override
    public Object b() {
        onCompleted();
        return Unit.INSTANCE;
    }
}
