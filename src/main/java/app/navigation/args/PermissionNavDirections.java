/*
 * Builds the navigation actions used from the permission flow. These are a dialog action for
 * auto-revoked permissions with nine arguments, a description action with one flag, and an
 * action-only route to the main activity. The $default helper substitutes defaults for omitted
 * dialog arguments according to a bit mask, then calls toPermissionsAutoRevokedDialogFragment.
 * Both value classes rebuild their Bundle on every getArguments call and define equality over all
 * of their fields.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionNavDirections {
    public static final PermissionNavDirections.Companion Companion = new PermissionNavDirections.Companion();

    public static final class Companion {
        private Companion() {
        }

        // Replaces the arguments flagged in mask with their default values.
        public static NavDirections toPermissionsAutoRevokedDialogFragment$default(PermissionNavDirections.Companion companion, int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable, int mask, Object marker) {
            // The mask is tested bit by bit from 2 upward; bit 1 would be requestCode, which
            // always keeps the caller's value. For example, mask 384 (128 | 256) sets
            // displayNeverAskAgain to false and isCancelable to true and leaves the rest alone.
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

            if ((mask & 256) != 0) {
                isCancelable = true;
            }

            // Once the defaults are applied, the call is identical to passing every argument
            // explicitly.
            return companion.toPermissionsAutoRevokedDialogFragment(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
        }

        public final NavDirections toDescriptionPermissionFragment(boolean hideTitleView) {
            // Uses the same action id and bundle key as the main graph's description action, but a
            // separate class, so instances from the two factories never compare equal.
            return (NavDirections) (new ToDescriptionPermissionAction(hideTitleView));
        }

        public final NavDirections toPermissionsAutoRevokedDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            // Arguments are stored as given; 0 ids and null strings are not checked.
            return (NavDirections) (new ToPermissionsAutoRevokedDialogAction(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable));
        }

        public final NavDirections toMainActivity() {
            // Sends only the action id, with an empty argument bundle.
            return (NavDirections) (new androidx.navigation.ActionOnlyNavDirections(R.id.toMainActivity));
        }
    }

    /**
     * Value holder for the auto-revoked permissions dialog; the field order here is the order used
     * by hashCode, toString and the bundle.
     */
    private static final class ToPermissionsAutoRevokedDialogAction implements NavDirections {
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
            // The action id is fixed, and the arguments travel separately through getArguments.
            return R.id.toPermissionsAutoRevokedDialogFragment;
        }

        @Override
        public Bundle getArguments() {
            // Every field is written, null strings included, so the destination finds all nine
            // keys present.
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", this.requestCode);
            bundle.putInt("titleResId", this.titleResId);
            bundle.putString("title", this.title);
            bundle.putInt("messageResId", this.messageResId);
            bundle.putString("message", this.message);
            bundle.putInt("btnPositiveTextResId", this.btnPositiveTextResId);
            bundle.putInt("btnNegativeTextResId", this.btnNegativeTextResId);
            bundle.putBoolean("displayNeverAskAgain", this.displayNeverAskAgain);
            bundle.putBoolean("isCancelable", this.isCancelable);
            return bundle;
        }

        public ToPermissionsAutoRevokedDialogAction(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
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
            // All nine fields appear in declaration order, and null strings print as the word
            // null.
            return "ToPermissionsAutoRevokedDialogFragment(requestCode=" + this.requestCode + ", titleResId=" + this.titleResId + ", title=" + this.title + ", messageResId=" + this.messageResId + ", message=" + this.message + ", btnPositiveTextResId=" + this.btnPositiveTextResId + ", btnNegativeTextResId=" + this.btnNegativeTextResId + ", displayNeverAskAgain=" + this.displayNeverAskAgain + ", isCancelable=" + this.isCancelable + ")";
        }

        @Override
        public int hashCode() {
            // Each step multiplies by 31 and adds the next field's hash; null strings add 0 and
            // booleans add 1 or 0, so flipping only isCancelable from false to true raises the
            // hash by exactly 1.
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
                // instanceof keeps this from matching the main graph's dialog action, even when
                // the fields are identical.
                if (other instanceof PermissionNavDirections.ToPermissionsAutoRevokedDialogAction) {
                    PermissionNavDirections.ToPermissionsAutoRevokedDialogAction action = (PermissionNavDirections.ToPermissionsAutoRevokedDialogAction) other;
                    // The two strings are compared null-safely through Intrinsics.areEqual, and
                    // any mismatched field returns false.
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
     * Action with a single flag for the permission description destination.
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
            // Written under hideTitleView, the name the destination must read.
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
            // true hashes to 1 and false to 0.
            return this.hideTitleView ? 1 : 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Anything that is not an instance, null included, falls through to false.
                if (other instanceof PermissionNavDirections.ToDescriptionPermissionAction) {
                    PermissionNavDirections.ToDescriptionPermissionAction action = (PermissionNavDirections.ToDescriptionPermissionAction) other;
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
