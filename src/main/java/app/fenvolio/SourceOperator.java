/*
 * Holds the single upstream Flowable for a subclass operator, rejects null at construction, and
 * exposes it through source() so RxJava can see what the operator wraps.
 */
package app.fenvolio;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.HasUpstreamPublisher;

/**
 * A Flowable operator with one upstream source.
 */
abstract class SourceOperator<T, R> extends Flowable<R> implements HasUpstreamPublisher<T> {
    protected final Flowable<T> source;

    SourceOperator(Flowable<T> source) {
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }

    @Override
    public final Publisher<T> source() {
        return source;
    }
}
