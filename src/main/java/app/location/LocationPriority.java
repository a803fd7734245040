/*
 * Maps each priority option to the matching LocationRequest priority constant, which
 * LocationObserverImpl passes to setPriority through getValue.
 */
package app.location;

import com.google.android.gms.location.LocationRequest;

public enum LocationPriority {
    HIGH_ACCURACY(LocationRequest.PRIORITY_HIGH_ACCURACY),
    BALANCED_POWER_ACCURACY(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY),
    LOW_POWER(LocationRequest.PRIORITY_LOW_POWER),
    NO_POWER(LocationRequest.PRIORITY_NO_POWER);

    private final int integer;

    private LocationPriority(int i) {
        this.integer = i;
    }

    public final int getValue() {
        return this.integer;
    }

}
