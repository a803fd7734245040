package rx.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import app.callback.g_2;
import app.callback.o_2;
import q7.d_2;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gets a resource from supplier per subscriber, maps it to a SingleSource and releases it with
 * disposer once. With eager true the release happens before the downstream is signalled, otherwise
 * after.
 */
public final class SingleUsing<T, U> extends Single<T> {

    final Callable<U> supplier;

    final o_2<? super U, ? extends SingleSource<? extends T>> mapper;

    final g_2<? super U> disposer;

    final boolean eager;

    public SingleUsing(Callable<U> supplier, o_2<? super U, ? extends SingleSource<? extends T>> mapper, g_2<? super U> disposer, boolean eager) {
        this.supplier = supplier;
        this.mapper = mapper;
        this.disposer = disposer;
        this.eager = eager;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        U resource;

        try {
            resource = supplier.call();
        } catch (Throwable ex) {
            // The supplier failed, so no resource exists and disposer is not called.
            o7.b_2.b(ex);
            q7.e_2.q(ex, observer);
            return;
        }

        SingleSource<? extends T> source;

        try {
            source = r7.b_2.e(mapper.d(resource), "The singleFunction returned a null SingleSource");
        } catch (Throwable ex) {
            o7.b_2.b(ex);

            // Eager: the resource is released before the error is signalled, and a disposer
            // failure travels with the mapper error in o7.a_2.
            if (eager) {
                try {
                    disposer.d(resource);
                } catch (Throwable exc) {
                    o7.b_2.b(exc);
                    ex = new o7.a_2(ex, exc);
                }
            }

            q7.e_2.q(ex, observer);

            // Non-eager: released after the error, so a disposer failure can no longer reach the
            // observer and goes to h8.a_2.s.
            if (!eager) {
                try {
                    disposer.d(resource);
                } catch (Throwable exc) {
                    o7.b_2.b(exc);
                    h8.a_2.s(exc);
                }
            }
            return;
        }

        source.subscribe(new UsingSingleObserver<T, U>(observer, resource, eager, disposer));
    }

    /**
     * The reference holds the resource until release, then this as a marker. getAndSet(this) lets
     * only the first of dispose, onSuccess or onError hand it to disposer.
     */
    static final class UsingSingleObserver<T, U> extends AtomicReference<Object>
    implements SingleObserver<T>, n7.c_2 {

        final SingleObserver<? super T> downstream;

        final g_2<? super U> disposer;

        final boolean eager;

        n7.c_2 upstream;

        UsingSingleObserver(SingleObserver<? super T> actual, U resource, boolean eager, g_2<? super U> disposer) {
            super(resource);
            this.downstream = actual;
            this.eager = eager;
            this.disposer = disposer;
        }

        void disposeResource() {
            Object resource = getAndSet(this);
            if (resource != this) {
                try {
                    disposer.d((U)resource);
                } catch (Throwable ex) {
                    o7.b_2.b(ex);
                    h8.a_2.s(ex);
                }
            }
        }

        @Override
        public void onSuccess(T t) {
            upstream = d_2.DISPOSED;
            if (eager) {
                Object u = getAndSet(this);
                // Already released by dispose, so the downstream is not signalled.
                if (u == this) {
                    return;
                }
                try {
                    disposer.d((U)u);
                } catch (Throwable ex) {
                    o7.b_2.b(ex);

                    // In eager mode a disposer failure turns the success into an error.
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
            upstream.dispose();
            upstream = d_2.DISPOSED;
            disposeResource();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            upstream = d_2.DISPOSED;
            if (eager) {
                Object u = getAndSet(this);
                if (u == this) {
                    return;
                }
                try {
                    disposer.d((U)u);
                } catch (Throwable ex) {
                    o7.b_2.b(ex);

                    e = new o7.a_2(e, ex);
                }
            }

            downstream.onError(e);

            if (!eager) {
                disposeResource();
            }
        }

        @Override
        public void onSubscribe(n7.c_2 d) {
            if (d_2.q(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }
    }
}
