/*
 * Contract for a one-shot read of the device's last known location, delivered as a Single.
 */
package app.location;

import android.content.Context;

import io.reactivex.Single;

public interface LastLocationReader {
    Single<LastLocationResult> read(Context context);
}
