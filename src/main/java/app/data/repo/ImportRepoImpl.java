/*
 * Imports history rows from lists of CSV cells. insertBatch maps each line to a HistoryEntity with
 * the current ListCodec and inserts the whole list through the inserter with the given limit. It
 * then logs the inserted and deleted counts. The mapping runs inside fromCallable, so an exception
 * from the codec becomes an error of the returned Single rather than a thrown exception.
 * applyOutputData accepts only format version 1 and reinstalls MigrationMapperV1Impl, the codec
 * the constructor also sets.
 */
package app.data.repo;

import app.areainfo.convert.ListCodec;
import app.areainfo.convert.MigrationMapperV1Impl;

import app.entity.HistoryEntity;

import app.history.EntityInserter;

import app.map.data.MigrationOutputData;

import app.util.DebugKt;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImportRepoImpl extends CsvImportRepo
{
    /**
     * Replaced by applyOutputData, and read each time insertBatch maps lines.
     */
    private ListCodec<HistoryEntity> mapper;

    static {
        new ImportMarker(null);
    }
    
    public ImportRepoImpl(final EntityInserter dao) {
        super(dao);
        new MigrationOutputData(0, 0, new String[0]);
        this.mapper = new MigrationMapperV1Impl();
    }
    
    private static final List<HistoryEntity> mapLinesToEntities(final List<? extends List<String>> list, final ImportRepoImpl importRepoImpl) {
        // Sized from the input list so that adding one entity per line does not have to grow it.
        final ArrayList<HistoryEntity> list2 = new ArrayList<HistoryEntity>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (final List<String> line : list) {
            list2.add(importRepoImpl.mapper.fromStrings(line));
        }
        return list2;
    }
    
    private static final SingleSource<Pair<List<Long>, Integer>> insertHistories(final ImportRepoImpl importRepoImpl, final int limit, final List<HistoryEntity> list) {
        DebugKt.logMessage("ImportRepoImpl", Intrinsics.stringPlus("insert: histories = ", list.size()));
        // Returns the pair from insertEntities unchanged: the list of inserted ids and the deleted
        // count, as logInsertResult reads them.
        return importRepoImpl.getDao().insertEntities(list, limit).doOnSuccess(result -> logInsertResult(result));
    }
    
    private static final void logInsertResult(final Pair pair) {
        DebugKt.logMessage("ImportRepoImpl", "insertHistory: inserted = " + ((List) pair.getFirst()).size() + ", deleted = " + ((Number) pair.getSecond()).intValue());
    }

    @Override
    public Single<Pair<List<Long>, Integer>> insertBatch(final List<? extends List<String>> lines, final int limit) {
        // Mapping is delayed until subscription. An empty list of lines is still passed to the
        // inserter as an empty list.
        return Single.fromCallable(() -> mapLinesToEntities(lines, this)).flatMap(histories -> insertHistories(this, limit, histories));
    }
    
    @Override
    public void applyOutputData(final MigrationOutputData data) {
        // Any version other than 1, such as 2, throws IllegalArgumentException with the data in
        // the message and leaves the current codec in place.
        if (data.getFormatVersion() != 1) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("ImportRepoImpl#parseMigrationFormat: data = ", data));
        }
        this.mapper = new MigrationMapperV1Impl();
    }
    
    public static final class ImportMarker
    {
        private ImportMarker() {
        }

        public ImportMarker(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
