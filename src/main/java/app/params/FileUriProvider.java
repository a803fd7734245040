/*
 * Turns a file path into a content Uri through androidx FileProvider, using a fixed authority
 * string.
 */
package app.params;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileUriProvider implements UriProvider {
    @Override
    public Uri createUri(Context context, File path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that authority.
        Uri uri = FileProvider.getUriForFile(context, "jp.co.ixvano.areainfo.fileprovider", path);
        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(context, \"…_ID}.fileprovider\", path)");
        return uri;
    }
}
