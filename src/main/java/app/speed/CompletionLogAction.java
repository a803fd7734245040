/*
 * No-argument completion callback for the bounce animation subscription; invoke logs an
 * end-of-animation message through DebugKt and returns Unit.
 */
package app.speed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.util.DebugKt;

final class CompletionLogAction extends Lambda implements Function0 {
    public static final CompletionLogAction INSTANCE = new CompletionLogAction();

    CompletionLogAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        get();
        return Unit.INSTANCE;
    }

    public final void get() {
        DebugKt.logMessage("MarkerResourceUtilityImpl", "onCompleted : end of animation.");
    }
}
