/*
 * Fetches server settings for the current cellular operator and access point, saves them, and
 * reports success or failure as a WorkerNext. fetchSetting first runs the roaming check, then
 * fetches and saves on the io scheduler, and turns any error in that chain into the failure value.
 * The result is delivered on the main-thread scheduler, and the subscription joins the base
 * class's disposables so stop() cancels it. restart instead enqueues a server-setting update
 * through RescheduleWorker.
 */
package app.sendlog;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.SettingRepository;
import app.config.ConnectivityImpl;
import app.model.WorkerNext;
import app.network.ConnectivityGuard;
import app.network.NetworkConnectivityGuard;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.Clock;
import app.util.DebugKt;
import app.util.SystemClockSource;

import io.reactivex.Single;

import jp.co.ixvano.areainfomodule.presentation.worker.RescheduleWorker;

import io.reactivex.functions.Consumer;

public final class GetSettingWorkImpl extends AbstractWorkImpl implements WorkScheduler {

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        new Companion();
    }

    private final ConnectivityGuard checker;

    @Override
    public void restart(@NonNull Context context) {
        RescheduleWorker.companion.enqueueServerSettingUpdate(context);
    }

    @Override
    public void fetchSetting(@NonNull SettingRepository repo,@NonNull WorkerNext success,@NonNull WorkerNext failed,@NonNull Consumer<WorkerNext> consumer) {

        // Operator and access point are read from getCurrent() when this chain is built, not when
        // the roaming check finishes. Because onErrorReturn turns any upstream error into failed,
        // the consumer receives either success or failed.
        io.reactivex.disposables.Disposable disposable =
                checker.roamingCompletable(null).observeOn(getScheduler().io2())
                .andThen(repo.fetchSetting(getCurrent().getOperator(), getCurrent().getAccessPointName()))
                .flatMap(response ->
                        repo.saveSetting(response).andThen(Single.just(success))
                )
                .doOnError(DebugKt::logThrowable)
                .onErrorReturn(error -> failed)
                .observeOn(getScheduler().mainThread2())
                .subscribe(consumer, errorConsumer("GetSettingWorkImpl"));
        getDisposables().add(disposable);
    }

    public GetSettingWorkImpl(@NonNull Context context) {
        this(new NetworkConnectivityGuard("GetSettingWorkImpl",
                 new ConnectivityImpl(context)),
                new SystemClockSource(),
                new DefaultSchedulerProvider());
    }

    public GetSettingWorkImpl(@NonNull ConnectivityGuard checker, @NonNull Clock to, @NonNull SchedulerProvider rx) {
        // The base class gets its connectivity from the guard, so both use the same instance.
        super(checker.getConnectivity(), to, rx);
        this.checker = checker;
    }
}
