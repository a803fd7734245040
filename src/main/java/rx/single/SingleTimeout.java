/*
 * Races a source Single against a scheduled timer. Whichever of success, error or the timer first
 * swaps the main observer's reference to the disposed marker wins, and the other paths then do
 * nothing. On timeout the upstream is disposed, and then either a TimeoutException is signalled or
 * a fallback source is subscribed, with its result forwarded straight to the same downstream.
 * TimeoutMainObserver is both the downstream's Disposable and the timer's Runnable; it holds the
 * upstream in its own reference and the timer task in a separate one.
 */
package rx.single;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleTimeout<T> extends Single<T> {

    final SingleSource<T> source;

    final long timeout;

    final TimeUnit unit;

    final Scheduler scheduler;

    final SingleSource<? extends T> fallback;

    /**
     * fallback may be null, in which case a timeout ends in a TimeoutException. timeout and unit
     * go to the scheduler unchanged.
     */
    public SingleTimeout(SingleSource<T> source, long timeout, TimeUnit unit,
                         Scheduler scheduler, SingleSource<? extends T> fallback) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.fallback = fallback;
    }

    @Override protected void subscribeActual(SingleObserver<? super T> observer) {
        TimeoutMainObserver<T> parent = new TimeoutMainObserver<>(observer, fallback, timeout, unit);
        // Calling onSubscribe first lets the downstream dispose parent before the timer or source
        // exist. replace and setOnce then dispose whatever later arrives into an already disposed
        // reference.
        observer.onSubscribe(parent);
        // The scheduled task is kept in parent.timer, which every terminal path and dispose pass
        // to DisposableHelper.d. It is set up before the source subscribes, so a source that succeeds
        // synchronously still finds it there.
        io.reactivex.internal.disposables.DisposableHelper.replace(parent.timer, scheduler.scheduleDirect(parent, timeout, unit));

        source.subscribe(parent);
    }

    static final class TimeoutMainObserver<T> extends AtomicReference<io.reactivex.disposables.Disposable>
    implements SingleObserver<T>, Runnable, io.reactivex.disposables.Disposable {

        final SingleObserver<? super T> downstream;

        final AtomicReference<io.reactivex.disposables.Disposable> timer;

        final long timeout;

        final TimeUnit unit;

        TimeoutMainObserver(SingleObserver<? super T> actual, SingleSource<? extends T> fallback, long timeout, TimeUnit unit) {
            this.downstream = actual;
            this.fallback = fallback;
            this.timeout = timeout;
            this.unit = unit;
            this.timer = new AtomicReference<>();
            if (fallback != null) {
                this.fallbackObserver = new TimeoutFallbackObserver<>(actual);
            } else {
                this.fallbackObserver = null;
            }
        }

        SingleSource<? extends T> fallback;

        /**
         * Created only when a fallback is given. It forwards straight to the same downstream, and
         * dispose reaches it so a running fallback can be cancelled.
         */
        final TimeoutFallbackObserver<T> fallbackObserver;

        @Override
        public void onSuccess(T value) {
            io.reactivex.disposables.Disposable d = get();
            if (d != DisposableHelper.DISPOSED) {
                // compareAndSet against the value just read lets only one of onSuccess, onError
                // and run proceed. A losing onSuccess drops its value without any signal.
                if (compareAndSet(d, DisposableHelper.DISPOSED)) {
                    DisposableHelper.dispose(timer);

                    downstream.onSuccess(value);
                }
            }
        }

        @Override
        public void dispose() {
            // Disposes the upstream held in this, then the pending timer, then any fallback
            // subscription, so a dispose during any phase stops all three.
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(timer);
            TimeoutFallbackObserver<T> fo = fallbackObserver;
            if (fo != null) {
                DisposableHelper.dispose(fo);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onError(Throwable e) {
            io.reactivex.disposables.Disposable d = get();
            if (d != DisposableHelper.DISPOSED) {
                if (compareAndSet(d, DisposableHelper.DISPOSED)) {
                    DisposableHelper.dispose(timer);

                    downstream.onError(e);

                    return;
                }
            }

            // An error that arrives after another path has won is not sent downstream; it goes to
            // RxJavaPlugins.s.
            RxJavaPlugins.onError(e);
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void run() {
            io.reactivex.disposables.Disposable d = get();
            if (d != DisposableHelper.DISPOSED) {
                if (compareAndSet(d, DisposableHelper.DISPOSED)) {
                    // d is null when the timer fires before the source has called onSubscribe.
                    // Otherwise the upstream is disposed so it stops once the timeout has won.
                    if (d != null) {
                        d.dispose();
                    }

                    SingleSource<? extends T> f = fallback;
                    if (f == null) {
                        downstream.onError(new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit)));
                    } else {
                        // fallback is cleared before subscribing, so the fallback source is
                        // subscribed at most once and its reference is dropped.
                        fallback = null;
                        f.subscribe(fallbackObserver);
                    }
                }
            }
        }

        static final class TimeoutFallbackObserver<T>
        extends AtomicReference<io.reactivex.disposables.Disposable>
        implements SingleObserver<T> {

            final SingleObserver<? super T> downstream;

            TimeoutFallbackObserver(SingleObserver<? super T> actual) {
                this.downstream = actual;
            }

            @Override
            public void onSuccess(T value) {
                downstream.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                DisposableHelper.setOnce(this, d);
            }
        }
    }
}
