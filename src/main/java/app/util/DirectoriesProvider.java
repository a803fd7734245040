/*
 * Builds Directories from a Context's files, cache and app-specific external files directories.
 */
package app.util;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DirectoriesProvider {
    public final Directories create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File filesDir = context.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "context.filesDir");
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        // getExternalFilesDir(null) may return null, such as when shared storage is unavailable,
        // and Directories accepts that.
        return new Directories(filesDir, cacheDir, context.getExternalFilesDir(null));
    }
}
