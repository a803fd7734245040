/*
 * Singleton Kotlin one-argument function used as the error handler of updateComment in
 * ThroughputViewModel; it passes the Throwable to DebugKt.logThrowable and returns Unit.
 */
package app.viewmodel2;

import kotlin.Unit;

import app.util.DebugKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class CommentErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final CommentErrorLogger INSTANCE = new CommentErrorLogger();

    CommentErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        DebugKt.logThrowable(throwable);
        return Unit.INSTANCE;
    }
}
