package app.launcher2;

import android.content.Context;

import app.callback.ThrowingConsumer;
import app.callback.ThrowingRunnable;
import app.location.LastLocationReaderImpl;
import app.location.LastLocationResult;
import app.recorder.ScheduleRepository;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.LocationData;
import app.util.Clock;
import app.util.DebugKt;
import app.util.SystemClockSource;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Location job of a recorder session: stores the last known location for the session's
 * throughput id, then marks the service's location jobs as ended.
 */
public final class LocationUseCaseImpl implements ServiceLauncher {
    private static final String TAG = "LocationUseCaseImpl";
    private final ScheduleRepository repo;
    private final Clock clock;
    private final SchedulerProvider scheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LocationUseCaseImpl(ScheduleRepository repo) {
        this(repo, new SystemClockSource(), new DefaultSchedulerProvider());
    }

    public LocationUseCaseImpl(ScheduleRepository repo, Clock clock, SchedulerProvider scheduler) {
        this.repo = repo;
        this.clock = clock;
        this.scheduler = scheduler;
    }

    @Override
    public void release() {
        this.disposables.clear();
    }

    @Override
    public void stop() {
        this.disposables.clear();
    }

    /**
     * scheme is the service id and pkg the throughput id. A location older than the adopt time,
     * or none within it, is not stored; the jobs are marked ended either way.
     */
    @Override
    public void startService(Context context, String scheme, String pkg, ThrowingRunnable onStarted, ThrowingConsumer<Throwable> onFailed) {
        long adoptTime = this.repo.getLastUpdated();
        Completable work = new LastLocationReaderImpl(context).read(context)
                .timeout(adoptTime, TimeUnit.MILLISECONDS, Single.just((LastLocationResult) LastLocationResult.Loading.INSTANCE))
                // the location arrives on the main thread; the database is written off it
                .observeOn(this.scheduler.io2())
                .flatMap(result -> {
                    if (result instanceof LastLocationResult.Success) {
                        LocationData location = ((LastLocationResult.Success) result).getLocation();
                        long now = this.clock.wallTimeMillis();
                        if (now - location.getTime() <= adoptTime) {
                            return this.repo.saveSchedule(scheme, pkg, location, now);
                        }
                        DebugKt.logMessage(TAG, "location too old: " + location + ".");
                    } else {
                        DebugKt.logMessage(TAG, "no location: " + result + ".");
                    }
                    return Single.just(false);
                })
                .flatMapCompletable(saved -> this.repo.deleteSchedule(scheme, this.clock.wallTimeMillis()))
                .subscribeOn(this.scheduler.io2());
        this.disposables.add(work.subscribe(onStarted::run, onFailed::accept));
    }
}
