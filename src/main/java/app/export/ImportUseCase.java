/*
 * Declares importing a zip from a Uri with a password into a directory, and reading history from a
 * work directory, both as Singles.
 */
package app.export;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.Pair;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

import app.util.Directories;

public interface ImportUseCase {
  Single<Pair<List<Long>, Integer>> readHistory(File workDir);

  Single<File> importZip(ContentResolver resolver, Uri uri, Directories directories, String password);
}
