/*
 * Abstract connectable observable whose subclasses supply connect, and whose refCount() wraps the
 * instance in an ObservableRefCount that connects and disconnects it as observers come and go.
 */
package observables;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservablePublishClassic;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.observables.ConnectableObservable;

public abstract class BaseObservable<T> extends ConnectableObservable<T> {
    public abstract void connect(Consumer<? super Disposable> observer);

    public Observable<T> refCount() {
        // Goes through unwrap first, so a classic publish is counted through its alternate form,
        // and through onAssembly so registered assembly hooks see the new operator.
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new ObservableRefCount<>(this.unwrap()));
    }

    /**
     * Only an ObservablePublishClassic is replaced, by a ObservablePublishAlt built from its publishSource(); every other subclass passes through
     * unchanged.
     */
    private ConnectableObservable<T> unwrap() {
        if (this instanceof ObservablePublishClassic) {
            ObservablePublishClassic<T> wrapped = (ObservablePublishClassic<T>) this;
            return io.reactivex.plugins.RxJavaPlugins.onAssembly(new ObservablePublishAlt<T>(wrapped.publishSource()));
        }
        return this;
    }
}
