/*
 * Reads the throughput history row for one measurement through BaseHistoryRepo's selectHistory and
 * exposes only the row's first value, wrapped as a Long. A failed or empty lookup is turned into
 * an empty wrapper instead of an error.
 */
package app.data.repo;

import app.areainfo.convert.EntityMapper;

import app.dao.HistoryDao;

import app.history.EntityInserter;

import app.measure2.LogDataSource;

import app.util.Wrapper;

import app.config.NetworkType;

import app.state.TransferData;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;

public final class ManualThroughputHistoryInertRepoImpl extends BaseHistoryRepo {
    static {
        // Creates a marker instance when the class loads and discards it at once; nothing keeps
        // the reference.
        new ConstructorMarker(null);
    }

    public ManualThroughputHistoryInertRepoImpl(@NonNull HistoryDao dao, @NonNull EntityInserter history, @NonNull LogDataSource ratRepo) {
        // Uses a DefaultSchedulerProvider when the caller supplies no scheduler. Both constructors
        // pass the same fixed tag to the base class.
        this(dao, history, ratRepo, new DefaultSchedulerProvider());
    }

    public ManualThroughputHistoryInertRepoImpl(@NonNull HistoryDao dao, @NonNull EntityInserter history, @NonNull LogDataSource ratRepo, @NonNull SchedulerProvider scheduler) {
        super("ManualThroughputHistoryInertRepoImpl", dao, history, ratRepo, scheduler);
    }

    @NonNull
    @Override
    public Single<Wrapper<Long>> observeStatistics(@NonNull String throughputId, long startTime, @NonNull EntityMapper.ModeLevel mode, @NonNull NetworkType rat, int count, @Nullable TransferData<Long> nonNullStateData, @Nullable Integer finalQuantityResult, @Nullable Double mergeWholeRat) {
        // An empty result and any error both become Wrapper(null), so subscribers never receive an
        // error and cannot tell the two cases apart. mergeWholeRat is accepted but not passed to
        // selectHistory.
        Single result = selectHistory(throughputId, startTime, mode, rat, count, nonNullStateData, finalQuantityResult).map(c -> toWrappedLong(c)).toSingle(new Wrapper<Long>(null)).onErrorResumeNext(Single.just(new Wrapper<Long>(null)));
        return result;
    }

    private static final Wrapper toWrappedLong(@NonNull kotlin.Triple it) {
        // Only it.getFirst() is kept; the other parts of the row are dropped.
        return new Wrapper<>(it.getFirst());
    }





    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
