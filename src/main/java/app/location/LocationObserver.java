/*
 * Contract for continuous updates: start registers a consumer and reports whether updates were
 * requested, and release stops them.
 */
package app.location;

import android.content.Context;
import android.location.Location;

public interface LocationObserver {
    boolean start(Context context, LocationConsumer consumer);
    void release();

    public interface LocationConsumer {
        void accept(Location location);
    }

}
