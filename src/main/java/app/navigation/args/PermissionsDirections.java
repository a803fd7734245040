/*
 * Builds navigation actions for the permissions flow. The Companion offers an argument-free action
 * to the main activity and a factory for the auto-revoked-permissions dialog. That factory wraps
 * nine dialog settings in a private PermissionsAutoRevokedAction, and its $default variant
 * resolves masked defaults before calling the same factory. The action writes every field into a
 * Bundle under keys equal to the parameter names and reports
 * R.id.toPermissionsAutoRevokedDialogFragment as its id. Equality and hashing cover all nine
 * values.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionsDirections {
    /**
     * One Companion is created with a null marker and exposed as PermissionsDirections.Companion
     * for callers.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is not used; this constructor only chains to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections toMainActivity() {
            // Carries no arguments, so the main activity is reached with an empty argument set
            // from this action.
            return new ActionOnlyNavDirections(R.id.toMainActivity);
        }

        public final NavDirections toPermissionsAutoRevokedDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            // The arguments are neither validated nor copied; a null title or message and 0
            // resource ids pass through unchanged.
            return new PermissionsAutoRevokedAction(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
        }

        // Uses the default value for every argument whose bit is set in mask.
        public static NavDirections toPermissionsAutoRevokedDialogFragment$default(PermissionsDirections.Companion companion, int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable, int mask, Object marker) {
            // requestCode has no mask bit and is always used as passed. Bits 2, 4, 8, 16, 32, 64
            // and 128 replace, in order, titleResId, title, messageResId, message and the two
            // button ids with 0 or null, and displayNeverAskAgain with false. Example: mask 40
            // (8|32) zeroes messageResId and btnPositiveTextResId and leaves the rest unchanged.
            int resolvedTitleResId = (mask & 2) != 0 ? 0 : titleResId;
            String resolvedTitle = (mask & 4) != 0 ? null : title;
            int resolvedMessageResId = (mask & 8) != 0 ? 0 : messageResId;
            String resolvedMessage = (mask & 16) != 0 ? null : message;
            int resolvedPositiveResId = (mask & 32) != 0 ? 0 : btnPositiveTextResId;
            int resolvedNegativeResId = (mask & 64) != 0 ? 0 : btnNegativeTextResId;
            boolean resolvedNeverAskAgain = (mask & 128) != 0 ? false : displayNeverAskAgain;
            boolean resolvedCancelable;
            // Bit 256 makes the dialog cancelable by default, unlike the other defaults, which are
            // all false, zero or null.
            if ((mask & 256) != 0) {
                resolvedCancelable = true;
            } else {
                resolvedCancelable = isCancelable;
            }

            // Goes through the passed companion, so defaulted and direct calls create the same
            // kind of action.
            return companion.toPermissionsAutoRevokedDialogFragment(requestCode, resolvedTitleResId, resolvedTitle, resolvedMessageResId, resolvedMessage, resolvedPositiveResId, resolvedNegativeResId, resolvedNeverAskAgain, resolvedCancelable);
        }

    }

    /**
     * Holds the dialog settings in final fields, so the action never changes after construction.
     */
    private static final class PermissionsAutoRevokedAction implements NavDirections {
        private final int btnNegativeTextResId;
        private final int btnPositiveTextResId;
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;
        private final String message;
        private final int messageResId;
        private final int requestCode;
        private final String title;
        private final int titleResId;

        public PermissionsAutoRevokedAction(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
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
        public Bundle getArguments() {
            // Every call fills a fresh Bundle with all nine keys, including null title and message
            // entries, and the dialog side has to use these spellings to read them back.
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

        @Override
        public int getActionId() {
            // This id is what the navigation graph matches to reach the auto-revoked dialog.
            return R.id.toPermissionsAutoRevokedDialogFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PermissionsAutoRevokedAction)) {
                return false;
            } else {
                // Returns false at the first mismatching field; title and message go through
                // Intrinsics.areEqual, so two nulls count as equal.
                PermissionsAutoRevokedAction that = (PermissionsAutoRevokedAction) other;
                if (this.requestCode != that.requestCode) {
                    return false;
                } else if (this.titleResId != that.titleResId) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (this.messageResId != that.messageResId) {
                    return false;
                } else if (!Intrinsics.areEqual(this.message, that.message)) {
                    return false;
                } else if (this.btnPositiveTextResId != that.btnPositiveTextResId) {
                    return false;
                } else if (this.btnNegativeTextResId != that.btnNegativeTextResId) {
                    return false;
                } else if (this.displayNeverAskAgain != that.displayNeverAskAgain) {
                    return false;
                } else {
                    return this.isCancelable == that.isCancelable;
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds the fields with multiplier 31 in constructor order; null strings add 0 and
            // booleans add 1 or 0. Example: with only displayNeverAskAgain true and everything
            // else zero, false or null, the result is 1 * 31 = 31.
            int result = (Integer.hashCode(this.requestCode) * 31 + Integer.hashCode(this.titleResId)) * 31;
            String title = this.title;
            result = ((result + (title == null ? 0 : title.hashCode())) * 31 + Integer.hashCode(this.messageResId)) * 31;
            String message = this.message;
            result = (((result + (message != null ? message.hashCode() : 0)) * 31 + Integer.hashCode(this.btnPositiveTextResId)) * 31 + Integer.hashCode(this.btnNegativeTextResId)) * 31;
            result = (result + (this.displayNeverAskAgain ? 1 : 0)) * 31;
            return result + (this.isCancelable ? 1 : 0);
        }

        @Override
        public String toString() {
            // Lists every field as name=value inside
            // "ToPermissionsAutoRevokedDialogFragment(...)".
            StringBuilder builder = new StringBuilder();
            builder.append("ToPermissionsAutoRevokedDialogFragment(requestCode=");
            builder.append(this.requestCode);
            builder.append(", titleResId=");
            builder.append(this.titleResId);
            builder.append(", title=");
            builder.append(this.title);
            builder.append(", messageResId=");
            builder.append(this.messageResId);
            builder.append(", message=");
            builder.append(this.message);
            builder.append(", btnPositiveTextResId=");
            builder.append(this.btnPositiveTextResId);
            builder.append(", btnNegativeTextResId=");
            builder.append(this.btnNegativeTextResId);
            builder.append(", displayNeverAskAgain=");
            builder.append(this.displayNeverAskAgain);
            builder.append(", isCancelable=");
            builder.append(this.isCancelable);
            builder.append(')');
            return builder.toString();
        }
    }
}
