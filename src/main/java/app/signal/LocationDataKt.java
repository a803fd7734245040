/*
 * Converts a platform Location into LocationData, and resolves a provider name string to a
 * ProviderType by scanning the enum's raw names.
 */
package app.signal;

import android.location.Location;
import kotlin.jvm.internal.Intrinsics;

public final class LocationDataKt {
    public static final LocationData toLocationData(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        return new LocationData(location);
    }

    // Falls back to NULL_REPLACE when no provider type has the given raw name.
    public static final ProviderType fromProviderName(String providerName) {
        // Scans in declaration order and returns the first match, so where two constants share a
        // raw value the earlier one wins; a null name matches none, since every raw value is a
        // non-null literal.
        ProviderType[] types = ProviderType.values();
        int length = types.length;

        for (int index = 0; index < length; ++index) {
            ProviderType type = types[index];
            if (Intrinsics.areEqual(type.getRaw(), providerName)) {
                return type;
            }
        }

        return ProviderType.NULL_REPLACE;
    }
}
