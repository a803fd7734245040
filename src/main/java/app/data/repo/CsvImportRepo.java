/*
 * Imports migration data from files in two steps. loadResult parses a JSON MigrationOutputData
 * description from a file. importResult reads a UTF-8 CSV file, splits each line on commas and
 * passes the rows to the subclass's insertBatch with a transaction size of 10000. Subclasses
 * supply applyOutputData, which runs when the reader is opened, and insertBatch, which does the
 * actual writes through the shared dao. Single.using ties the reader's lifetime to the import
 * Single.
 */
package app.data.repo;

import kotlin.Pair;

import com.google.gson.Gson;

import app.history.EntityInserter;
import app.map.data.MigrationOutputData;
import app.presenter.ResultRepository;

import io.reactivex.SingleSource;
import io.reactivex.Single;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class CsvImportRepo implements ResultRepository {
    private final EntityInserter dao;

    public abstract void applyOutputData(MigrationOutputData data);

    public abstract Single<Pair<List<Long>, Integer>> insertBatch(List<? extends List<String>> data, int transactionSize);

    public CsvImportRepo(EntityInserter dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        this.dao = dao;
    }

    protected final EntityInserter getDao() {
        return this.dao;
    }

    /**
     * applyOutputData runs before the file is opened, so the subclass receives the migration
     * description even when opening fails. A FileNotFoundException then surfaces as the Single's
     * error.
     */
    private static final BufferedReader openReader(CsvImportRepo this$0, MigrationOutputData $data, File $file) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter($file, "$file");
        this$0.applyOutputData($data);
        Charset utf8 = Charsets.UTF_8;
        FileInputStream fileInputStream = new FileInputStream($file);
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, utf8);
        // An InputStreamReader is never a BufferedReader, so this always wraps it in a
        // BufferedReader with an 8192-character buffer.
        BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        return bufferedReader;
    }

    private static final SingleSource readCsvLines(final CsvImportRepo this$0, BufferedReader it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // The whole file is read into memory as a list of lines, but only once the Single is
        // subscribed.
        Single read = Single.fromCallable(() -> readAllLines(it));
        Single split = read.map(lines -> splitLines((List) lines));
        return split.flatMap(lines -> insertLines(this$0, (List) lines));
    }

    private static final List readAllLines(BufferedReader it) {
        Intrinsics.checkNotNullParameter(it, "$it");
        return kotlin.io.TextStreamsKt.readLines(it);
    }

    private static final List splitLines(List lines) {
        Intrinsics.checkNotNullParameter(lines, "lines");
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(lines, 10));
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            // The split is a plain split on "," with no limit. For example, "x,y,,z" gives four
            // fields, one of them empty, and an empty line gives a single empty field.
            arrayList.add(kotlin.text.StringsKt.split((String) it.next(), new String[]{","}, false, 0));
        }
        return arrayList;
    }

    private static final SingleSource insertLines(CsvImportRepo this$0, List lines) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(lines, "lines");
        // The rows are handed over in one call, with 10000 passed as the transaction size.
        return this$0.insertBatch(lines, 10000);
    }

    private static final void closeReader(BufferedReader it) throws IOException {
        it.close();
    }

    @Override
    public Single<MigrationOutputData> loadResult(final File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // Parsing is deferred until subscription, and any I/O or JSON error becomes the Single's
        // error.
        Single<MigrationOutputData> result = Single.fromCallable(() -> readOutputData(file));
        Intrinsics.checkNotNullExpressionValue(result, "fromCallable {\n        G\u2026grationOutputData()\n    }");
        return result;
    }

    private static final MigrationOutputData readOutputData(File $file) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter($file, "$file");
        FileReader fileReader = new FileReader($file);
        try {
            MigrationOutputData result = (MigrationOutputData) new Gson().fromJson(new com.google.gson.stream.JsonReader(fileReader), MigrationOutputData.class);
            // When Gson yields null, for example for an empty document, a zero-filled
            // MigrationOutputData with an empty array is returned instead of null.
            return result == null ? new MigrationOutputData(0, 0, new String[0]) : result;
        } finally {
            try {
                // Any failure on close is swallowed so that it cannot replace the parse result or
                // the parse exception.
                fileReader.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public Single<Pair<List<Long>, Integer>> importResult(final File file, final MigrationOutputData data) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(data, "data");
        final CsvImportRepo self = this;
        // Opens the reader, builds the read-split-insert chain on it, and closes it through
        // closeReader when the Single terminates or is disposed.
        Single<Pair<List<Long>, Integer>> result = Single.using(() -> openReader(self, data, file), reader -> readCsvLines(self, reader), reader -> closeReader(reader));
        Intrinsics.checkNotNullExpressionValue(result, "using(\n            {\n   \u2026     { it.close() }\n    )");
        return result;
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
