/*
 * Declares exporting to a file asynchronously through an RxJava Single, plus helpers that build a
 * share Intent, turn a File into a Uri and pick a work directory.
 */
package app.export;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Single;

import java.io.File;

import app.util.Directories;

public interface ExportHelper {
  Single<File> exportFile(Directories directories, String name, boolean withDates);

  Intent
  shareIntent(Context context, Uri uri, String text);

  Uri
  fileUri(Context context, File file);

  File
  workDirectory(Directories directories);
}
