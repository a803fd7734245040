/*
 * Turns a stored throughput measurement into a history row. selectHistory loads the measurement by
 * id from HistoryDao on the io scheduler. It copies the measurement's fields, together with the
 * network type, mode, limit range and code passed in, into a new HistoryEntity. It inserts that
 * entity through the EntityInserter with a limit of 10000 and logs the inserted id and the deleted
 * count. It then emits the sortable id with the download and upload results. When the dao finds no
 * measurement, the Maybe completes empty and nothing is inserted.
 */
package app.data.repo;

import app.areainfo.convert.EntityMapper;

import app.config.NetworkType;

import app.dao.HistoryDao;

import app.entity.HistoryEntity;

import app.history.EntityInserter;

import app.measure.ResultCode;

import app.measure.result.ThroughputEntity;

import app.measure2.LogDataSource;

import app.presenter.StatisticsSource;

import app.rx2.SchedulerProvider;

import app.state.TransferData;

import app.util.DebugKt;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseHistoryRepo implements StatisticsSource
{
    /**
     * Log tag used by logInserted and returned to subclasses by tag().
     */
    private final String tag;
    private final HistoryDao dao;
    private final EntityInserter history;
    private final LogDataSource ratRepo;
    private final SchedulerProvider scheduler;

    static {
        new HistoryMarker(null);
    }
    
    public BaseHistoryRepo(final String tag, final HistoryDao dao, final EntityInserter history, final LogDataSource ratRepo, final SchedulerProvider scheduler) {
        this.tag = tag;
        this.dao = dao;
        this.history = history;
        this.ratRepo = ratRepo;
        this.scheduler = scheduler;
    }
    
    protected final EntityInserter historyStore() {
        return this.history;
    }
    
    protected final String tag() {
        return this.tag;
    }
    
    // Copies the stored measurement into a history entry and inserts it
    protected final Maybe<Triple<Long, ResultCode, ResultCode>> selectHistory(final String throughputId, final long measuredAt, final EntityMapper.ModeLevel mode, final NetworkType rat, final int type, final TransferData<Long> range, final Integer code) {
        // Both subscribeOn and observeOn use io, so the mapping and the insert run off the
        // caller's thread.
        return this.dao.findThroughputById(throughputId).subscribeOn(this.scheduler.io()).observeOn(this.scheduler.io())
                .map(from -> toHistoryEntity(throughputId, measuredAt, rat, type, mode, range, code, from))
                .flatMap(entity -> insertHistoryEntity(this, entity));
    }
    
    private static final HistoryEntity toHistoryEntity(final String throughputId, final long measuredAt, final NetworkType rat, final int type, final EntityMapper.ModeLevel mode, final TransferData<Long> range, final Integer code, final ThroughputEntity from) {
        final EntityMapper.ModeLevel limited = EntityMapper.ModeLevel.LIMITED;
        // A negative measuredAt is replaced by the stored measurement's getTrafficByte value: -1
        // takes that value, while 1500 is kept. The download and upload limits are set only in
        // LIMITED mode with a non-null range, and are null otherwise. The origin is always
        // NOT_IMPORTED_DATA.
        final HistoryEntity historyEntity = new HistoryEntity(0L, throughputId, measuredAt < 0L ? from.getTrafficByte() : measuredAt, rat,
                from.getDownloadResult(), from.getUploadBytes(), from.getUploadResult(), from.getUploadRttMillis(), from.getLocationProvider(),
                from.getDownloadAverageMbps(), from.getDownloadJitter(), type, EntityMapper.DataOrigin.NOT_IMPORTED_DATA, mode,
                mode == limited && range != null ? range.getDownload() : null,
                mode == limited && range != null ? range.getUpload() : null, code);
        return historyEntity;
    }
    
    private static final MaybeSource<Triple<Long, ResultCode, ResultCode>> insertHistoryEntity(final BaseHistoryRepo baseHistoryRepo, final HistoryEntity historyEntity) {
        // insertEntity gives a pair of the inserted id and a deleted count. That pair is logged
        // first, and then only the id goes on into the result.
        return baseHistoryRepo.historyStore().insertEntity(historyEntity, 10000).doOnSuccess(result -> logInserted(baseHistoryRepo, result)).flatMapMaybe(result -> recordInsertedId(historyEntity, result));
    }
    
    private static final void logInserted(final BaseHistoryRepo baseHistoryRepo, final Pair pair) {
        // The pair is raw, so both parts are cast through Number before they are unboxed.
        final long longValue = ((Number) pair.component1()).longValue();
        final int intValue = ((Number) pair.component2()).intValue();
        StringBuilder append = new StringBuilder();
        append.append("history inserted=");
        append.append(longValue);
        append.append(" deleted=[");
        append.append(intValue);
        append.append("]");
        DebugKt.logMessage(baseHistoryRepo.tag(), append.toString());
    }
    
    private static final MaybeSource<Triple<Long, ResultCode, ResultCode>> recordInsertedId(final HistoryEntity historyEntity, final Pair pair) {
        final long longValue = ((Number) pair.component1()).longValue();
        // fromCallable builds the triple only when the Maybe is subscribed.
        return Maybe.fromCallable(() -> toInsertedTriple(longValue, historyEntity));
    }
    
    private static final Triple<Long, ResultCode, ResultCode> toInsertedTriple(final long insertedId, final HistoryEntity historyEntity) {
        // Uses the download and upload results from the entity just built, not values read again
        // from storage.
        return new Triple<Long, ResultCode, ResultCode>(EntityMapper.INSTANCE.toSortableLong(insertedId), historyEntity.getDownloadResult(), historyEntity.getUploadResult());
    }
    
    public static final class HistoryMarker
    {
        private HistoryMarker() {
        }
        
        public HistoryMarker(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
