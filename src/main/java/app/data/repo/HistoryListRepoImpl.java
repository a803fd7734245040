/*
 * Serves the history list screen from the entity dao. observeEntries streams the whole table,
 * mapping each emitted list with EntityMapper.toMeasurementRecord. deleteAll removes every row and
 * logs the count that the dao reports. Both chains subscribe on the scheduler's io2 thread.
 */
package app.data.repo;

import app.areainfo.convert.EntityMapper;
import app.entity.HistoryEntity;
import app.history.EntityInserter;
import app.map.data.HistoryListItemData;
import app.presenter.EntryCounter;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryListRepoImpl implements EntryCounter {
    private final EntityInserter dao;
    private final SchedulerProvider scheduler;

    public HistoryListRepoImpl(EntityInserter dao, SchedulerProvider scheduler) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.dao = dao;
        this.scheduler = scheduler;
    }

    /**
     * Builds a new list of the same size and order, with one HistoryListItemData per entity.
     */
    private static final List mapEntities(List entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            arrayList.add(EntityMapper.INSTANCE.toMeasurementRecord((HistoryEntity) it.next()));
        }
        return arrayList;
    }

    private static final void logDeleted(Integer deleted) {
        DebugKt.logMessage("HistoryListRepoImpl", Intrinsics.stringPlus("deleted=", deleted));
    }

    @Override
    public Single<Integer> deleteAll() {
        // The log runs only when the delete succeeds. On an error, the error passes straight
        // through and nothing is logged.
        Single<Integer> request = this.dao.deleteAll().subscribeOn(this.scheduler.io2());
        Single<Integer> logged = request.doOnSuccess(deleted -> logDeleted(deleted));
        Intrinsics.checkNotNullExpressionValue(logged, "dao.deleteAll()\n        \u2026tIfDebug(\"deleted=$it\") }");
        return logged;
    }

    @Override
    public Flowable<List<HistoryListItemData>> observeEntries() {
        // Each emission of the dao's Flowable is remapped in full, so any change to the table
        // delivers a fresh complete list.
        Flowable entries = this.dao.getAllFlowable().subscribeOn(this.scheduler.io2()).map(list -> mapEntities((List) list));
        Intrinsics.checkNotNullExpressionValue(entries, "dao.selectAll()\n        \u2026) }\n                    }");
        return entries;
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

    public HistoryListRepoImpl(EntityInserter dao) {
        // Uses a DefaultSchedulerProvider for callers that do not supply their own.
        this(dao, new DefaultSchedulerProvider());
    }
}
