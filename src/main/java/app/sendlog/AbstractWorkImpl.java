/*
 * Base for background work that tracks the latest cellular data snapshot and owns the RxJava
 * subscriptions made by subclasses. The snapshot starts from connectivity.getCellularData(null)
 * and is replaced by onChanged each time the lazily built RatMonitor, registered through
 * observe(), reports a previous/current pair. Reads and writes of the snapshot synchronize on the
 * instance. stop() unregisters that monitor and disposes the CompositeDisposable, which then also
 * disposes anything added to it later.
 */
package app.sendlog;

import androidx.annotation.NonNull;

import app.config.Connectivity;
import app.config.RatMonitor;
import app.rx2.SchedulerProvider;
import app.signal.CnnData;
import app.util.Clock;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import static app.util.DebugKt.logMessage;
import static app.util.DebugKt.logThrowable;

public abstract class AbstractWorkImpl implements Work {

    private final Connectivity connectivity;

    private final Clock target;

    private final SchedulerProvider scheduler;

    /**
     * Guarded by the instance lock, so monitor callbacks and subscribers on other threads see the
     * latest value.
     */
    private CnnData current;

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private static void logCompleted(@NonNull String tag) {
        logMessage(tag, "completed.");
    }

    private static void logError(@NonNull String tag, Throwable throwable) {
        logMessage(tag, "error.");
        logThrowable(throwable);
    }

    /**
     * Created on the first getWorker call, so observe, cancelWork and stop all act on the same
     * RatMonitor instance.
     */
    private final Lazy<RatMonitor> lazyWork;

    private final RatMonitor getWorker() {
        return lazyWork.getValue();
    }

    protected final Action completionAction(@NonNull final String tag) {
        return () -> logCompleted(tag);
    }

    protected final Consumer<Throwable> errorConsumer(@NonNull final String tag) {
        return e -> logError(tag, e);
    }

    protected final Connectivity getConnectivity() {
        return connectivity;
    }

    protected final synchronized CnnData getCurrent() {
        return current;
    }

    protected final io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    protected final SchedulerProvider getScheduler() {
        return scheduler;
    }

    protected final Clock getTarget() {
        return target;
    }

    public AbstractWorkImpl(
            @NonNull Connectivity connectivity,
            @NonNull Clock to,
            @NonNull SchedulerProvider scheduler) {
        this.connectivity = connectivity;
        target = to;
        this.scheduler = scheduler;
        current = connectivity.getCellularData(null);
        lazyWork = LazyKt.lazy(() -> new RatMonitor(getConnectivity(), getScheduler()));
    }

    /**
     * An override must call this to keep getCurrent up to date; the new value is stored under the
     * same lock that getCurrent uses.
     */
    protected void onChanged(@NonNull CnnData previous, @NonNull CnnData current) {
        logMessage("AbsWorkImpl", "onChanged: previous = " +
                previous + ", current = " + current);
        synchronized (this) {
            this.current = current;
        }
    }

    protected final void observe() {
        getWorker().register(pair -> {
            CnnData previous = pair.component1();
            CnnData current = pair.component2();
            onChanged(previous, current);
            return Unit.INSTANCE;
        });
    }

    protected final void cancelWork() {
        getWorker().unregister();
    }

    @Override
    public void stop() {
        cancelWork();
        disposables.dispose();
    }

}
