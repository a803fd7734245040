/*
 * Builds the NavDirections objects that callers hand to navigation: one action with no arguments,
 * and two actions that each carry the same nine dialog arguments. Callers reach everything through
 * the static factory field. Each argument-carrying method wraps its values in a private immutable
 * holder, and that holder's getArguments copies them into a new Bundle under fixed string keys.
 * The two static $default helpers replace the arguments picked out by flags with fixed defaults,
 * then call the matching instance method on the factory they are given. The two holder classes
 * differ only in their action id and toString prefix.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Groups the direction types. Callers use the static factory field rather than instances of this
 * class.
 */
public final class PermissionDialogDirections {

    /**
     * Holds the arguments for one action. Because it is private, callers only ever see it as the
     * NavDirections returned by Factory.toPermissionsDeniedDialog.
     */
    private static final class ToPermissionsDeniedDialog implements NavDirections {
        /**
         * Passed through unchanged in every path. The $default helper never tests bit 0b1, so this
         * value is always the caller's.
         */
        private final int requestCode;
        /**
         * Both a resource id and a plain string are carried for the title. The code that reads the
         * Bundle decides which one wins, because nothing here checks them against each other.
         */
        private final int titleResId;
        /**
         * May be null. The constructor stores whatever it is given.
         */
        private final String title;
        private final int messageResId;
        private final String message;
        private final int btnPositiveTextResId;
        private final int btnNegativeTextResId;
        /**
         * The $default helper defaults this to false, while isCancelable defaults to true.
         */
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;

        /**
         * Stores every value as given, with no range or null check. A 0 resource id or a null
         * string is accepted.
         */
        public ToPermissionsDeniedDialog(final int requestCode,
                                         @StringRes final int titleResId,
                                         final String title,
                                         @StringRes final int messageResId,
                                         final String message,
                                         @StringRes final int btnPositiveTextResId,
                                         @StringRes final int btnNegativeTextResId,
                                         final boolean displayNeverAskAgain,
                                         final boolean isCancelable) {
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
        public int getActionId() {
            // NavController looks up this id to find which destination to open, so it must exist
            // as an action in the navigation graph.
            return R.id.toPermissionsDeniedDialogFragment;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so a caller that changes it affects neither
            // this object nor later calls.
            final Bundle result = new Bundle();
            // The destination must read the same key strings. If a key is renamed here but not
            // there, the reader gets that type's default instead of an error.
            result.putInt("requestCode", this.requestCode);
            result.putInt("titleResId", this.titleResId);
            // Bundle.putString stores null as a present key with a null value. A null title still
            // shows up in the Bundle.
            result.putString("title", this.title);
            result.putInt("messageResId", this.messageResId);
            result.putString("message", this.message);
            result.putInt("btnPositiveTextResId", this.btnPositiveTextResId);
            result.putInt("btnNegativeTextResId", this.btnNegativeTextResId);
            result.putBoolean("displayNeverAskAgain", this.displayNeverAskAgain);
            result.putBoolean("isCancelable", this.isCancelable);
            return result;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other)
                return true;
            // The class is final, so instanceof admits only this exact class. An AutoRevoked
            // holder with identical fields is therefore not equal.
            if (!(other instanceof ToPermissionsDeniedDialog))
                return false;
            final ToPermissionsDeniedDialog that = (ToPermissionsDeniedDialog) other;
            if (this.requestCode != that.requestCode)
                return false;
            if (this.titleResId != that.titleResId)
                return false;
            // Intrinsics.areEqual treats two nulls as equal and a null and a non-null as unequal,
            // so no NullPointerException is possible here.
            if (!Intrinsics.areEqual(this.title, that.title))
                return false;
            if (this.messageResId != that.messageResId)
                return false;
            if (!Intrinsics.areEqual(this.message, that.message))
                return false;
            if (this.btnPositiveTextResId != that.btnPositiveTextResId)
                return false;
            if (this.btnNegativeTextResId != that.btnNegativeTextResId)
                return false;
            if (this.displayNeverAskAgain != that.displayNeverAskAgain)
                return false;
            if (this.isCancelable != that.isCancelable)
                return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds the same fields that equals compares, in the same order, with multiplier 31.
            // This keeps equal objects with equal hashes. For example, with every int 0, both
            // strings null, displayNeverAskAgain false and isCancelable true, the hash stays 0
            // until the last step, which gives 0*31+1 = 1. Overflow simply wraps.
            int result = Integer.hashCode(this.requestCode);
            result = result * 31 + Integer.hashCode(this.titleResId);
            result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 31 + Integer.hashCode(this.messageResId);
            result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
            result = result * 31 + Integer.hashCode(this.btnPositiveTextResId);
            result = result * 31 + Integer.hashCode(this.btnNegativeTextResId);
            result = result * 31 + (this.displayNeverAskAgain ? 1 : 0);
            result = result * 31 + (this.isCancelable ? 1 : 0);
            return result;
        }

        @Override
        public final String toString() {
            // The prefix is the action's name, not this class's name. Null strings print as
            // "null".
            final StringBuilder result = new StringBuilder("ToPermissionsDeniedDialogFragment");
            result.append('(');
            result.append("requestCode=");
            result.append(this.requestCode);
            result.append(", titleResId=");
            result.append(this.titleResId);
            result.append(", title=");
            result.append(this.title);
            result.append(", messageResId=");
            result.append(this.messageResId);
            result.append(", message=");
            result.append(this.message);
            result.append(", btnPositiveTextResId=");
            result.append(this.btnPositiveTextResId);
            result.append(", btnNegativeTextResId=");
            result.append(this.btnNegativeTextResId);
            result.append(", displayNeverAskAgain=");
            result.append(this.displayNeverAskAgain);
            result.append(", isCancelable=");
            result.append(this.isCancelable);
            result.append(')');
            return result.toString();
        }
    }

    /**
     * Same shape as ToPermissionsDeniedDialog, but a separate class. Its action id differs, and
     * equals keeps the two apart even when every field matches.
     */
    private static final class ToPermissionsAutoRevokedDialog implements NavDirections {
        private final int requestCode;
        private final int titleResId;
        private final String title;
        private final int messageResId;
        private final String message;
        private final int btnPositiveTextResId;
        private final int btnNegativeTextResId;
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;

        public ToPermissionsAutoRevokedDialog(final int requestCode,
                                              @StringRes final int titleResId,
                                              final String title,
                                              @StringRes final int messageResId,
                                              final String message,
                                              @StringRes final int btnPositiveTextResId,
                                              @StringRes final int btnNegativeTextResId,
                                              final boolean displayNeverAskAgain,
                                              final boolean isCancelable) {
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
        public int getActionId() {
            // The only behavioural difference from the denied holder is this action id.
            return R.id.toPermissionsAutoRevokedDialogFragment;
        }

        @Override
        public Bundle getArguments() {
            // Uses exactly the same nine keys as ToPermissionsDeniedDialog.getArguments, so both
            // destinations get Bundles with one layout.
            final Bundle result = new Bundle();
            result.putInt("requestCode", this.requestCode);
            result.putInt("titleResId", this.titleResId);
            result.putString("title", this.title);
            result.putInt("messageResId", this.messageResId);
            result.putString("message", this.message);
            result.putInt("btnPositiveTextResId", this.btnPositiveTextResId);
            result.putInt("btnNegativeTextResId", this.btnNegativeTextResId);
            result.putBoolean("displayNeverAskAgain", this.displayNeverAskAgain);
            result.putBoolean("isCancelable", this.isCancelable);
            return result;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other)
                return true;
            // Only this exact class can match, so a denied holder with the same values compares
            // unequal.
            if (!(other instanceof ToPermissionsAutoRevokedDialog))
                return false;
            final ToPermissionsAutoRevokedDialog that = (ToPermissionsAutoRevokedDialog) other;
            if (this.requestCode != that.requestCode)
                return false;
            if (this.titleResId != that.titleResId)
                return false;
            if (!Intrinsics.areEqual(this.title, that.title))
                return false;
            if (this.messageResId != that.messageResId)
                return false;
            if (!Intrinsics.areEqual(this.message, that.message))
                return false;
            if (this.btnPositiveTextResId != that.btnPositiveTextResId)
                return false;
            if (this.btnNegativeTextResId != that.btnNegativeTextResId)
                return false;
            if (this.displayNeverAskAgain != that.displayNeverAskAgain)
                return false;
            if (this.isCancelable != that.isCancelable)
                return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Same folding as the denied holder. Identical values in the two classes give the same
            // hash, which is allowed because equals still tells them apart.
            int result = Integer.hashCode(this.requestCode);
            result = result * 31 + Integer.hashCode(this.titleResId);
            result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 31 + Integer.hashCode(this.messageResId);
            result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
            result = result * 31 + Integer.hashCode(this.btnPositiveTextResId);
            result = result * 31 + Integer.hashCode(this.btnNegativeTextResId);
            result = result * 31 + (this.displayNeverAskAgain ? 1 : 0);
            result = result * 31 + (this.isCancelable ? 1 : 0);
            return result;
        }

        @Override
        public final String toString() {
            // The prefix names the action, so logs show which of the two dialogs was requested.
            final StringBuilder result = new StringBuilder("ToPermissionsAutoRevokedDialogFragment");
            result.append('(');
            result.append("requestCode=");
            result.append(this.requestCode);
            result.append(", titleResId=");
            result.append(this.titleResId);
            result.append(", title=");
            result.append(this.title);
            result.append(", messageResId=");
            result.append(this.messageResId);
            result.append(", message=");
            result.append(this.message);
            result.append(", btnPositiveTextResId=");
            result.append(this.btnPositiveTextResId);
            result.append(", btnNegativeTextResId=");
            result.append(this.btnNegativeTextResId);
            result.append(", displayNeverAskAgain=");
            result.append(this.displayNeverAskAgain);
            result.append(", isCancelable=");
            result.append(this.isCancelable);
            result.append(')');
            return result.toString();
        }
    }

    /**
     * Stateless. Its only instance is the static factory field, so the methods can be called from
     * anywhere without setup.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Ignores its argument. It exists so the outer class can create the instance with null
         * despite the private no-argument constructor.
         */
        public Factory(final DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final NavDirections toMainActivity() {
            // ActionOnlyNavDirections carries just the id, and its getArguments is an empty
            // Bundle. The destination receives no values from this call.
            return new ActionOnlyNavDirections(R.id.toMainActivity);
        }

        @NonNull
        public final NavDirections toPermissionsDeniedDialog(final int requestCode,
                                                             @StringRes final int titleResId,
                                                             final String title,
                                                             @StringRes final int messageResId,
                                                             final String message,
                                                             @StringRes final int btnPositiveTextResId,
                                                             @StringRes final int btnNegativeTextResId,
                                                             final boolean displayNeverAskAgain,
                                                             final boolean isCancelable) {
            // Creates a new holder on every call. Two calls with the same values give distinct
            // objects that are equal under equals.
            return new ToPermissionsDeniedDialog(requestCode, titleResId, title,
                    messageResId, message, btnPositiveTextResId, btnNegativeTextResId,
                    displayNeverAskAgain, isCancelable);
        }

        @NonNull
        public final NavDirections toPermissionsAutoRevokedDialog(final int requestCode,
                                                                  @StringRes final int titleResId,
                                                                  final String title,
                                                                  @StringRes final int messageResId,
                                                                  final String message,
                                                                  @StringRes final int btnPositiveTextResId,
                                                                  @StringRes final int btnNegativeTextResId,
                                                                  final boolean displayNeverAskAgain,
                                                                  final boolean isCancelable) {
            // Same argument order as toPermissionsDeniedDialog. Swapping two int arguments
            // compiles fine but sends the wrong resource ids.
            return new ToPermissionsAutoRevokedDialog(requestCode, titleResId, title,
                    messageResId, message, btnPositiveTextResId, btnNegativeTextResId,
                    displayNeverAskAgain, isCancelable);
        }

        // Fills in the default value of every argument whose bit is set in flags.
        public static NavDirections toPermissionsDeniedDialog$default(final PermissionDialogDirections.Factory factory,
                                                                      final int requestCode,
                                                                      int titleResId,
                                                                      String title,
                                                                      int messageResId,
                                                                      String message,
                                                                      int btnPositiveTextResId,
                                                                      int btnNegativeTextResId,
                                                                      boolean displayNeverAskAgain,
                                                                      boolean isCancelable,
                                                                      final int flags,
                                                                      final Object _this) {
            // Bit 0b1 would be requestCode, which has no default, so bit checks start at 0b10. For
            // example, flags 0b110 sets titleResId to 0 and title to null, and all other values
            // stay as passed.
            if ((flags & 0b10) != 0) {
                titleResId = 0;
            }
            if ((flags & 0b100) != 0) {
                title = null;
            }
            if ((flags & 0b1000) != 0) {
                messageResId = 0;
            }
            if ((flags & 0b10000) != 0) {
                message = null;
            }
            // Defaulted button resource ids are 0, the same as the title and message ids.
            if ((flags & 0b100000) != 0) {
                btnPositiveTextResId = 0;
            }
            if ((flags & 0b1000000) != 0) {
                btnNegativeTextResId = 0;
            }
            if ((flags & 0b10000000) != 0) {
                displayNeverAskAgain = false;
            }
            // isCancelable is the only argument whose default is true.
            if ((flags & 0b100000000) != 0) {
                isCancelable = true;
            }
            // Delegates through the given factory and ignores _this. Any override of the instance
            // method would be reached, but Factory is final.
            return factory.toPermissionsDeniedDialog(requestCode, titleResId, title, messageResId,
                    message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain,
                    isCancelable);
        }

        // Fills in the default value of every argument whose bit is set in flags.
        public static NavDirections toPermissionsAutoRevokedDialog$default(final PermissionDialogDirections.Factory factory,
                                                                           final int requestCode,
                                                                           int titleResId,
                                                                           String title,
                                                                           int messageResId,
                                                                           String message,
                                                                           int btnPositiveTextResId,
                                                                           int btnNegativeTextResId,
                                                                           boolean displayNeverAskAgain,
                                                                           boolean isCancelable,
                                                                           final int flags,
                                                                           final Object _this) {
            // Uses the same bit-to-argument mapping as the denied helper. Flags 0b100000000 alone,
            // for example, only forces isCancelable to true.
            if ((flags & 0b10) != 0) {
                titleResId = 0;
            }
            if ((flags & 0b100) != 0) {
                title = null;
            }
            if ((flags & 0b1000) != 0) {
                messageResId = 0;
            }
            if ((flags & 0b10000) != 0) {
                message = null;
            }
            if ((flags & 0b100000) != 0) {
                btnPositiveTextResId = 0;
            }
            if ((flags & 0b1000000) != 0) {
                btnNegativeTextResId = 0;
            }
            if ((flags & 0b10000000) != 0) {
                displayNeverAskAgain = false;
            }
            if ((flags & 0b100000000) != 0) {
                isCancelable = true;
            }
            // Passes the possibly replaced values in the constructor's order.
            return factory.toPermissionsAutoRevokedDialog(requestCode, titleResId, title, messageResId,
                    message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain,
                    isCancelable);
        }
    }

    /**
     * Created once when the class initialises. Every caller shares this single stateless instance.
     */
    public static final PermissionDialogDirections.Factory factory = new PermissionDialogDirections.Factory(null);
}
