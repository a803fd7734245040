package observables;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservablePublishClassic;
import io.reactivex.internal.operators.observable.ObservableRefCount;

public abstract class BaseObservable<T> extends Observable<T> {
    public abstract void subscribeActual(Consumer<? super Disposable> observer);

    public Observable<T> hide() {
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new ObservableRefCount<>(this.unwrap()));
    }

    /**
     * Only an ObservablePublishClassic is replaced, by a ObservablePublishAlt built from its a(); every other subclass passes through
     * unchanged.
     */
    private BaseObservable<T> unwrap() {
        if (this instanceof ObservablePublishClassic) {
            ObservablePublishClassic wrapped = (ObservablePublishClassic) this;
            return io.reactivex.plugins.RxJavaPlugins.onAssembly(new ObservablePublishAlt<>(wrapped.a()));
        }
        return this;
    }
}
