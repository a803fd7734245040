/*
 * Writes export data to files as UTF-8 text. countLines takes the rows that a subclass supplies
 * through readLines and joins the cells of each row with commas. It adds a line ending to each row
 * through the FileLineWriter, writes it, and emits how many rows were written. writeToFile writes
 * one JSON string in the same way. Both use Rx `using`, so the file is opened only when the stream
 * is subscribed and is closed after it finishes or fails. getUriForFile hands the written file to
 * the UriProvider so it can be shared.
 */
package app.data.repo;

import android.content.Context;
import android.net.Uri;

import app.presenter.FileShareHelper;

import app.config.DefaultFileLineWriter;
import app.config.FileLineWriter;

import app.params.UriProvider;

import app.util.DebugKt;

import kotlin.collections.CollectionsKt;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public abstract class AbsExportRepo implements FileShareHelper
{
    private final UriProvider fileProvider;
    /**
     * Adds the line ending to every CSV row and to the JSON text before they are written.
     */
    private final FileLineWriter fileWriter;
    /**
     * Always ".zip", set by the constructor and returned unchanged by getMimeType.
     */
    private final String extension;

    static {
        new ExportMarker(null);
    }
    
    public AbsExportRepo(final UriProvider fileProviderUtility) {
        // Uses DefaultFileLineWriter for line endings when the caller supplies no writer.
        this(fileProviderUtility, new DefaultFileLineWriter());
    }
    
    public AbsExportRepo(final UriProvider fileProviderUtility, final FileLineWriter fileWriterUtility) {
        this.fileProvider = fileProviderUtility;
        this.fileWriter = fileWriterUtility;
        this.extension = ".zip";
    }
    
    /**
     * Each inner list is one row of cells, and rows are written in the order of the outer list.
     */
    public abstract Single<List<List<String>>> readLines();
    
    @Override
    public Uri getUriForFile(final Context context, final File path) {
        return this.fileProvider.createUri(context, path);
    }
    
    private static final void closeCsvWriter(final BufferedWriter bufferedWriter) throws IOException {
        bufferedWriter.close();
    }
    
    /**
     * FileOutputStream creates the file or truncates it, so each subscription starts from an empty
     * file. A FileNotFoundException here becomes an error of the Single built by countLines.
     */
    private static final BufferedWriter openCsvWriter(final File file) throws FileNotFoundException {
        DebugKt.logMessage("AbsExportRepoImpl", Intrinsics.stringPlus("writeOnCsv: file = ", file));
        final Charset utf_8 = Charsets.UTF_8;
        final OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), utf_8);
        return new BufferedWriter(writer, 8192);
    }
    
    // Writes every line as CSV and emits the number of lines written
    @Override
    public final Single<Integer> countLines(final File file) {
        // The writer is opened again for each subscription and closed by closeCsvWriter when the
        // Single succeeds, fails or is disposed.
        return Single.using(() -> openCsvWriter(file), writer -> writeCsvLines(this, writer), writer -> closeCsvWriter(writer));
    }
    
    private static final SingleSource<Integer> writeCsvLines(final AbsExportRepo absExportRepo, final BufferedWriter bufferedWriter) {
        // Each written row maps to 1, and reduce adds these ones, so three rows give 1+1+1 = 3. An
        // empty list from readLines leaves reduce with no value.
        final Maybe<Integer> reduce = absExportRepo.readLines().flatMapObservable(lines -> emitLines(lines)).map(line -> writeCsvRow(bufferedWriter, absExportRepo, line)).reduce((first, second) -> sumCounts(first, second));
        final Integer value = 0;
        // Turns the Maybe into a Single, so an empty input gives 0 instead of completing with no
        // value.
        return reduce.defaultIfEmpty(value).switchIfEmpty(Single.just(value));
    }

    private static final ObservableSource<List<String>> emitLines(final List<List<String>> lines) {
        DebugKt.logMessage("AbsExportRepoImpl", Intrinsics.stringPlus("writeOnCsv: lines.size = ", lines.size()));
        return io.reactivex.rxkotlin.ObservableKt.toObservable(lines);
    }
    
    private static final Integer writeCsvRow(final BufferedWriter bufferedWriter, final AbsExportRepo absExportRepo, final List<String> list) throws IOException {
        // Joins the cells with "," and adds no prefix, suffix or length limit. Cells are written
        // as they are, with no quoting.
        bufferedWriter.write(absExportRepo.fileWriter.appendNewline(CollectionsKt.joinToString(list, ",", "", "", -1, "...", null)));
        // Flushes after each row, so rows already written stay in the file if a later row fails.
        bufferedWriter.flush();
        return 1;
    }

    private static final Integer sumCounts(final int first, final int second) {
        return first + second;
    }
    
    /**
     * Opens the file the same way as openCsvWriter: UTF-8, truncated, with a buffer of 8192 chars.
     */
    private static final BufferedWriter openJsonWriter(final File file) throws FileNotFoundException {
        DebugKt.logMessage("AbsExportRepoImpl", Intrinsics.stringPlus("writeOnJson: file = ", file));
        final Charset utf_8 = Charsets.UTF_8;
        final OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), utf_8);
        return new BufferedWriter(writer, 8192);
    }
    
    private static final void closeJsonWriter(final BufferedWriter bufferedWriter) throws IOException {
        bufferedWriter.close();
    }
    
    @Override
    public final Completable writeToFile(final File file, final String json) {
        // Opens the file on subscription, writes the JSON once and closes the writer through
        // closeJsonWriter afterwards.
        return Completable.using(() -> openJsonWriter(file), writer -> writeJsonLines(this, json, writer), writer -> closeJsonWriter(writer));
    }
    
    private static final CompletableSource writeJsonLines(final AbsExportRepo absExportRepo, final String str, final BufferedWriter bufferedWriter) {
        // fromAction delays the write until the Completable built by `using` is subscribed.
        return Completable.fromAction(() -> writeJsonText(bufferedWriter, absExportRepo, str));
    }
    
    private static final void writeJsonText(final BufferedWriter bufferedWriter, final AbsExportRepo absExportRepo, final String str) throws IOException {
        bufferedWriter.write(absExportRepo.fileWriter.appendNewline(str));
        bufferedWriter.flush();
    }
    
    @Override
    public final String getMimeType() {
        return this.extension;
    }
    
    /**
     * Holds no state. Its only public constructor takes a DefaultConstructorMarker and calls the
     * private one.
     */
    public static final class ExportMarker
    {
        private ExportMarker() {
        }

        public ExportMarker(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
