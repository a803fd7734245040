/*
 * Lets callers request a window-region screenshot as a share Intent delivered asynchronously.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Size;
import android.view.Window;

import io.reactivex.Single;

public interface ShareIntentFactory {
    Single<Intent> create(Context context, Window window, Size size, Point point);
}
