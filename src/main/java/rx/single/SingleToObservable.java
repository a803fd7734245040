/*
 * Adapts a SingleSource to an Observable that emits its success value once and then completes, or
 * forwards its error. wrapObserver returns the same adapter subscribeActual uses, for subscribing
 * a Single directly with an Observer.
 */
package rx.single;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;

public final class SingleToObservable<T> extends Observable<T> {

    final SingleSource<? extends T> source;

    public SingleToObservable(SingleSource<? extends T> source) {
        this.source = source;
    }

    public static <T> SingleObserver<T> wrapObserver(Observer<? super T> actual) {
        return new ToObservableObserver<>(actual);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(wrapObserver(observer));
    }

    static final class ToObservableObserver<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {

        io.reactivex.disposables.Disposable upstream;

        ToObservableObserver(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSuccess(T value) {
            // complete emits the value followed by onComplete, unless this disposable was already
            // disposed.
            complete(value);
        }

        @Override
        public void dispose() {
            // super.dispose stops any pending emission; the Single upstream is disposed
            // afterwards.
            super.dispose();

            upstream.dispose();
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            // validate rejects and disposes a second Disposable, so downstream.onSubscribe is
            // called at most once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }
    }
}
