/*
 * Saves a bitmap under an output directory and emits its Uri; ViewModelProviderFactory returns a
 * new BitmapSaver for it.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Single;

import java.io.File;

public interface ImageSharer {

    Single<Uri> saveImageUri(Context ctx, Bitmap bmp, File outputDir);
}
