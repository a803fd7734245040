/*
 * Zero-argument Kotlin function passed as execute's completion callback; calling it does nothing
 * and returns Unit.
 */
package app.executor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOp extends Lambda implements Function0 {
    public static final NoOp INSTANCE = new NoOp();

    NoOp() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return kotlin.Unit.INSTANCE;
    }
}
