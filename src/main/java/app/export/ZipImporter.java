package app.export;

import android.content.ContentResolver;
import android.net.Uri;

import cc.m_2;

import io.reactivex.d0_2;
import io.reactivex.z_2;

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

import kc.c_2;

import nc.i_2;
import nc.l_2;

/**
 * Imports a zip given by uri. It copies or locates the file, extracts it into the cache "import"
 * directory and emits the extraction destination.
 */
public final class ZipImporter implements ImportUseCase {
  private final ArchiveFactory zip;
  private final ResultRepository repo;
  private final SchedulerProvider scheduler;

  static {
    new Companion(null);
  }

  public ZipImporter(ResultRepository repo) {
    // Default wiring uses ArchiveWriter and DefaultSchedulerProvider.
    this(new ArchiveWriter(), repo, new DefaultSchedulerProvider());
  }

  public ZipImporter(ArchiveFactory zip, ResultRepository repo, SchedulerProvider scheduler) {
    super();
    l_2.e(zip, "zip");
    l_2.e(repo, "repo");
    l_2.e(scheduler, "scheduler");
    this.zip = zip;
    this.repo = repo;
    this.scheduler = scheduler;
  }

  // Copies the content behind the uri into toFile, closing both streams.
  private final void copyUriToFile(ContentResolver resolver, Uri uri, File toFile) throws IOException {
    InputStream input = resolver.openInputStream(uri);
    Throwable inputFailure = null;
    try {
      // openInputStream can return null, and that case is reported as an IOException.
      if (input == null) {
        throw new IOException(uri + " cannot open.");
      }

      FileOutputStream output = new FileOutputStream(toFile);
      Throwable outputFailure = null;
      try {
        while (true) {
          byte[] buf = new byte[1024];
          int len = input.read(buf);
          // Any non-positive count ends the copy, not just -1.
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
        c_2.a(output, outputFailure);
      }

      input.close();
    } catch (Throwable t) {
      inputFailure = t;
      throw t;
    } finally {
      c_2.a(input, inputFailure);
    }
  }

  /**
   * The work directory is cacheDir/import and is created if absent. The pair is (workDir,
   * workDir/copiedZipFile.zip).
   */
  private static final m_2 prepareWorkDir(Directories $directories) {
    l_2.e($directories, "$directories");
    File workDir = new File($directories.getCacheDir(), "import");
    if (workDir.exists()) {
      FileUtils.hasNonExcludedFiles$default(workDir, null, 1, null);
    } else {
      FileUtils.ensureDirectory(workDir);
    }

    return new m_2<>(workDir, new File(workDir, "copiedZipFile.zip"));
  }

  /**
   * Extraction starts only once the zip file has been resolved, and it writes into workDir.
   */
  private static final d0_2 createImport(Uri $uri, ZipImporter this$0, ContentResolver $resolver, String $password, m_2 $dstr$workDir$copiedFile) {
    l_2.e($uri, "$uri");
    l_2.e(this$0, "this$0");
    l_2.e($resolver, "$resolver");
    l_2.e($password, "$password");
    l_2.e($dstr$workDir$copiedFile, "$dstr$workDir$copiedFile");
    File workDir = (File) $dstr$workDir$copiedFile.a();
    File copiedFile = (File) $dstr$workDir$copiedFile.b();
    return z_2.w(() -> resolveZipFile($uri, this$0, $resolver, copiedFile)).r(zipFile -> extractZip(this$0, workDir, $password, zipFile));
  }

  // Content uris are copied into copiedFile, file uris are used in place.
  private static final File resolveZipFile(Uri $uri, ZipImporter this$0, ContentResolver $resolver, File $copiedFile) throws IOException, IllegalAccessException {
    l_2.e($uri, "$uri");
    l_2.e(this$0, "this$0");
    l_2.e($resolver, "$resolver");
    l_2.e($copiedFile, "$copiedFile");
    String scheme = $uri.getScheme();
    if (scheme != null) {
      switch (scheme) {
        case "content":
          // unarchive takes a File, so content behind the uri is copied to local storage first.
          this$0.copyUriToFile($resolver, $uri, $copiedFile);
          return $copiedFile;
        case "file":
          String path = $uri.getPath();
          // A file uri without a path is rejected with an IllegalAccessException.
          if (path == null) {
            throw new IllegalAccessException($uri + " path is null.");
          }
          return new File(path);
      }
    }

    // A null scheme and every scheme other than content or file end here.
    throw new IllegalAccessException($uri.getScheme() + " is unsupported.");
  }

  private static final d0_2 extractZip(ZipImporter this$0, File $workDir, String $password, File zipFile) {
    l_2.e(this$0, "this$0");
    l_2.e($workDir, "$workDir");
    l_2.e($password, "$password");
    l_2.e(zipFile, "zipFile");
    // Only the destination of the extraction result is emitted.
    return this$0.zip.unarchive($workDir, zipFile, $password).z(result -> destinationOf(result));
  }

  private static final File destinationOf(ExtractResource it) {
    l_2.e(it, "it");
    return it.getDestination();
  }

  /**
   * Deletes only the copied zip, which is pair.b(). The extracted work directory stays in place.
   */
  private static final void deleteWorkDir(m_2 pair) {
    FileUtils.deleteFile$default((File) pair.b(), false, 1, null);
  }

  private static final d0_2 writeHistory(ZipImporter this$0, File $workDir, MigrationOutputData it) {
    l_2.e(this$0, "this$0");
    l_2.e($workDir, "$workDir");
    l_2.e(it, "it");
    return this$0.repo.importResult(new File($workDir, "history.csv"), it);
  }

  @Override
  public z_2<m_2<List<Long>, Integer>> readHistory(File workDir) {
    l_2.e(workDir, "workDir");
    // info.txt is read first, and its data goes along with the history.csv import.
    z_2 history = this.repo.loadResult(new File(workDir, "info.txt")).r(data -> writeHistory(this, workDir, data));
    l_2.d(history, "repo\n            .readOn\u2026ION_CSV_FILE_NAME), it) }");
    return history;
  }

  @Override
  public z_2<File> importZip(ContentResolver resolver, Uri uri, Directories directories, String password) {
    l_2.e(resolver, "resolver");
    l_2.e(uri, "uri");
    l_2.e(directories, "directories");
    l_2.e(password, "password");
    // Each subscription prepares the work directory, runs the import and then deletes the copied
    // zip. Work runs and results are delivered on io2().
    z_2 imported = z_2.P(() -> prepareWorkDir(directories), pair -> createImport(uri, this, resolver, password, pair), pair -> deleteWorkDir(pair)).J(this.scheduler.io2()).D(this.scheduler.io2());
    l_2.d(imported, "using(\n                 \u2026observeOn(scheduler.io())");
    return imported;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(i_2 marker) {
      this();
    }
  }
}
