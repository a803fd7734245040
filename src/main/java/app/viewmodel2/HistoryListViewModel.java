/*
 * Supplies the history list to BaseListViewModel by delegating its item source and delete-all
 * operation to an EntryCounter. The store is created lazily through HistoryStoreInitializer, so it
 * is built on the first createSource or deleteAll call, not in the constructor.
 */
package app.viewmodel2;

import android.app.Application;

import app.map.data.HistoryListItemData;
import app.presenter.EntryCounter;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryListViewModel extends BaseListViewModel<HistoryListItemData> {
    /**
     * Kotlin Lazy holding the EntryCounter; getValue builds it once and returns the same instance
     * afterwards.
     */
    private final Lazy historyStore;

    public HistoryListViewModel(Application app) {
        super(app, "HistoryListViewModel");
        Intrinsics.checkNotNullParameter(app, "app");
        this.historyStore = LazyKt.lazy(new HistoryStoreInitializer(app));
    }

    private final EntryCounter getHistoryStore() {
        return (EntryCounter) this.historyStore.getValue();
    }

    @Override
    protected Flowable<List<HistoryListItemData>> createSource() {
        return getHistoryStore().observeEntries();
    }

    @Override
    protected Single<Integer> deleteAll() {
        // The base class's delete-all source is supplied by the store's deleteAll.
        return getHistoryStore().deleteAll();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
