/*
 * Contract for deciding whether a location fix is usable at a given time and accuracy threshold.
 */
package app.signal;

import android.location.Location;

public interface LocationFilter {
	boolean isAcceptable(Location location, long timeMillis, float threshold);
}
