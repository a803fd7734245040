/*
 * Holds the single boolean argument a screen receives through navigation and rebuilds it from a
 * Bundle. The static fromBundle forwards to the shared ArgsFactory. That factory insists the
 * hideTitleView key is present and throws IllegalArgumentException otherwise, because no default
 * value exists. Equality and hashing depend on that one flag.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptionPermissionFragmentArgs implements NavArgs {
    /**
     * Shared factory created at class load; fromBundle below depends on it.
     */
    public static final ArgsFactory factory = new ArgsFactory(null);
    private final boolean hideTitleView;

    public DescriptionPermissionFragmentArgs(boolean hideTitleView) {
        this.hideTitleView = hideTitleView;
    }

    public final boolean getHideTitleView() {
        return this.hideTitleView;
    }

    public static final DescriptionPermissionFragmentArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DescriptionPermissionFragmentArgs)) {
            return false;
        }
        DescriptionPermissionFragmentArgs other1 = (DescriptionPermissionFragmentArgs) other;
        if (this.hideTitleView != other1.hideTitleView) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns 1 for true and 0 for false; both branches agree with z ? 1 : 0.
        boolean z = this.hideTitleView;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public String toString() {
        return "DescriptionPermissionFragmentArgs(hideTitleView=" + this.hideTitleView + ')';
    }

    public static final class ArgsFactory {
        private ArgsFactory() {
        }

        public ArgsFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final DescriptionPermissionFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(DescriptionPermissionFragmentArgs.class.getClassLoader());
            // containsKey separates a missing key from a stored false. getBoolean alone cannot,
            // because it returns false in both cases.
            boolean hideTitleView = bundle.containsKey("hideTitleView");
            if (hideTitleView) {
                boolean hideTitleView2 = bundle.getBoolean("hideTitleView");
                return new DescriptionPermissionFragmentArgs(hideTitleView2);
            }
            // A missing key fails with an exception instead of being read as false.
            throw new IllegalArgumentException("Required argument \"hideTitleView\" is missing and does not have an android:defaultValue");
        }
    }
}
