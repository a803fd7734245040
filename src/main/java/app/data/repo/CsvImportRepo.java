package app.data.repo;

import cc.m_2;

import e6.f_2;

import app.history.EntityInserter;
import app.map.data.MigrationOutputData;
import app.presenter.ResultRepository;

import io.reactivex.d0_2;
import io.reactivex.z_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nc.i_2;
import nc.l_2;
import vc.d_2;

/**
 * Imports a result file into history. Subclasses decide how rows are inserted and how the metadata
 * is applied.
 */
public abstract class CsvImportRepo implements ResultRepository {
    private final EntityInserter dao;

    public abstract void applyOutputData(MigrationOutputData data);

    public abstract z_2<m_2<List<Long>, Integer>> insertBatch(List<? extends List<String>> data, int transactionSize);

    public CsvImportRepo(EntityInserter dao) {
        l_2.e(dao, "dao");
        this.dao = dao;
    }

    protected final EntityInserter getDao() {
        return this.dao;
    }

    private static final BufferedReader openReader(CsvImportRepo this$0, MigrationOutputData $data, File $file) throws FileNotFoundException {
        l_2.e(this$0, "this$0");
        l_2.e($data, "$data");
        l_2.e($file, "$file");
        // Metadata is applied before the file is opened. If opening fails afterwards, it has still
        // been applied.
        this$0.applyOutputData($data);
        Charset utf8 = d_2.a;
        FileInputStream fileInputStream = new FileInputStream($file);
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, utf8);
        // An InputStreamReader is never a BufferedReader, so this always wraps it in an 8192-char
        // buffer.
        BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        return bufferedReader;
    }

    private static final d0_2 readCsvLines(final CsvImportRepo this$0, BufferedReader it) {
        l_2.e(this$0, "this$0");
        l_2.e(it, "it");
        // The whole file is read into memory before anything is inserted.
        z_2 read = z_2.w(() -> readAllLines(it));
        z_2 split = read.z(lines -> splitLines((List) lines));
        return split.r(lines -> insertLines(this$0, (List) lines));
    }

    private static final List readAllLines(BufferedReader it) {
        l_2.e(it, "$it");
        return kc.q_2.c(it);
    }

    private static final List splitLines(List lines) {
        l_2.e(lines, "lines");
        ArrayList arrayList = new ArrayList(dc.l_2.p(lines, 10));
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            arrayList.add(vc.l_2.o0((String) it.next(), new String[]{","}, false, 0, 6, null));
        }
        return arrayList;
    }

    private static final d0_2 insertLines(CsvImportRepo this$0, List lines) {
        l_2.e(this$0, "this$0");
        l_2.e(lines, "lines");
        // Passes 10000 as the transaction size for the subclass's insert.
        return this$0.insertBatch(lines, 10000);
    }

    private static final void closeReader(BufferedReader it) throws IOException {
        it.close();
    }

    /**
     * The file is read only when the result is subscribed.
     */
    @Override
    public z_2<MigrationOutputData> loadResult(final File file) {
        l_2.e(file, "file");
        z_2<MigrationOutputData> result = z_2.w(() -> readOutputData(file));
        l_2.d(result, "fromCallable {\n        G\u2026grationOutputData()\n    }");
        return result;
    }

    /**
     * A null parse result is replaced by a default MigrationOutputData, so callers never receive
     * null.
     */
    private static final MigrationOutputData readOutputData(File $file) throws FileNotFoundException {
        l_2.e($file, "$file");
        MigrationOutputData result = (MigrationOutputData) new f_2().l(new l6.a_2(new FileReader($file)), MigrationOutputData.class);
        return result == null ? new MigrationOutputData(0, 0, null, 7, null) : result;
    }

    @Override
    public z_2<m_2<List<Long>, Integer>> importResult(final File file, final MigrationOutputData data) {
        l_2.e(file, "file");
        l_2.e(data, "data");
        final CsvImportRepo self = this;
        // The reader from openReader is handed to readCsvLines and released by closeReader. A new
        // reader is opened for each subscription.
        z_2<m_2<List<Long>, Integer>> result = z_2.P(() -> openReader(self, data, file), reader -> readCsvLines(self, reader), reader -> closeReader(reader));
        l_2.d(result, "using(\n            {\n   \u2026     { it.close() }\n    )");
        return result;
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
