package app.viewmodel2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.u_2;
import androidx.recyclerview.widget.DiffUtil;

import app.areamap.layer.RxLiveDataKt;
import app.crypto2.ItemDiffCallback;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.state.Result;
import app.state.Source;
import app.state.TransferRxKt;
import app.util.DebugKt;

import cc.Pair;
import cc.Unit;

import dc.CollectionsKt;

import i8.SubscribersKt;

import io.reactivex.Observable;
import io.reactivex.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k8.a_2;
import k8.f_2;

import app.rx.c_2;

/**
 * General list producing ViewModel.
 *
 * Diff handled inside and can getDiffResult it as LiveData for RecyclerView.
 */
public abstract class BaseListViewModel<DATA extends Source> extends BaseLoadingViewModel {

    /**
     * Scheduler provider for the diff chain (computation2, mainThread2) and for reload and
     * clearAll (io2).
     */
    private final SchedulerProvider scheduler;
    @NonNull private final LiveData<DiffUtil.DiffResult> diffResult;

    private final u_2<List<DATA>> listData;
    private final a_2 delayNotifier;
    private final f_2<List<DATA>> diff;
    private final u_2<Boolean> loadingState;

    private final n7.b_2 disposables = new n7.b_2();

    public BaseListViewModel(@NonNull Application app, @NonNull String tag) {
        this(app, tag, new u_2<List<DATA>>(CollectionsKt.f()), new u_2<Boolean>(), new DefaultSchedulerProvider());
    }

    /**
     * _delayOnLoadedResult becomes loadingState: it is set true when a load finishes and false
     * when it fails.
     */
    public BaseListViewModel(@NonNull Application app, @NonNull String tag, @NonNull u_2<List<DATA>> _list, @NonNull u_2<Boolean> _delayOnLoadedResult, @NonNull SchedulerProvider scheduler) {
        super(app, tag);
        loadingState = _delayOnLoadedResult;
        listData = _list;
        this.scheduler = scheduler;

        diff = k8.b_2.<List<DATA>>f().c();
        delayNotifier = a_2.E();
        
        // Diffing runs on the computation scheduler, and results and delayNotifier signals run on
        // the main thread. A diff or an error ends the wait on delayNotifier, so loading is turned
        // off either way.
        final Observable<DiffUtil.DiffResult> results = diff.observeOn(scheduler.computation2())
                .map(it -> new Pair<List<DATA>, List<DATA>>(it, new ArrayList<DATA>()))
                .scan((old, next) -> new Pair<>(old.c(), next.c())) // keep old
                .map(it -> new ItemDiffCallback<>(it.a(), it.b())) // diff between old and new
                .map(it -> DiffUtil.calculateDiff(it))
                .observeOn(scheduler.mainThread2())
                .doOnNext(c -> delayNotifier.onComplete())
                .doOnError(e -> delayNotifier.onError(e));

        this.diffResult = RxLiveDataKt.toLiveData(results);

        // Once the first diff is delivered, wait 500 ms before reporting the loaded result
        final io.reactivex.b_2 notifyLoading = delayNotifier
                .c(io.reactivex.b_2.x(500L, TimeUnit.MILLISECONDS))
                .k(() -> turnOffLoading(""))
                .l(e -> turnOffLoading(""));

        // After the delay, loadingState is set false if the diff chain failed and true otherwise.
        final c_2 s = SubscribersKt.subscribeBy(notifyLoading, 
                e -> { DebugKt.logThrowable(e); loadingState.l(false); return Unit.INSTANCE; }, 
                () -> { loadingState.l(true); return Unit.INSTANCE; });
        // Kept in disposables so that onCleared disposes it.
        disposables.c(s);
    }

    @NonNull
    protected final n7.b_2 getDisposables() {
        return disposables;
    }

    @NonNull
    public final LiveData<List<DATA>> getListData() {
        return listData;
    }

    @NonNull
    public final LiveData<DiffUtil.DiffResult> getDiffResult() {
        return diffResult;
    }

    @NonNull
    protected abstract io.reactivex.f_2<List<DATA>> createSource();
    
    /**
     * Loading is switched on before createSource is subscribed, and the work runs with the io2
     * scheduler. Each call adds another subscription, and earlier ones stay until onCleared.
     */
    public final void reload() {
        io.reactivex.f_2<List<DATA>> source = io.reactivex.b_2.o(() -> {
                    turnOnLoading("");
                    return Unit.INSTANCE;
                })
                .d(createSource());

        final io.reactivex.f_2<List<DATA>> _scheduler = source.F(scheduler.io2());
        final c_2 d = SubscribersKt.subscribeBy(TransferRxKt.toResult(_scheduler, scheduler), ErrorLogger.INSTANCE, NoOpAction.INSTANCE, result -> {
            if (result instanceof Result.Success) {
                List<DATA> list = result.getData();
                // A Success with null data leaves listData unchanged.
                if (list != null) {
                    listData.l(list);
                }
            } else if (!(result instanceof Result.Loading)) {
                // An error reports a failed load, any other result a finished one
                if (result instanceof Result.Error) {
                    Throwable e = result.getError();
                    // A null error is not logged, but the load still counts as failed.
                    if (e != null) {
                        DebugKt.logThrowable(e);
                    }
                    loadingState.l(false);
                } else {
                    loadingState.l(true);
                }
            }
            return Unit.INSTANCE;
        });

        disposables.c(d);
    }

    @Override
    protected void onCleared() {
        // Disposing first keeps pending callbacks from setting the holders after clearing.
        disposables.d();

        super.onCleared();
    }

    @NonNull
    protected abstract z_2<Integer> deleteAll();

    public final void clearAll() {
        // Errors are only logged, the Integer result is discarded, and listData is not touched.
        z_2<Integer> deleteResult = deleteAll().J(scheduler.io2());
        disposables.c(SubscribersKt.subscribeBy(deleteResult, DeleteAllErrorLogger.INSTANCE, DeleteAllResultIgnorer.INSTANCE));
    }

    public final void submitList(@NonNull List<? extends DATA> list) {
        // Each submitted list is diffed against the previous one, and the result is published
        // through diffResult.
        diff.onNext((List<DATA>) list);
    }
}
