/*
 * Turns a navigation argument Bundle into an immutable wrapper around a single required
 * requestCode. The static fromBundle forwards to the Companion singleton, which throws
 * IllegalArgumentException when the key is absent. equals and hashCode depend on that one int
 * alone.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdaterFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final int requestCode;

    /**
     * Accepts any int without checks.
     */
    public UpdaterFragmentArgs(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Static entry point that forwards to the Companion singleton.
     */
    public static final UpdaterFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final int getRequestCode() {
        return this.requestCode;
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

        public final UpdaterFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the loader before reading, as the other argument parsers do.
            bundle.setClassLoader(UpdaterFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("requestCode")) {
                throw new IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue");
            } else {
                // There is no default, so every successful parse carries the requestCode that was
                // stored in the bundle.
                return new UpdaterFragmentArgs(bundle.getInt("requestCode"));
            }
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so a null argument falls through to false.
        if (obj instanceof UpdaterFragmentArgs) {
            return this.requestCode == ((UpdaterFragmentArgs) obj).requestCode;
        }
        return false;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself; for example, requestCode 7 hashes to 7.
        return Integer.hashCode(this.requestCode);
    }

    /**
     * Prints the single field inside the class name's parentheses.
     */
    public String toString() {
        StringBuilder visa = new StringBuilder();
        visa.append("UpdaterFragmentArgs(requestCode=");
        visa.append(this.requestCode);
        visa.append(')');
        return visa.toString();
    }
}
