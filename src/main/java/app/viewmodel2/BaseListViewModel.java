/*
 * Abstract list ViewModel that loads lists from a subclass's Flowable and turns lists given to
 * submitList into DiffUtil results for a RecyclerView. reload subscribes to createSource on the io
 * scheduler, raising the inherited loading flag first and posting each successful list to
 * listData. listData and submitList are not connected here: whoever observes listData must pass
 * lists to submitList for diffs to be produced. Diffs are computed off the main thread and
 * delivered on it; the first one, after 500 ms, lowers the loading flag and posts true to
 * loadingState. All subscriptions share one CompositeDisposable that onCleared clears.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import app.areamap.layer.RxLiveDataKt;
import app.crypto2.ItemDiffCallback;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.state.Result;
import app.state.Source;
import app.state.TransferRxKt;
import app.util.DebugKt;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import io.reactivex.rxkotlin.SubscribersKt;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.Subject;

import io.reactivex.disposables.Disposable;

/**
 * General list producing ViewModel.
 *
 * Diff handled inside and can getDiffResult it as LiveData for RecyclerView.
 */
public abstract class BaseListViewModel<DATA extends Source> extends BaseLoadingViewModel {

    /**
     * Supplies the computation, io and main-thread schedulers; set by the long constructor, while
     * the short one uses DefaultSchedulerProvider.
     */
    private final SchedulerProvider scheduler;
    @NonNull private final LiveData<DiffUtil.DiffResult> diffResult;

    /**
     * Holds the latest successful list from reload and starts as an empty list in the short
     * constructor; it is written with postValue, which works from any thread.
     */
    private final MutableLiveData<List<DATA>> listData;
    /**
     * Completes on the first delivered diff, or errors with the pipeline; a CompletableSubject
     * terminates once, so later diffs do not restart the 500 ms delay.
     */
    private final CompletableSubject delayNotifier;
    /**
     * Serialized so that submitList may be called from several threads at once without breaking
     * the Observable contract.
     */
    private final Subject<List<DATA>> diff;
    /**
     * Receives true when a load finishes or the first diff's delay ends, and false when a load or
     * the diff pipeline fails.
     */
    private final MutableLiveData<Boolean> loadingState;

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public BaseListViewModel(@NonNull Application app, @NonNull String tag) {
        this(app, tag, new MutableLiveData<List<DATA>>(CollectionsKt.emptyList()), new MutableLiveData<Boolean>(), new DefaultSchedulerProvider());
    }

    public BaseListViewModel(@NonNull Application app, @NonNull String tag, @NonNull MutableLiveData<List<DATA>> _list, @NonNull MutableLiveData<Boolean> _delayOnLoadedResult, @NonNull SchedulerProvider scheduler) {
        super(app, tag);
        loadingState = _delayOnLoadedResult;
        listData = _list;
        this.scheduler = scheduler;

        diff = io.reactivex.subjects.PublishSubject.<List<DATA>>create().toSerialized();
        delayNotifier = CompletableSubject.create();
        
        // Traced: submitting [a, b] maps to Pair([], [a, b]), and scan passes its first item
        // through unchanged, so the first diff compares an empty list with [a, b]. Submitting [b,
        // c] next gives Pair([a, b], [b, c]). calculateDiff runs on the computation scheduler
        // because it can be costly for long lists.
        final Observable<DiffUtil.DiffResult> results = diff.observeOn(scheduler.computation2())
                .map(it -> new Pair<List<DATA>, List<DATA>>(new ArrayList<DATA>(), it))
                .scan((old, next) -> new Pair<>(old.getSecond(), next.getSecond())) // keep old
                .map(it -> new ItemDiffCallback<>(it.getFirst(), it.getSecond())) // diff between old and new
                .map(it -> DiffUtil.calculateDiff(it))
                .observeOn(scheduler.mainThread2())
                .doOnNext(c -> delayNotifier.onComplete())
                .doOnError(e -> delayNotifier.onError(e));

        this.diffResult = RxLiveDataKt.toLiveData(results);

        // Once the first diff is delivered, wait 500 ms before reporting the loaded result
        final io.reactivex.Completable notifyLoading = delayNotifier
                .andThen(io.reactivex.Completable.timer(500L, TimeUnit.MILLISECONDS))
                .doOnComplete(() -> turnOff(""))
                .doOnError(e -> turnOff(""));

        // On error the failure is logged and false is posted; on completion true is posted. In
        // both cases turnOff has already run, so the loading flag drops first.
        final Disposable s = SubscribersKt.subscribeBy(notifyLoading, 
                e -> { DebugKt.logThrowable(e); loadingState.postValue(false); return Unit.INSTANCE; }, 
                () -> { loadingState.postValue(true); return Unit.INSTANCE; });
        // Held in disposables so that onCleared also stops a pending 500 ms timer.
        disposables.add(s);
    }

    @NonNull
    protected final io.reactivex.disposables.CompositeDisposable getDisposables() {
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

    /**
     * Emits whole lists; reload subscribes to it only after the loading flag has been raised.
     */
    @NonNull
    protected abstract io.reactivex.Flowable<List<DATA>> createSource();
    
    public final void reload() {
        // fromCallable runs turnOn at subscription time on the io scheduler, and andThen
        // subscribes to createSource only after that completes.
        io.reactivex.Flowable<List<DATA>> source = io.reactivex.Completable.fromCallable(() -> {
                    turnOn("");
                    return Unit.INSTANCE;
                })
                .andThen(createSource());

        final io.reactivex.Flowable<List<DATA>> _scheduler = source.subscribeOn(scheduler.io2());
        // Items reaching the consumer are Result values: Success with a non-null list updates
        // listData, Progress is ignored, Failure logs its throwable if present and posts false,
        // and any other result posts true. Each reload call adds another subscription, kept until
        // onCleared.
        final Disposable d = SubscribersKt.subscribeBy(TransferRxKt.composeOnScheduler(_scheduler, scheduler), ErrorLogger.INSTANCE, NoOpAction.INSTANCE, result -> {
            if (result instanceof Result.Success) {
                List<DATA> list = result.getObj();
                if (list != null) {
                    listData.postValue(list);
                }
            } else if (!(result instanceof Result.Progress)) {
                // An error reports a failed load, any other result a finished one
                if (result instanceof Result.Failure) {
                    Throwable e = result.getThrowable();
                    if (e != null) {
                        DebugKt.logThrowable(e);
                    }
                    loadingState.postValue(false);
                } else {
                    loadingState.postValue(true);
                }
            }
            return Unit.INSTANCE;
        });

        disposables.add(d);
    }

    @Override
    protected void onCleared() {
        // Disposes the reload, clearAll and delayed-loading subscriptions, but leaves the
        // container usable.
        disposables.clear();

        super.onCleared();
    }

    /**
     * Emits a count, which clearAll discards.
     */
    @NonNull
    protected abstract Single<Integer> deleteAll();

    public final void clearAll() {
        // Runs on the io scheduler; errors are only logged, and listData is not changed here.
        Single<Integer> deleteResult = deleteAll().subscribeOn(scheduler.io2());
        disposables.add(SubscribersKt.subscribeBy(deleteResult, DeleteAllErrorLogger.INSTANCE, DeleteAllResultIgnorer.INSTANCE));
    }

    public final void submitList(@NonNull List<? extends DATA> list) {
        // Each call produces one diff against the previously submitted list.
        diff.onNext((List<DATA>) list);
    }
}
