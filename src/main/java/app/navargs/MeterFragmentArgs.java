/*
 * Turns a navigation argument Bundle into an immutable pair of ints with value equality. The
 * static fromBundle forwards to the Companion singleton. There, requestCode must be present or an
 * IllegalArgumentException is thrown, while panelId falls back to -1 when its key is absent.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeterFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final int panelId;
    private final int requestCode;

    public MeterFragmentArgs(int requestCode, int panelId) {
        this.requestCode = requestCode;
        this.panelId = panelId;
    }

    /**
     * Static entry point. It has the same behaviour as Companion.fromBundle, so either can be
     * called.
     */
    public static final MeterFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final int getPanelId() {
        return this.panelId;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the marker and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MeterFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before the first read, so any unparcelling the Bundle does
            // uses this class's loader.
            bundle.setClassLoader(MeterFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("requestCode")) {
                throw new IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue");
            } else {
                // panelId is optional. A bundle that holds only requestCode 4 yields requestCode 4
                // and panelId -1.
                return new MeterFragmentArgs(bundle.getInt("requestCode"), bundle.containsKey("panelId") ? bundle.getInt("panelId") : -1);
            }
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeterFragmentArgs)) {
            return false;
        }
        MeterFragmentArgs meterFragmentArgs = (MeterFragmentArgs) obj;
        if (this.requestCode != meterFragmentArgs.requestCode) {
            return false;
        }
        return this.panelId == meterFragmentArgs.panelId;
    }

    public int hashCode() {
        // Example: requestCode 1 and panelId -1 give 1 * 31 + (-1) = 30.
        return Integer.hashCode(this.panelId) + (Integer.hashCode(this.requestCode) * 31);
    }

    public String toString() {
        StringBuilder visa = new StringBuilder();
        visa.append("MeterFragmentArgs(requestCode=");
        visa.append(this.requestCode);
        visa.append(", panelId=");
        visa.append(this.panelId);
        visa.append(')');
        return visa.toString();
    }
}
