/*
 * Creates a per-subscriber resource, maps it to a SingleSource, and releases the resource through
 * the disposer once the Single ends or is disposed. The eager flag decides whether release happens
 * before the terminal signal, so a disposer failure can be reported downstream, or after it, where
 * such failures go to RxJavaPlugins. UsingSingleObserver holds the resource in its own atomic
 * reference and swaps in itself as a used-up marker, so release runs once across success, error
 * and dispose.
 */
package rx.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleUsing<T, U> extends Single<T> {

    final Callable<U> supplier;

    final Function<? super U, ? extends SingleSource<? extends T>> mapper;

    final Consumer<? super U> disposer;

    final boolean eager;

    public SingleUsing(Callable<U> supplier, Function<? super U, ? extends SingleSource<? extends T>> mapper, Consumer<? super U> disposer, boolean eager) {
        this.supplier = supplier;
        this.mapper = mapper;
        this.disposer = disposer;
        this.eager = eager;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        U resource;

        try {
            // If the supplier throws, there is no resource, so the disposer is not called and the
            // error reaches the observer through EmptyDisposable.error.
            resource = supplier.call();
        } catch (Throwable ex) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
            io.reactivex.internal.disposables.EmptyDisposable.error(ex, observer);
            return;
        }

        SingleSource<? extends T> source;

        try {
            // A null SingleSource from the mapper becomes a NullPointerException and is handled
            // like any other mapper failure below.
            source = io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapper.apply(resource), "The singleFunction returned a null SingleSource");
        } catch (Throwable ex) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(ex);

            // Eager: the resource is released before the error is signalled, and a disposer
            // failure travels with the mapper error in io.reactivex.exceptions.CompositeException.
            if (eager) {
                try {
                    disposer.accept(resource);
                } catch (Throwable exc) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(exc);
                    ex = new io.reactivex.exceptions.CompositeException(ex, exc);
                }
            }

            io.reactivex.internal.disposables.EmptyDisposable.error(ex, observer);

            // Non-eager: released after the error, so a disposer failure can no longer reach the
            // observer and goes to io.reactivex.plugins.RxJavaPlugins.s.
            if (!eager) {
                try {
                    disposer.accept(resource);
                } catch (Throwable exc) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(exc);
                    io.reactivex.plugins.RxJavaPlugins.onError(exc);
                }
            }
            return;
        }

        // From here the observer owns the resource and is responsible for releasing it.
        source.subscribe(new UsingSingleObserver<T, U>(observer, resource, eager, disposer));
    }

    static final class UsingSingleObserver<T, U> extends AtomicReference<Object>
    implements SingleObserver<T>, io.reactivex.disposables.Disposable {

        final SingleObserver<? super T> downstream;

        final Consumer<? super U> disposer;

        final boolean eager;

        io.reactivex.disposables.Disposable upstream;

        UsingSingleObserver(SingleObserver<? super T> actual, U resource, boolean eager, Consumer<? super U> disposer) {
            super(resource);
            this.downstream = actual;
            this.eager = eager;
            this.disposer = disposer;
        }

        /**
         * getAndSet(this) takes the resource and leaves the marker in one step. Concurrent calls
         * from dispose and a terminal path therefore release it at most once; the later caller
         * sees the marker and does nothing.
         */
        void disposeResource() {
            Object resource = getAndSet(this);
            if (resource != this) {
                try {
                    disposer.accept((U)resource);
                } catch (Throwable ex) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                    io.reactivex.plugins.RxJavaPlugins.onError(ex);
                }
            }
        }

        @Override
        public void onSuccess(T t) {
            // upstream is set to DISPOSED first, so isDisposed reports true once a terminal signal
            // has arrived.
            upstream = DisposableHelper.DISPOSED;
            if (eager) {
                Object u = getAndSet(this);
                // Finding the marker means dispose already released the resource, so no value is
                // sent downstream.
                if (u == this) {
                    return;
                }
                try {
                    disposer.accept((U)u);
                } catch (Throwable ex) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex);

                    // In eager mode a disposer failure replaces the success: the value is dropped
                    // and the error is sent instead.
                    downstream.onError(ex);
                    return;
                }
            }

            downstream.onSuccess(t);

            if (!eager) {
                disposeResource();
            }
        }

        @Override
        public void dispose() {
            // The upstream is disposed before the resource is released, so the source is stopped
            // before its resource goes away.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
            disposeResource();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            if (eager) {
                Object u = getAndSet(this);
                if (u == this) {
                    return;
                }
                try {
                    disposer.accept((U)u);
                } catch (Throwable ex) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex);

                    // The source error and the disposer error both reach the downstream, as one
                    // CompositeException.
                    e = new io.reactivex.exceptions.CompositeException(e, ex);
                }
            }

            downstream.onError(e);

            // In non-eager mode release happens after the signal. disposeResource sends any
            // disposer failure to RxJavaPlugins, since the downstream has already terminated.
            if (!eager) {
                disposeResource();
            }
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }
    }
}
