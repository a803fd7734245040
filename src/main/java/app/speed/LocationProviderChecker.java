/*
 * Reports whether location can be obtained at all. It counts how many of the "gps" and "network"
 * providers the given LocationManager reports as enabled, and returns true when the count is at
 * least one.
 */
package app.speed;

import android.location.LocationManager;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocationProviderChecker {
    public static final LocationProviderChecker INSTANCE = new LocationProviderChecker();

    private LocationProviderChecker() {
    }

    public final boolean isAnyProviderEnabled(LocationManager locationManager) {
        boolean enabled;
        boolean providerEnabled;
        Intrinsics.checkNotNullParameter(locationManager, "manager");
        // Only these two provider names are queried; the manager's other providers never affect
        // the result.
        List<String> listOf = CollectionsKt.listOf("gps", "network");
        Iterator<String> it = listOf.iterator();
        int count = 0;
        while (it.hasNext()) {
            if (locationManager.isProviderEnabled(it.next())) {
                providerEnabled = true;
            } else {
                providerEnabled = false;
            }
            count += providerEnabled ? 1 : 0;
        }
        enabled = false;
        if (count > 0) {
            enabled = true;
        }
        return enabled;
    }
}
