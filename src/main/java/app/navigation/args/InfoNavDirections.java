/*
 * Builds the navigation actions that leave the info area. Three are plain actions that carry only
 * an action id, and the user agreement action also carries two boolean arguments. Each
 * NavDirections returned by the Companion pairs a destination action id with the Bundle of
 * arguments that destination expects.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

public final class InfoNavDirections {
    public static final InfoNavDirections.Companion Companion = new InfoNavDirections.Companion();

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections toUserAgreementFragment(boolean hideTitleView, boolean hideFooterDivider) {
            return (NavDirections) (new InfoNavDirections.ToUserAgreementAction(hideTitleView, hideFooterDivider));
        }

        public final NavDirections toAppInfoFragment() {
            // ActionOnlyNavDirections supplies an empty argument bundle, so these destinations
            // receive no arguments.
            return (NavDirections) (new androidx.navigation.ActionOnlyNavDirections(R.id.toAppInfoFragment));
        }

        public final NavDirections toInstructionFragment() {
            return (NavDirections) (new androidx.navigation.ActionOnlyNavDirections(R.id.toInstructionFragment));
        }

        public final NavDirections toSettingFragment() {
            return (NavDirections) (new androidx.navigation.ActionOnlyNavDirections(R.id.toSettingFragment));
        }

    }

    /**
     * The keys written in getArguments must match the argument names the destination reads, since
     * the values travel only through the Bundle.
     */
    private static final class ToUserAgreementAction implements NavDirections {
        private final boolean hideTitleView;
        private final boolean hideFooterDivider;

        @Override
        public int getActionId() {
            return R.id.toUserAgreementFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("hideTitleView", this.hideTitleView);
            bundle.putBoolean("hideFooterDivider", this.hideFooterDivider);
            return bundle;
        }

        public ToUserAgreementAction(boolean hideTitleView, boolean hideFooterDivider) {
            this.hideTitleView = hideTitleView;
            this.hideFooterDivider = hideFooterDivider;
        }

        @Override
        public String toString() {
            return "ToUserAgreementFragment(hideTitleView=" + this.hideTitleView + ", hideFooterDivider=" + this.hideFooterDivider + ")";
        }

        @Override
        public int hashCode() {
            // The two flags fold as 1 or 0 with a multiplier of 31: (true, false) gives 31,
            // (false, true) gives 1 and (true, true) gives 32, so equal actions always share a
            // hash.
            int result = this.hideTitleView ? 1 : 0;
            return result * 31 + (this.hideFooterDivider ? 1 : 0);
        }

        @Override
        public boolean equals(Object other) {
            // Identity returns true at once; otherwise the other object must be an instance of
            // this class with both flags equal.
            if (this != other) {
                if (other instanceof InfoNavDirections.ToUserAgreementAction) {
                    InfoNavDirections.ToUserAgreementAction action = (InfoNavDirections.ToUserAgreementAction) other;
                    if (this.hideTitleView == action.hideTitleView && this.hideFooterDivider == action.hideFooterDivider) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
