package app.data.repo;

import app.areainfo.convert.EntityMapper;
import app.entity.HistoryEntity;
import app.history.EntityInserter;
import app.map.data.HistoryListItemData;
import app.presenter.EntryCounter;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;

import io.reactivex.f_2;
import io.reactivex.z_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nc.i_2;
import nc.l_2;

public final class HistoryListRepoImpl implements EntryCounter {
    private final EntityInserter dao;
    private final SchedulerProvider scheduler;

    public HistoryListRepoImpl(EntityInserter dao, SchedulerProvider scheduler) {
        l_2.e(dao, "dao");
        l_2.e(scheduler, "scheduler");
        this.dao = dao;
        this.scheduler = scheduler;
    }

    private static final List mapEntities(List entities) {
        l_2.e(entities, "entities");
        ArrayList arrayList = new ArrayList(dc.l_2.p(entities, 10));
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            arrayList.add(EntityMapper.INSTANCE.toMeasurementRecord((HistoryEntity) it.next()));
        }
        return arrayList;
    }

    private static final void logDeleted(Integer deleted) {
        DebugKt.logMessage("HistoryListRepoImpl", l_2.m("deleted=", deleted));
    }

    /**
     * Deletes every history row when subscribed and emits the number of rows removed. This runs on
     * the io scheduler.
     */
    @Override
    public z_2<Integer> observeCount() {
        z_2<Integer> request = this.dao.deleteAll().J(this.scheduler.io2());
        // Logs the deleted count as a side effect without changing the emitted value.
        z_2<Integer> logged = request.n(deleted -> logDeleted(deleted));
        l_2.d(logged, "dao.deleteAll()\n        \u2026tIfDebug(\"deleted=$it\") }");
        return logged;
    }

    @Override
    public f_2<List<HistoryListItemData>> observeEntries() {
        // Subscribes on the io scheduler. Each emitted list is mapped in full to measurement
        // records in the same order.
        f_2 entries = this.dao.getAllFlowable().F(this.scheduler.io2()).r(list -> mapEntities((List) list));
        l_2.d(entries, "dao.selectAll()\n        \u2026) }\n                    }");
        return entries;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(i_2 $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    /**
     * Uses the default scheduler provider.
     */
    public HistoryListRepoImpl(EntityInserter dao) {
        this(dao, new DefaultSchedulerProvider());
    }
}
