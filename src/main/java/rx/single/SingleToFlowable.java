/*
 * Turns the one success or error of a SingleSource into Flowable signals. The value is held in a
 * DeferredScalarSubscription until the subscriber requests it. Every subscription subscribes the
 * source afresh with a new ToFlowableSubscriber.
 */
package rx.single;

import org.reactivestreams.Subscriber;
import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Wraps a SingleSource and exposes it as a 1 element {@link Flowable}.
 */
public final class SingleToFlowable<T> extends Flowable<T> {
    final SingleSource<? extends T> source;

    public SingleToFlowable(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new ToFlowableSubscriber<T>(s));
    }

    static final class ToFlowableSubscriber<T> extends io.reactivex.internal.subscriptions.DeferredScalarSubscription<T> implements SingleObserver<T> {

        io.reactivex.disposables.Disposable upstream;

        ToFlowableSubscriber(Subscriber<? super T> actual) {
            super(actual);
        }

        @Override
        public void cancel() {
            // super.cancel marks the deferred value as cancelled so a later success is not
            // emitted; the Single itself is disposed afterwards.
            super.cancel();
            upstream.dispose();
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable error) {
            // Errors go straight to the subscriber without waiting for a request, unlike the
            // value.
            downstream.onError(error);
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }
    }
}
