/*
 * Turns a navigation argument Bundle into an immutable id and name pair, and enforces that the
 * name is present and non-null. There are three ways fromBundle can fail, each with its own
 * IllegalArgumentException: a missing locationId, a missing locationName, or a locationName stored
 * as null. The constructor also rejects a null name, so every instance has a usable name and
 * hashCode needs no null check.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RankingFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final int locationId;
    private final String locationName;

    /**
     * The null check runs before any field is set, so no instance with a null name can exist.
     */
    public RankingFragmentArgs(int locationId, String locationName) {
        Intrinsics.checkNotNullParameter(locationName, "locationName");
        this.locationId = locationId;
        this.locationName = locationName;
    }

    /**
     * Static entry point that forwards to the Companion singleton.
     */
    public static final RankingFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final int getLocationId() {
        return this.locationId;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RankingFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before any key is read.
            bundle.setClassLoader(RankingFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("locationId")) {
                throw new IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue");
            } else {
                int locationId = bundle.getInt("locationId");
                if (!bundle.containsKey("locationName")) {
                    throw new IllegalArgumentException("Required argument \"locationName\" is missing and does not have an android:defaultValue");
                } else {
                    // getString returns null both for a null value and for a value of another
                    // type, and either case ends in the non-null error below.
                    String locationName = bundle.getString("locationName");
                    if (locationName != null) {
                        return new RankingFragmentArgs(locationId, locationName);
                    }
                    // Reached only when the key exists but holds null; it is a separate error from
                    // the missing-key case above.
                    throw new IllegalArgumentException("Argument \"locationName\" is marked as non-null but was passed a null value.");
                }
            }
        }
    }

    /**
     * Compares locationId first, then the name.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RankingFragmentArgs)) {
            return false;
        }
        RankingFragmentArgs rankingFragmentArgs = (RankingFragmentArgs) obj;
        if (this.locationId != rankingFragmentArgs.locationId) {
            return false;
        }
        return Intrinsics.areEqual(this.locationName, rankingFragmentArgs.locationName);
    }

    public int hashCode() {
        // Example: locationId 2 and locationName "a" give 2 * 31 + 97 = 159.
        return this.locationName.hashCode() + (Integer.hashCode(this.locationId) * 31);
    }

    public String toString() {
        StringBuilder visa = new StringBuilder();
        visa.append("RankingFragmentArgs(locationId=");
        visa.append(this.locationId);
        visa.append(", locationName=");
        visa.append(this.locationName);
        visa.append(')');
        return visa.toString();
    }
}
