package app.data.repo;

import app.areainfo.convert.ListCodec;
import app.areainfo.convert.MigrationMapperV1Impl;
import app.entity.HistoryEntity;
import app.history.EntityInserter;
import app.map.data.MigrationColumnData;
import app.params.FileUriProvider;
import app.params.UriProvider;

import io.reactivex.z_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nc.i_2;
import nc.l_2;

/**
 * Exports every history entity as a row of strings, using "DST_" as the directory name.
 */
public final class DstRepoImpl extends AbsExportRepo {
    private final z_2<List<List<String>>> allObservable;
    private final EntityInserter dao;
    private final ListCodec<HistoryEntity> mapper;
    private final String prefix;

    public DstRepoImpl(EntityInserter dao, UriProvider utility) {
        super(utility);
        l_2.e(dao, "dao");
        l_2.e(utility, "utility");
        this.dao = dao;
        this.mapper = new MigrationMapperV1Impl();
        z_2<List<HistoryEntity>> all = dao.getAll();
        final DstRepoImpl self = this;
        // The mapping pipeline is built once, in the constructor. readLines hands out this same
        // instance on every call.
        z_2<List<List<String>>> lists = all.z(entities -> toStringLists(self, entities));
        l_2.d(lists, "dao.selectAllBySingle()\n\u2026) }\n                    }");
        this.allObservable = lists;
        this.prefix = "DST_";
    }

    private static final List toStringLists(DstRepoImpl this$0, List entities) {
        l_2.e(this$0, "this$0");
        l_2.e(entities, "entities");
        ArrayList arrayList = new ArrayList(dc.l_2.p(entities, 10));
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            arrayList.add(this$0.mapper.toStrings((HistoryEntity) it.next()));
        }
        return arrayList;
    }

    /**
     * Uses a FileUriProvider when no UriProvider is supplied.
     */
    public DstRepoImpl(EntityInserter dao) {
        this(dao, new FileUriProvider());
    }

    /**
     * The version argument is ignored, so every version gets the same column definitions.
     */
    @Override
    public MigrationColumnData[] getSlices(int version) {
        return this.mapper.getItems();
    }

    @Override
    public String getDirectoryName() {
        return this.prefix;
    }

    @Override
    public z_2<List<List<String>>> readLines() {
        return this.allObservable;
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
}
