/*
 * Singleton onNext callback for LocationJobExecutorImpl's subscribeBy. It casts each item to
 * LookupResult and ignores it, so that pipeline runs only for its side effects.
 */
package app.executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResultConsumer extends Lambda implements Function1 {
    public static final ResultConsumer INSTANCE = new ResultConsumer();

    ResultConsumer() {
        super(1);
    }

    public final void invoke(LocationJobExecutorImpl.JobLookup.LookupResult it) {
        /* no operation */
    }

    @Override
    public Object invoke(Object o) {
        invoke((LocationJobExecutorImpl.JobLookup.LookupResult) o);
        return Unit.INSTANCE;
    }
}
