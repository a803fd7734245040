package app.location;

import android.content.Context;

import io.reactivex.z_2;

/**
 * Reads the last known location for a context as a LastLocationResult.
 */
public interface LastLocationReader {
    z_2<LastLocationResult> read(Context context);
}
