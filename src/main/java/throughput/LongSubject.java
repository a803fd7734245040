package throughput;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.DebugKt;

/**
 * Receives the Long values a measurement reports. Its subscription joins the given container, so
 * disposing the container ends it; the values are only logged.
 */
public final class LongSubject implements Observer<Long> {

    private final CompositeDisposable disposables;

    public LongSubject(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onNext(Long value) {
        DebugKt.logMessage("LongSubject", "onNext: " + value);
    }

    @Override
    public void onError(Throwable e) {
        DebugKt.logThrowable(e);
    }

    @Override
    public void onComplete() {
    }
}
