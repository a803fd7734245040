/*
 * The other publisher is subscribed before the source, so a signal it sends early ends the
 * sequence before source items arrive. The main observer is also the Subscription handed
 * downstream.
 */
package app.fenvolio;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.internal.util.HalfSerializer;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;

/**
 * Relays the source until the other publisher emits or terminates.
 */
public final class FlowableTakeUntil<T, U> extends SourceOperator<T, T> {
    final Publisher<? extends U> other;

    public FlowableTakeUntil(Flowable<T> source, Publisher<? extends U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> observer) {
        TakeUntilMainObserver<T> parent = new TakeUntilMainObserver<T>(observer);
        // Downstream gets the Subscription first, so it can request or cancel before either
        // upstream is connected.
        observer.onSubscribe(parent);

        other.subscribe(parent.otherObserver);

        source.subscribe(parent);
    }

    /**
     * This observer and its inner OtherObserver pass the same this (an AtomicInteger) and the same
     * errors to every HalfSerializer call, so both sides share one set of state toward downstream.
     */
    static final class TakeUntilMainObserver<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        final Subscriber<? super T> downstream;
        /**
         * Holds demand that downstream requested before the source's Subscription arrived.
         */
        final AtomicLong requested;
        final AtomicReference<Subscription> upstream;
        final OtherObserver otherObserver;
        /**
         * Collects errors for HalfSerializer, so only the first terminal signal reaches
         * downstream.
         */
        final io.reactivex.internal.util.AtomicThrowable errors;

        TakeUntilMainObserver(Subscriber<? super T> downstream) {
            this.downstream = downstream;
            requested = new AtomicLong();
            upstream = new AtomicReference<>();
            otherObserver = new OtherObserver();
            errors = new io.reactivex.internal.util.AtomicThrowable();
        }

        @Override
        public void onSubscribe(Subscription d) {
            // deferredSetOnce stores the Subscription once and forwards any demand accumulated in
            // requested; a second Subscription is cancelled.
            SubscriptionHelper.deferredSetOnce(upstream, requested, d);
        }

        /**
         * Each terminal event from the source first hands otherObserver to SubscriptionHelper.d, then signals
         * downstream; OtherObserver does the mirror image with upstream.
         */
        @Override
        public void onError(Throwable e) {
            SubscriptionHelper.cancel(otherObserver);
            HalfSerializer.onError(downstream, e, this, errors);
        }

        @Override
        public void onComplete() {
            SubscriptionHelper.cancel(otherObserver);
            HalfSerializer.onComplete(downstream, this, errors);
        }

        @Override
        public void onNext(T value) {
            // HalfSerializer keeps onNext from overlapping a terminal signal arriving from the
            // other side and drops items once downstream has terminated.
            HalfSerializer.onNext(downstream, value, this, errors);
        }

        @Override
        public void request(long n) {
            // Before upstream is set, demand is added to requested; afterwards it goes straight to
            // the source.
            SubscriptionHelper.deferredRequest(upstream, requested, n);
        }

        @Override
        public void cancel() {
            // Cancelling must reach both sides; otherwise the other subscription stays active
            // after downstream leaves.
            SubscriptionHelper.cancel(upstream);
            SubscriptionHelper.cancel(otherObserver);
        }

        final class OtherObserver extends AtomicReference<Subscription> implements FlowableSubscriber<Object> {

            @Override
            public void onSubscribe(Subscription s) {
                // The other side is requested without bound (Long.MAX_VALUE), since only its first
                // signal matters.
                SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
            }

            @Override
            public void onNext(Object t) {
                // The first item from the other source ends the main sequence.
                SubscriptionHelper.cancel(this);
                onComplete();
            }

            @Override
            public void onError(Throwable t) {
                SubscriptionHelper.cancel(TakeUntilMainObserver.this.upstream);
                HalfSerializer.onError(downstream, t, TakeUntilMainObserver.this, errors);
            }

            @Override
            public void onComplete() {
                SubscriptionHelper.cancel(TakeUntilMainObserver.this.upstream);
                HalfSerializer.onComplete(downstream, TakeUntilMainObserver.this, errors);
            }
        }
    }
}
