/*
 * Singleton zero-argument lambda that does nothing and returns Unit. LocationJobExecutorImpl
 * passes it to subscribeBy as the completion callback.
 */
package app.executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        /* no operation */
        return Unit.INSTANCE;
    }
}
