/*
 * Builds the navigation actions of the main graph. Destinations that take no arguments get
 * action-only directions. The simple dialog, updater and permission description destinations get
 * small value classes that build a fresh Bundle on each getArguments call. The $default helper
 * fills omitted dialog arguments from a bit mask before delegating to toSimpleDialogFragment. Each
 * value class defines equals, hashCode and toString over all of its fields, so two actions built
 * from the same arguments compare equal.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainNavDirections {
    public static final MainNavDirections.Companion Companion = new MainNavDirections.Companion();

    public static final class Companion {
        private Companion() {
        }

        // Replaces the arguments flagged in mask with their default values.
        public static NavDirections toSimpleDialogFragment$default(MainNavDirections.Companion companion, int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable, int mask, Object marker) {
            // Bit 1 belongs to requestCode, which has no default and always keeps the caller's
            // value; each higher bit maps to the next parameter in order. For example, mask 6 (2 |
            // 4) resets titleResId to 0 and title to null and keeps every other argument as
            // passed. The marker argument is not read.
            if ((mask & 2) != 0) {
                titleResId = 0;
            }

            if ((mask & 4) != 0) {
                title = null;
            }

            if ((mask & 8) != 0) {
                messageResId = 0;
            }

            if ((mask & 16) != 0) {
                message = null;
            }

            if ((mask & 32) != 0) {
                btnPositiveTextResId = 0;
            }

            if ((mask & 64) != 0) {
                btnNegativeTextResId = 0;
            }

            if ((mask & 128) != 0) {
                displayNeverAskAgain = false;
            }

            // isCancelable is the only parameter whose default is true; the other defaults are 0
            // for ids, null for strings and false for displayNeverAskAgain.
            if ((mask & 256) != 0) {
                isCancelable = true;
            }

            // Delegates on the given companion, so defaulted values go through the same path as an
            // explicit call.
            return companion.toSimpleDialogFragment(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
        }

        public final NavDirections toSimpleDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            // Nothing is validated here; zero resource ids and null strings are stored and sent as
            // they are.
            return (NavDirections) (new ToSimpleDialogAction(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable));
        }

        public final NavDirections toUpdaterFragment(int requestCode) {
            return (NavDirections) (new ToUpdaterAction(requestCode));
        }

        public final NavDirections toAppSystemSettingFragment() {
            // Destinations with no arguments use ActionOnlyNavDirections, whose argument bundle is
            // empty.
            return (NavDirections) (new androidx.navigation.ActionOnlyNavDirections(R.id.toAppSystemSettingFragment));
        }

        public final NavDirections toDescriptionPermissionFragment(boolean hideTitleView) {
            return (NavDirections) (new ToDescriptionPermissionAction(hideTitleView));
        }

        public final NavDirections toDescriptionServiceFragment() {
            return (NavDirections) (new androidx.navigation.ActionOnlyNavDirections(R.id.toDescriptionServiceFragment));
        }

        public final NavDirections toMainActivity() {
            return (NavDirections) (new androidx.navigation.ActionOnlyNavDirections(R.id.toMainActivity));
        }
    }

    /**
     * Carries requestCode to the updater destination under the key that destination reads.
     */
    private static final class ToUpdaterAction implements NavDirections {
        private final int requestCode;

        @Override
        public int getActionId() {
            return R.id.toUpdaterFragment;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changing a returned bundle affects neither
            // this action nor later calls.
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", this.requestCode);
            return bundle;
        }

        public ToUpdaterAction(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public String toString() {
            return "ToUpdaterFragment(requestCode=" + this.requestCode + ")";
        }

        @Override
        public int hashCode() {
            // The hash uses only requestCode, matching equals, which compares nothing else.
            return Integer.hashCode(this.requestCode);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // instanceof also rejects null, so equals(null) returns false.
                if (other instanceof MainNavDirections.ToUpdaterAction) {
                    MainNavDirections.ToUpdaterAction action = (MainNavDirections.ToUpdaterAction) other;
                    if (this.requestCode == action.requestCode) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Holds every simple dialog argument; the id and string pairs (titleResId and title,
     * messageResId and message) are both forwarded unchanged, even when one is 0 or null.
     */
    private static final class ToSimpleDialogAction implements NavDirections {
        private final int requestCode;
        private final int titleResId;
        private final String title;
        private final int messageResId;
        private final String message;
        private final int btnPositiveTextResId;
        private final int btnNegativeTextResId;
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;

        @Override
        public int getActionId() {
            return R.id.toSimpleDialogFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", this.requestCode);
            bundle.putInt("titleResId", this.titleResId);
            // putString accepts null, so a defaulted title or message is sent as a key holding
            // null rather than as a missing key.
            bundle.putString("title", this.title);
            bundle.putInt("messageResId", this.messageResId);
            bundle.putString("message", this.message);
            bundle.putInt("btnPositiveTextResId", this.btnPositiveTextResId);
            bundle.putInt("btnNegativeTextResId", this.btnNegativeTextResId);
            bundle.putBoolean("displayNeverAskAgain", this.displayNeverAskAgain);
            bundle.putBoolean("isCancelable", this.isCancelable);
            return bundle;
        }

        public ToSimpleDialogAction(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            super();
            this.requestCode = requestCode;
            this.titleResId = titleResId;
            this.title = title;
            this.messageResId = messageResId;
            this.message = message;
            this.btnPositiveTextResId = btnPositiveTextResId;
            this.btnNegativeTextResId = btnNegativeTextResId;
            this.displayNeverAskAgain = displayNeverAskAgain;
            this.isCancelable = isCancelable;
        }

        @Override
        public String toString() {
            // Null strings print as the word null, so log output tells an unset title apart from
            // an empty one.
            return "ToSimpleDialogFragment(requestCode=" + this.requestCode + ", titleResId=" + this.titleResId + ", title=" + this.title + ", messageResId=" + this.messageResId + ", message=" + this.message + ", btnPositiveTextResId=" + this.btnPositiveTextResId + ", btnNegativeTextResId=" + this.btnNegativeTextResId + ", displayNeverAskAgain=" + this.displayNeverAskAgain + ", isCancelable=" + this.isCancelable + ")";
        }

        @Override
        public int hashCode() {
            // Folds all nine fields in declaration order, multiplying by 31 each step; null
            // strings add 0 and booleans add 1 or 0, so two actions that differ only in
            // isCancelable have hashes exactly one apart.
            int result = Integer.hashCode(this.requestCode);
            result = result * 31 + Integer.hashCode(this.titleResId);
            result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
            result = result * 31 + Integer.hashCode(this.messageResId);
            result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
            result = result * 31 + Integer.hashCode(this.btnPositiveTextResId);
            result = result * 31 + Integer.hashCode(this.btnNegativeTextResId);
            result = result * 31 + (this.displayNeverAskAgain ? 1 : 0);
            return result * 31 + (this.isCancelable ? 1 : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof MainNavDirections.ToSimpleDialogAction) {
                    MainNavDirections.ToSimpleDialogAction action = (MainNavDirections.ToSimpleDialogAction) other;
                    // The strings are compared with Intrinsics.areEqual, which treats two nulls as
                    // equal, and the ints and booleans with ==; all nine fields must match.
                    if (this.requestCode == action.requestCode && this.titleResId == action.titleResId && Intrinsics.areEqual(this.title, action.title) && this.messageResId == action.messageResId && Intrinsics.areEqual(this.message, action.message) && this.btnPositiveTextResId == action.btnPositiveTextResId && this.btnNegativeTextResId == action.btnNegativeTextResId && this.displayNeverAskAgain == action.displayNeverAskAgain && this.isCancelable == action.isCancelable) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Carries the single hideTitleView flag to the permission description destination.
     */
    private static final class ToDescriptionPermissionAction implements NavDirections {
        private final boolean hideTitleView;

        @Override
        public int getActionId() {
            return R.id.toDescriptionPermissionFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("hideTitleView", this.hideTitleView);
            return bundle;
        }

        public ToDescriptionPermissionAction(boolean hideTitleView) {
            this.hideTitleView = hideTitleView;
        }

        @Override
        public String toString() {
            return "ToDescriptionPermissionFragment(hideTitleView=" + this.hideTitleView + ")";
        }

        @Override
        public int hashCode() {
            // Hashes to 1 for true and 0 for false, consistent with equals comparing only this
            // flag.
            return this.hideTitleView ? 1 : 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof MainNavDirections.ToDescriptionPermissionAction) {
                    MainNavDirections.ToDescriptionPermissionAction action = (MainNavDirections.ToDescriptionPermissionAction) other;
                    if (this.hideTitleView == action.hideTitleView) {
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
