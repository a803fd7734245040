/*
 * Builds the navigation action that opens the delete-all-histories dialog. The shared Companion
 * factory wraps nine dialog settings in a private DeleteAllHistoriesAction. Its $default variant
 * first swaps masked arguments for defaults and then calls the same factory. The action reports
 * R.id.toDeleteAllHistoriesDialogFragment as its id and copies every field into a Bundle under
 * keys spelled like the parameter names, so the dialog must read those exact keys. Equality and
 * hashing cover all nine fields, so two actions built from the same values compare equal.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAllHistoriesDirections {
    /**
     * Single shared Companion instance, created with a null marker; callers reach the factory as
     * DeleteAllHistoriesDirections.Companion.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored and only forwards to the private constructor, which is why passing
         * null at the field initializer is fine.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Performs no checks: title and message may be null and any resource id may be 0, and the
         * values are stored exactly as given.
         */
        public final NavDirections toDeleteAllHistoriesDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            return new DeleteAllHistoriesAction(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
        }

        // Uses the default value for every argument whose bit is set in mask.
        public static NavDirections toDeleteAllHistoriesDialogFragment$default(DeleteAllHistoriesDirections.Companion companion, int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable, int mask, Object marker) {
            // Bit 1 is never tested, so requestCode has no default and is always taken from the
            // caller; bits 2 through 128 select defaults for the next seven parameters in order.
            // Example: mask 6 (2|4) sets titleResId to 0 and title to null and keeps all other
            // arguments; the marker parameter is unused.
            int resolvedTitleResId = (mask & 2) != 0 ? 0 : titleResId;
            String resolvedTitle = (mask & 4) != 0 ? null : title;
            int resolvedMessageResId = (mask & 8) != 0 ? 0 : messageResId;
            String resolvedMessage = (mask & 16) != 0 ? null : message;
            int resolvedPositiveResId = (mask & 32) != 0 ? 0 : btnPositiveTextResId;
            int resolvedNegativeResId = (mask & 64) != 0 ? 0 : btnNegativeTextResId;
            boolean resolvedNeverAskAgain = (mask & 128) != 0 ? false : displayNeverAskAgain;
            boolean resolvedCancelable;
            // isCancelable is the only parameter whose default is true rather than zero, false or
            // null.
            if ((mask & 256) != 0) {
                resolvedCancelable = true;
            } else {
                resolvedCancelable = isCancelable;
            }

            // Calls through the companion it was handed, so the defaults above reach the same
            // constructor as a direct call.
            return companion.toDeleteAllHistoriesDialogFragment(requestCode, resolvedTitleResId, resolvedTitle, resolvedMessageResId, resolvedMessage, resolvedPositiveResId, resolvedNegativeResId, resolvedNeverAskAgain, resolvedCancelable);
        }

    }

    /**
     * Immutable value object: every field is final and set once in the constructor, so
     * getArguments returns the same contents on every call.
     */
    private static final class DeleteAllHistoriesAction implements NavDirections {
        private final int btnNegativeTextResId;
        private final int btnPositiveTextResId;
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;
        private final String message;
        private final int messageResId;
        private final int requestCode;
        private final String title;
        private final int titleResId;

        public DeleteAllHistoriesAction(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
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
            // A new Bundle is built on each call, so changes a caller makes to the returned Bundle
            // never reach this action; putString stores null titles and messages under their keys
            // as null entries.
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
            // The navigation graph resolves this id to the dialog destination and passes it the
            // Bundle from getArguments.
            return R.id.toDeleteAllHistoriesDialogFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof DeleteAllHistoriesAction)) {
                return false;
            } else {
                // Compares fields in constructor order and returns false at the first difference;
                // the two strings are compared null-safely through Intrinsics.areEqual.
                DeleteAllHistoriesAction that = (DeleteAllHistoriesAction) other;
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
            // 31-multiplier hash over the fields in constructor order, with 0 for a null string
            // and 1 or 0 for a boolean. Example: all zeros, nulls and false give 0, and setting
            // only isCancelable to true gives 1.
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
            // Prints every field as name=value inside "ToDeleteAllHistoriesDialogFragment(...)";
            // null strings print as "null".
            StringBuilder builder = new StringBuilder();
            builder.append("ToDeleteAllHistoriesDialogFragment(requestCode=");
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
