/*
 * Carries the two required boolean arguments of the user-agreement screen, hideTitleView and
 * hideFooterDivider. fromBundle rebuilds them from a Bundle and throws IllegalArgumentException
 * when either key is absent, because neither has a default. Equality, hash and toString depend on
 * both flags.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserAgreementFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final boolean hideFooterDivider;
    private final boolean hideTitleView;

    /**
     * Both flags are required, so there is no default or no-argument constructor.
     */
    public UserAgreementFragmentArgs(boolean hideTitleView, boolean hideFooterDivider) {
        this.hideTitleView = hideTitleView;
        this.hideFooterDivider = hideFooterDivider;
    }

    public static final UserAgreementFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final boolean getHideFooterDivider() {
        return this.hideFooterDivider;
    }

    public final boolean getHideTitleView() {
        return this.hideTitleView;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserAgreementFragmentArgs)) {
            return false;
        } else {
            UserAgreementFragmentArgs that = (UserAgreementFragmentArgs) other;
            if (this.hideTitleView != that.hideTitleView) {
                return false;
            } else {
                // Two instances are equal only when both flags match.
                return this.hideFooterDivider == that.hideFooterDivider;
            }
        }
    }

    @Override
    public int hashCode() {
        // Gives a distinct hash for each of the four flag combinations: (false, false) gives 0,
        // (false, true) gives 1, (true, false) gives 31 and (true, true) gives 32.
        int result = (this.hideTitleView ? 1 : 0) * 31;
        return result + (this.hideFooterDivider ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints both flags as name=value inside "UserAgreementFragmentArgs(...)".
        builder.append("UserAgreementFragmentArgs(hideTitleView=");
        builder.append(this.hideTitleView);
        builder.append(", hideFooterDivider=");
        builder.append(this.hideFooterDivider);
        builder.append(')');
        return builder.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The bundle must not be null, because its class loader is set before anything else.
         */
        public final UserAgreementFragmentArgs fromBundle(Bundle bundle) {
            bundle.setClassLoader(UserAgreementFragmentArgs.class.getClassLoader());
            // hideTitleView is checked first, so when both keys are missing the exception names
            // hideTitleView; a key that is present is read even if the stored value is false.
            if (bundle.containsKey("hideTitleView")) {
                boolean hideTitleView = bundle.getBoolean("hideTitleView");
                if (bundle.containsKey("hideFooterDivider")) {
                    boolean hideFooterDivider = bundle.getBoolean("hideFooterDivider");
                    return new UserAgreementFragmentArgs(hideTitleView, hideFooterDivider);
                } else {
                    // A missing hideFooterDivider fails here even though hideTitleView was found.
                    throw new IllegalArgumentException("Required argument \"hideFooterDivider\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"hideTitleView\" is missing and does not have an android:defaultValue");
            }
        }
    }
}
