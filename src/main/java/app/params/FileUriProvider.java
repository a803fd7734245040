package app.params;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import nc.l_2;

public final class FileUriProvider implements UriProvider {
    @Override
    public Uri createUri(Context context, File path) {
        l_2.e(context, "context");
        l_2.e(path, "path");
        // The authority must match a FileProvider declared for the app, and the file must lie
        // under its configured paths, or this throws.
        Uri uri = FileProvider.getUriForFile(context, "jp.co.ixvano.areainfo.fileprovider", path);
        l_2.d(uri, "getUriForFile(context, \"…_ID}.fileprovider\", path)");
        return uri;
    }
}
