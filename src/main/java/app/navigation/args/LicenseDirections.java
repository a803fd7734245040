package app.navigation.args;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import nc.i_2;

public final class LicenseDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(i_2 marker) {
            this();
        }

        public final NavDirections toLicenseFragment() {
            // Carries no arguments, so the license destination receives an empty bundle.
            return new ActionOnlyNavDirections(R.id.toLicenseFragment);
        }
    }
}
