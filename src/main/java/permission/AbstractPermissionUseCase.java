/*
 * Base for permission use cases. It answers permission queries through a PermissionChecker,
 * reports the current time to a TimestampListener, and holds one Completable created at
 * construction. Subclasses supply checkRoaming().
 */
package permission;

import androidx.annotation.NonNull;

import app.presenter.PermissionChecker;
import app.presenter.TimestampListener;
import app.rx2.SchedulerProvider;
import app.util.Clock;
import io.reactivex.Completable;
import io.reactivex.Single;

public abstract class AbstractPermissionUseCase implements PermissionUseCase
{
    @NonNull private final PermissionChecker permissionRepo;
    @NonNull private final TimestampListener appUpdaterRepo;
    @NonNull private final Clock target;
    @NonNull private final SchedulerProvider scheduler;
    @NonNull private final Completable disposable;

    public AbstractPermissionUseCase(@NonNull PermissionChecker permissionRepo, @NonNull TimestampListener appUpdaterRepo,
                                     @NonNull Clock to, @NonNull SchedulerProvider scheduler)
    {
        this.permissionRepo = permissionRepo;
        this.appUpdaterRepo = appUpdaterRepo;
        this.target = to;
        this.scheduler = scheduler;

        // The cutoff is read from the clock once, here, so the stored Completable uses the
        // construction time however late it is subscribed.
        this.disposable = permissionRepo.deleteOlderThan(to.wallTimeMillis());
    }


    @NonNull
    @Override
    public Single<Boolean> hasPostNotificationPermission()
    {
        // The result comes from the checker's isLocationGranted(), subscribed on the io scheduler;
        // hasPermission() below applies no scheduler of its own.
        return permissionRepo.isLocationGranted()
                .subscribeOn(scheduler.io());
    }

    @NonNull
    @Override
    public Single<Boolean> hasPermission()
    {
        return permissionRepo.isNetworkAvailable();
    }

    @Override
    public void updateApp()
    {
        appUpdaterRepo.onTimestamp(target.wallTimeMillis());
    }

    @NonNull
    @Override
    public Completable getDisposable()
    {
        return disposable;
    }
}
