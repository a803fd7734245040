package throughput;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.DebugKt;

/**
 * Receives the Integer values a measurement reports. Its subscription joins the given container, so
 * disposing the container ends it; the values are only logged.
 */
public final class IntegerSubject implements Observer<Integer> {

    private final CompositeDisposable disposables;

    public IntegerSubject(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onNext(Integer value) {
        DebugKt.logMessage("IntegerSubject", "onNext: " + value);
    }

    @Override
    public void onError(Throwable e) {
        DebugKt.logThrowable(e);
    }

    @Override
    public void onComplete() {
    }
}
