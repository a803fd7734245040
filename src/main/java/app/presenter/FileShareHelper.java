package app.presenter;

import android.content.Context;
import android.net.Uri;

import app.map.data.MigrationColumnData;

import io.reactivex.z_2;

import java.io.File;

/**
 * Built as DstRepoImpl over the EntityInserter from the view database.
 */
public interface FileShareHelper {

    String getDirectoryName();

    String getMimeType();

    z_2<Integer> countLines(File file);

    MigrationColumnData[] getSlices(int page);

    io.reactivex.b_2 writeToFile(File file, String str);

    Uri getUriForFile(Context ctx, File file);
}
