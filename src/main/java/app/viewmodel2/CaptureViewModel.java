/*
 * Backs a screen that loads ranking data for one item and turns a capture of the current window
 * into a share Intent. Both operations are Rx Singles subscribed through RxSubscriber. Their
 * disposables go into one CompositeDisposable that onCleared clears, so pending work is disposed
 * when the ViewModel is discarded. Results reach the UI through two LiveData fields: rankingList
 * for loaded data, and bitmapState, exposed as intentLiveData, for the share Intent or null on
 * failure. The Intent factory is either injected or built lazily on first capture.
 */
package app.viewmodel2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Size;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.event.ShareIntentCreator;
import app.event.ShareIntentFactory;
import app.map.data.RankPeriodData;
import app.presenter.ImageSharer;
import app.presenter.ItemRepository;
import app.presenter.ViewModelProviderFactory;
import app.rx.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.rx.RxSubscriber;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * スクリーンショットのシェア機能です。
 */
public final class CaptureViewModel extends AndroidViewModel {

    /**
     * Source of the item data that loadRanking subscribes to.
     */
    private final ItemRepository repository;

    /**
     * 注入されたインテント生成です。null の場合は既定の生成を使います。
     */
    @Nullable
    private final ShareIntentFactory captureCreator;
    /**
     * Supplies the main-thread scheduler that capture results are observed on.
     */
    @NotNull
    private final SchedulerProvider scheduler;
    @NotNull
    private final CompositeDisposable disposables;
    @NotNull
    private final MutableLiveData<RankPeriodData> rankingList;
    /**
     * Written by captureScreen: it receives the share Intent, or null when the capture fails.
     */
    @NotNull
    private final MutableLiveData<Intent> bitmapState;

    @NotNull
    private final LiveData<Intent> intentLiveData;

    /**
     * Resolved factory, initialized lazily, so the default ImageSharer-backed creator is built
     * only when no factory was injected and a capture is requested.
     */
    @NotNull
    private final Lazy<ShareIntentFactory> creator;

    /**
     * Default wiring; passing null as the creator makes the lazy initializer build the default
     * ShareIntentCreator.
     */
    public CaptureViewModel(@NonNull Application app) {
        this(app,
                new ViewModelProviderFactory(app).create(ItemRepository.class),
                null,
                new DefaultSchedulerProvider(),
                new CompositeDisposable(),
                new MutableLiveData<>(),
                new MutableLiveData<>());
    }

    public CaptureViewModel(@NotNull Application app,
                            @NotNull ItemRepository repo,
                            @Nullable ShareIntentFactory captureCreator,
                            @NotNull SchedulerProvider scheduler,
                            @NotNull CompositeDisposable disposables,
                            @NotNull MutableLiveData<RankPeriodData> _rankingList,
                            @NotNull MutableLiveData<Intent> _bitmap) {

        super(app);

        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(repo, "repo");
        // captureCreator は null に許可
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        Intrinsics.checkNotNullParameter(_rankingList, "_rankingList");
        Intrinsics.checkNotNullParameter(_bitmap, "_bitmap");
        this.repository = repo;

        this.captureCreator = captureCreator;

        this.scheduler = scheduler;
        this.disposables = disposables;
        this.rankingList = _rankingList;
        this.bitmapState = _bitmap;

        // Same object as bitmapState, so a value posted to bitmapState is what observers of
        // getIntentLiveData receive.
        this.intentLiveData = _bitmap;

        // 生成が注入されていない場合は、初回利用時に既定の生成を作ります。
        this.creator = LazyKt.lazy(() -> captureCreator != null
                ? captureCreator
                : new ShareIntentCreator(new ViewModelProviderFactory(app).create(ImageSharer.class)));
    }

    @NotNull
    private final ShareIntentFactory getCreator() {

        // The first call runs the lazy initializer; later calls reuse the same factory.
        return creator.getValue();
    }

    @Override
    protected void onCleared() {
        // Clearing disposes every pending ranking load and capture, so their callbacks no longer
        // post to LiveData after the ViewModel is cleared.
        this.disposables.clear();
        super.onCleared();
    }

    @NonNull
    public final LiveData<Intent> getIntentLiveData() {
        return intentLiveData;
    }

    @NotNull
    public final LiveData<RankPeriodData> getRankingList() {
        return rankingList;
    }

    public final void loadRanking(int itemId) {

        // Errors are only logged through CaptureErrorLogger, so on failure rankingList keeps its
        // previous value.
        Disposable disposable = RxSubscriber
                .subscribeSingle(repository.observeItem(itemId), CaptureErrorLogger.INSTANCE,
                        t -> {
                            // postValue delivers the value to observers on the main thread even if
                            // the Single emits on another thread.
                            this.rankingList.postValue(t);
                            return Unit.INSTANCE;
                        });

        disposables.add(disposable);
    }

    /**
     * 現在の画面キャプチャを行います。
     */
    public final void captureScreen(@NotNull Context context,
                                    @NotNull Window window,
                                    @NotNull Size dialogSize,
                                    @NotNull Point dialogPos) {

        // The factory's Single produces the share Intent, a fixed hashtag text is attached as
        // EXTRA_TEXT, and the result is observed on the main thread. No subscribeOn is applied
        // here, so the thread that does the capture depends on the factory's Single.
        Single<Intent> creatorWrapper =
                getCreator().create(context, window, dialogSize, dialogPos)
                        .map(s -> s.putExtra(Intent.EXTRA_TEXT, "#サンプル計測アプリ"))
                        .observeOn(scheduler.mainThread2());

        Disposable subscribeSingle = RxSubscriber
                .subscribeSingle(creatorWrapper, t -> {
                            DebugKt.logThrowable(t);
                            // Null tells observers that the capture failed, so the UI must handle
                            // a null Intent.
                            bitmapState.postValue(null);
                            return Unit.INSTANCE;
                        },
                        v -> {
                            bitmapState.postValue(v);
                            return Unit.INSTANCE;
                        });

        // Tracked so that onCleared can dispose an unfinished capture.
        disposables.add(subscribeSingle);
    }
}
