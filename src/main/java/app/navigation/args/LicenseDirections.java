/*
 * Supplies a navigation action to the license screen that carries only the R.id.toLicenseFragment
 * action id and no arguments.
 */
package app.navigation.args;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LicenseDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections toLicenseFragment() {
            // A new action is created on each call; it holds nothing but the action id.
            return new ActionOnlyNavDirections(R.id.toLicenseFragment);
        }
    }
}
