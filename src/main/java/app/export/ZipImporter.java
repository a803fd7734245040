/*
 * Imports a zip archive given by a content or file Uri. importZip prepares cache/import as the
 * work directory, turns the Uri into a local zip file, unarchives it there with the given password
 * and emits the destination the archive factory reports. These steps run inside Single.using, so a
 * disposer cleans up once the chain ends. Subscription and observation both happen on the
 * provider's io scheduler. readHistory separately loads info.txt from a work directory and hands
 * the result to the repository, which writes history.csv beside it.
 */
package app.export;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.Pair;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import app.map.data.MigrationOutputData;
import app.presenter.ResultRepository;
import app.signal.ExtractResource;

import app.config.ArchiveFactory;
import app.config.ArchiveWriter;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.util.Directories;
import app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ZipImporter implements ImportUseCase {
  /**
   * Unarchives the resolved zip in extractZip; the one-argument constructor uses ArchiveWriter.
   */
  private final ArchiveFactory zip;
  /**
   * Loads info.txt and writes history.csv for readHistory.
   */
  private final ResultRepository repo;
  /**
   * Supplies the io scheduler that importZip uses for both subscribeOn and observeOn.
   */
  private final SchedulerProvider scheduler;

  static {
    new Companion(null);
  }

  /**
   * Fills in ArchiveWriter and DefaultSchedulerProvider; the three-argument constructor lets
   * callers inject others.
   */
  public ZipImporter(ResultRepository repo) {
    this(new ArchiveWriter(), repo, new DefaultSchedulerProvider());
  }

  public ZipImporter(ArchiveFactory zip, ResultRepository repo, SchedulerProvider scheduler) {
    super();
    Intrinsics.checkNotNullParameter(zip, "zip");
    Intrinsics.checkNotNullParameter(repo, "repo");
    Intrinsics.checkNotNullParameter(scheduler, "scheduler");
    this.zip = zip;
    this.repo = repo;
    this.scheduler = scheduler;
  }

  // Copies the content behind the uri into toFile, closing both streams.
  private final void copyUriToFile(ContentResolver resolver, Uri uri, File toFile) throws IOException {
    // openInputStream can return null, and that case becomes an IOException below, so callers see
    // a single failure type.
    InputStream input = resolver.openInputStream(uri);
    Throwable inputFailure = null;
    try {
      if (input == null) {
        throw new IOException(uri + " cannot open.");
      }

      FileOutputStream output = new FileOutputStream(toFile);
      Throwable outputFailure = null;
      try {
        while (true) {
          // Reads up to 1024 bytes per pass. A 2500-byte source takes reads of 1024, 1024 and 452
          // bytes, then read returns -1 and the loop ends.
          byte[] buf = new byte[1024];
          int len = input.read(buf);
          // len <= 0 ends the copy, which covers -1 at end of stream and also a zero-byte read.
          if (len <= 0) {
            output.close();
            break;
          }

          output.write(buf, 0, len);
        }
      } catch (Throwable t) {
        outputFailure = t;
        throw t;
      } finally {
        // closeFinally closes output. If the body threw, a failure in close is added as suppressed
        // to the original error instead of replacing it.
        CloseableKt.closeFinally(output, outputFailure);
      }

      input.close();
    } catch (Throwable t) {
      inputFailure = t;
      throw t;
    } finally {
      // Input gets the same treatment, so an open or copy failure still closes the source stream.
      CloseableKt.closeFinally(input, inputFailure);
    }
  }

  /**
   * Runs as the resource supplier of Single.using, once per subscription, before any copy or
   * extraction.
   */
  private static final Pair prepareWorkDir(Directories $directories) {
    Intrinsics.checkNotNullParameter($directories, "$directories");
    // Every import uses the same fixed cache subdirectory, and the copied zip always has the same
    // name inside it.
    File workDir = new File($directories.getCacheDir(), "import");
    if (workDir.exists()) {
      FileUtils.hasNonExcludedFiles$default(workDir, null, 1, null);
    } else {
      // Only a missing directory is created; an existing one is reused as it is.
      FileUtils.ensureDirectory(workDir);
    }

    return new Pair<>(workDir, new File(workDir, "copiedZipFile.zip"));
  }

  /**
   * Resolving runs in fromCallable, so its IOException or IllegalAccessException arrives as
   * onError instead of being thrown at subscription.
   */
  private static final SingleSource createImport(Uri $uri, ZipImporter this$0, ContentResolver $resolver, String $password, Pair $dstr$workDir$copiedFile) {
    Intrinsics.checkNotNullParameter($uri, "$uri");
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($resolver, "$resolver");
    Intrinsics.checkNotNullParameter($password, "$password");
    Intrinsics.checkNotNullParameter($dstr$workDir$copiedFile, "$dstr$workDir$copiedFile");
    File workDir = (File) $dstr$workDir$copiedFile.component1();
    File copiedFile = (File) $dstr$workDir$copiedFile.component2();
    // Extraction starts only after resolution succeeds, so a failed copy never reaches unarchive.
    return Single.fromCallable(() -> resolveZipFile($uri, this$0, $resolver, copiedFile)).flatMap(zipFile -> extractZip(this$0, workDir, $password, zipFile));
  }

  // Content uris are copied into copiedFile, file uris are used in place.
  private static final File resolveZipFile(Uri $uri, ZipImporter this$0, ContentResolver $resolver, File $copiedFile) throws IOException, IllegalAccessException {
    Intrinsics.checkNotNullParameter($uri, "$uri");
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($resolver, "$resolver");
    Intrinsics.checkNotNullParameter($copiedFile, "$copiedFile");
    String scheme = $uri.getScheme();
    if (scheme != null) {
      switch (scheme) {
        case "content":
          this$0.copyUriToFile($resolver, $uri, $copiedFile);
          return $copiedFile;
        case "file":
          String path = $uri.getPath();
          if (path == null) {
            throw new IllegalAccessException($uri + " path is null.");
          }
          return new File(path);
      }
    }

    // A null scheme, or any scheme other than content and file such as http, ends here. For null
    // the message reads "null is unsupported."
    throw new IllegalAccessException($uri.getScheme() + " is unsupported.");
  }

  private static final SingleSource extractZip(ZipImporter this$0, File $workDir, String $password, File zipFile) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($workDir, "$workDir");
    Intrinsics.checkNotNullParameter($password, "$password");
    Intrinsics.checkNotNullParameter(zipFile, "zipFile");
    // Extraction goes into workDir, and the Single then carries the destination reported by the
    // ExtractResource, not the zip file.
    return this$0.zip.unarchive($workDir, zipFile, $password).map(result -> destinationOf(result));
  }

  private static final File destinationOf(ExtractResource it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it.getDestination();
  }

  /**
   * Deletes only the copied zip, which is pair.component2(). The extracted work directory stays in
   * place.
   */
  private static final void deleteWorkDir(Pair pair) {
    FileUtils.deleteFile$default((File) pair.component2(), false, 1, null);
  }

  private static final SingleSource writeHistory(ZipImporter this$0, File $workDir, MigrationOutputData it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($workDir, "$workDir");
    Intrinsics.checkNotNullParameter(it, "it");
    // Writes history.csv in the same workDir that info.txt came from, passing along the data
    // loaded from it.
    return this$0.repo.importResult(new File($workDir, "history.csv"), it);
  }

  @Override
  public Single<Pair<List<Long>, Integer>> readHistory(File workDir) {
    Intrinsics.checkNotNullParameter(workDir, "workDir");
    // The load must succeed before the write starts, so a failure reading info.txt skips
    // importResult. Unlike importZip, no scheduler is applied here.
    Single history = this.repo.loadResult(new File(workDir, "info.txt")).flatMap(data -> writeHistory(this, workDir, data));
    Intrinsics.checkNotNullExpressionValue(history, "repo\n            .readOn\u2026ION_CSV_FILE_NAME), it) }");
    return history;
  }

  @Override
  public Single<File> importZip(ContentResolver resolver, Uri uri, Directories directories, String password) {
    Intrinsics.checkNotNullParameter(resolver, "resolver");
    Intrinsics.checkNotNullParameter(uri, "uri");
    Intrinsics.checkNotNullParameter(directories, "directories");
    Intrinsics.checkNotNullParameter(password, "password");
    // Single.using runs prepareWorkDir, then the import chain, then deleteWorkDir once the chain
    // terminates or is disposed. Cleanup therefore happens on success, error and cancellation
    // alike.
    Single imported = Single.using(() -> prepareWorkDir(directories), pair -> createImport(uri, this, resolver, password, pair), pair -> deleteWorkDir(pair)).subscribeOn(this.scheduler.io2()).observeOn(this.scheduler.io2());
    Intrinsics.checkNotNullExpressionValue(imported, "using(\n                 \u2026observeOn(scheduler.io())");
    return imported;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
