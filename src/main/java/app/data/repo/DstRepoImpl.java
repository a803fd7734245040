/*
 * Supplies AbsExportRepo with every stored history entity as a row of strings. In the constructor,
 * dao.getAll is mapped through MigrationMapperV1Impl, one row per entity, into a Single. readLines
 * returns that same Single instance on every call. getSlices provides the mapper's column layout,
 * and getDirectoryName provides the "DST_" prefix.
 */
package app.data.repo;

import app.areainfo.convert.ListCodec;
import app.areainfo.convert.MigrationMapperV1Impl;
import app.entity.HistoryEntity;
import app.history.EntityInserter;
import app.map.data.MigrationColumnData;
import app.params.FileUriProvider;
import app.params.UriProvider;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DstRepoImpl extends AbsExportRepo {
    private final Single<List<List<String>>> allObservable;
    private final EntityInserter dao;
    private final ListCodec<HistoryEntity> mapper;
    private final String prefix;

    public DstRepoImpl(EntityInserter dao, UriProvider utility) {
        super(utility);
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(utility, "utility");
        this.dao = dao;
        this.mapper = new MigrationMapperV1Impl();
        Single<List<HistoryEntity>> all = dao.getAll();
        final DstRepoImpl self = this;
        Single<List<List<String>>> lists = all.map(entities -> toStringLists(self, entities));
        Intrinsics.checkNotNullExpressionValue(lists, "dao.selectAllBySingle()\n\u2026) }\n                    }");
        this.allObservable = lists;
        this.prefix = "DST_";
    }

    /**
     * Entity order and count are kept, so an empty table yields an empty list of rows.
     */
    private static final List toStringLists(DstRepoImpl this$0, List entities) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(entities, "entities");
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            arrayList.add(this$0.mapper.toStrings((HistoryEntity) it.next()));
        }
        return arrayList;
    }

    public DstRepoImpl(EntityInserter dao) {
        // Uses a FileUriProvider for callers that do not supply a UriProvider.
        this(dao, new FileUriProvider());
    }

    @Override
    public MigrationColumnData[] getSlices(int version) {
        return this.mapper.getItems();
    }

    @Override
    public String getDirectoryName() {
        return this.prefix;
    }

    @Override
    public Single<List<List<String>>> readLines() {
        return this.allObservable;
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
