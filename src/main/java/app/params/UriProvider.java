/*
 * Abstraction that turns a context and a file into a Uri.
 */
package app.params;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public interface UriProvider {
    Uri createUri(Context context, File file);
}
