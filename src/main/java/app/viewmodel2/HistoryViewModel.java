/*
 * Offers two reset actions for a history settings screen: deleting all stored history entries
 * through EntryCounter, and restoring a set of ConfigWriter values to fixed defaults. The deletion
 * runs as an Rx Single tracked in a CompositeDisposable that onCleared clears. The settings reset
 * runs synchronously on the calling thread.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.presenter.ConfigWriter;
import app.presenter.EntryCounter;
import app.presenter.ViewModelProviderFactory;
import app.rx.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.rx.RxSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HistoryViewModel extends AndroidViewModel {

    @NotNull
    private final ConfigWriter repository;

    @NotNull
    private final EntryCounter historyListRepository;
    @NotNull
    private final CompositeDisposable disposables;

    /**
     * Default wiring; each repository comes from its own ViewModelProviderFactory instance.
     */
    public HistoryViewModel(@NotNull Application app) {
        this(app, new ViewModelProviderFactory(app).create(ConfigWriter.class),
                new ViewModelProviderFactory(app).create(EntryCounter.class),
                new CompositeDisposable());
    }

    public HistoryViewModel(@NonNull Application app,
                            @NonNull ConfigWriter repo,
                            @NonNull EntryCounter historyListRepo,
                            @NotNull CompositeDisposable disposables){
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(historyListRepo, "historyListRepo");
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        this.repository = repo;
        this.historyListRepository = historyListRepo;
        this.disposables = disposables;
    }

    @Override
    protected void onCleared() {
        this.disposables.clear();
        super.onCleared();
    }

    public final void deleteAllHistories(){
        // The deleted count is dropped by IgnoreCountCallback and errors are only logged, so
        // callers get no completion or failure signal.
        Disposable disposable = RxSubscriber
                .subscribeSingle(historyListRepository.deleteAll(),
                        HistoryErrorLogger.INSTANCE,
                        IgnoreCountCallback.INSTANCE);

        disposables.add(disposable);
    }

    public final void resetDisplaySettings(){

        // Fixed defaults: auto upload on, verbose off, and both rejection timestamps set to 0L.
        repository.setAutoUpload(true);
        repository.setVerbose(false);
        repository.setNoticeLastRejectedAt(0L);
        repository.setCampaignLastRejectedAt(0L);
    }
}
