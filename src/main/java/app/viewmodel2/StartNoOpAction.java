/*
 * Singleton zero-argument completion handler for onClickStart in ThroughputViewModel; it ignores
 * the end of the test-state stream and returns Unit.
 */
package app.viewmodel2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class StartNoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final StartNoOpAction INSTANCE = new StartNoOpAction();

    StartNoOpAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
