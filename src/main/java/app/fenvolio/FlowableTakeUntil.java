package app.fenvolio;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import ae.a_2;
import ae.b_2;
import ae.c_2;

import d8.g_2;

import drain.k_2;

import io.reactivex.f_2;
import io.reactivex.i_2;

/**
 * Relays the source until the other publisher emits or terminates.
 */
public final class FlowableTakeUntil<T, U> extends SourceOperator<T, T> {
    final a_2<? extends U> other;

    public FlowableTakeUntil(f_2<T> source, a_2<? extends U> other) {
        super(source);
        this.other = other;
    }

    /**
     * Order: parent goes downstream first, then other is subscribed, then the source, so other is
     * already attached by the time the source is subscribed.
     */
    @Override
    protected void subscribeActual(b_2<? super T> observer) {
        TakeUntilMainObserver<T> parent = new TakeUntilMainObserver<T>(observer);
        observer.e(parent);

        other.a(parent.otherObserver);

        source.D(parent);
    }

    /**
     * This observer and its inner OtherObserver pass the same this (an AtomicInteger) and the same
     * errors to every k_2 call, so both sides share one set of state toward downstream.
     */
    static final class TakeUntilMainObserver<T> extends AtomicInteger implements i_2<T>, c_2 {

        final b_2<? super T> downstream;
        final AtomicLong requested;
        final AtomicReference<c_2> upstream;
        final OtherObserver otherObserver;
        final e8.c_2 errors;

        TakeUntilMainObserver(b_2<? super T> downstream) {
            this.downstream = downstream;
            requested = new AtomicLong();
            upstream = new AtomicReference<>();
            otherObserver = new OtherObserver();
            errors = new e8.c_2();
        }

        @Override
        public void e(c_2 d) {
            g_2.h(upstream, requested, d);
        }

        /**
         * Each terminal event from the source first hands otherObserver to g_2.d, then signals
         * downstream; OtherObserver does the mirror image with upstream.
         */
        @Override
        public void onError(Throwable e) {
            g_2.d(otherObserver);
            k_2.c(downstream, e, this, errors);
        }

        @Override
        public void onComplete() {
            g_2.d(otherObserver);
            k_2.a(downstream, this, errors);
        }

        @Override
        public void onNext(T value) {
            k_2.e(downstream, value, this, errors);
        }

        @Override
        public void i(long n) {
            g_2.e(upstream, requested, n);
        }

        /**
         * Acts on both sides: upstream and otherObserver.
         */
        @Override
        public void cancel() {
            g_2.d(upstream);
            g_2.d(otherObserver);
        }

        final class OtherObserver extends AtomicReference<c_2> implements i_2<Object> {

            @Override
            public void e(c_2 s) {
                g_2.q(this, s, Long.MAX_VALUE);
            }

            @Override
            public void onNext(Object t) {
                // The first item from the other source ends the main sequence.
                g_2.d(this);
                // Unqualified, this resolves to OtherObserver.onComplete, so a first item takes
                // the same path as other completing.
                onComplete();
            }

            @Override
            public void onError(Throwable t) {
                g_2.d(TakeUntilMainObserver.this.upstream);
                k_2.c(downstream, t, TakeUntilMainObserver.this, errors);
            }

            @Override
            public void onComplete() {
                g_2.d(TakeUntilMainObserver.this.upstream);
                k_2.a(downstream, TakeUntilMainObserver.this, errors);
            }
        }
    }
}
