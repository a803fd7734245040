/*
 * File-export helpers: a directory name, a MIME type, an asynchronous line count, per-page column
 * slices, a Completable string write and a Uri for a file; both factories resolve it to
 * DstRepoImpl.
 */
package app.presenter;

import android.content.Context;
import android.net.Uri;

import app.map.data.MigrationColumnData;

import io.reactivex.Single;

import java.io.File;

public interface FileShareHelper {

    String getDirectoryName();

    String getMimeType();

    Single<Integer> countLines(File file);

    MigrationColumnData[] getSlices(int page);

    io.reactivex.Completable writeToFile(File file, String str);

    Uri getUriForFile(Context ctx, File file);
}
