/*
 * Builds the typed navigation actions an Android NavController follows: each private nested class
 * pairs a fixed action resource ID with argument values and packs them into a Bundle under string
 * keys when asked. Callers reach these classes only through the single shared DirectionFactory,
 * whose methods return the plain NavDirections interface. Four actions share the same nine dialog
 * arguments. For three of them, a static method fills the arguments selected by a bit mask with
 * defaults and then delegates to the full factory method. Every action class defines equality,
 * hashing and a readable string over all of its fields, so actions built from identical arguments
 * compare equal.
 */
package app.navigation.args;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Has no instance state of its own. It only groups the action classes and the static factory that
 * builds them.
 */
public final class AppDirections {
    /**
     * Created once when the class is loaded. The null argument selects the public marker
     * constructor, which forwards to the private no-argument one.
     */
    public static final DirectionFactory factory = new DirectionFactory(null);

    /**
     * Action carrying nine dialog arguments: resource IDs for the title, message and both buttons,
     * nullable title and message strings, and two flags. Three more classes below have exactly
     * this shape. Only their class and action ID differ, so an instance of one never equals an
     * instance of another.
     */
    private static final class ToFirstMeasurementDialogFragment implements NavDirections {
        private final int requestCode;
        private final int titleResId;
        /**
         * Kept alongside titleResId. Nothing in this file decides which of the two the receiving
         * screen shows.
         */
        private final String title;
        private final int messageResId;
        private final String message;
        private final int btnPositiveTextResId;
        private final int btnNegativeTextResId;
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;

        /**
         * Stores every argument unchecked. Unlike ToRankingFragment's name, both strings may be
         * null, and zero is accepted for any resource ID.
         */
        public ToFirstMeasurementDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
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
            // A fresh Bundle is built on every call, so changing the result does not affect this
            // object. Each key must match the name the destination reads its argument by; renaming
            // one here without changing the receiver breaks that argument.
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", this.requestCode);
            bundle.putInt("titleResId", this.titleResId);
            // A null title is stored in the Bundle under its key as null, so the key is present
            // even when the value is missing.
            bundle.putString("title", this.title);
            bundle.putInt("messageResId", this.messageResId);
            bundle.putString("message", this.message);
            bundle.putInt("btnPositiveTextResId", this.btnPositiveTextResId);
            bundle.putInt("btnNegativeTextResId", this.btnNegativeTextResId);
            // The two flags are written as booleans; a receiver reading them as another type gets
            // nothing useful back.
            bundle.putBoolean("displayNeverAskAgain", this.displayNeverAskAgain);
            bundle.putBoolean("isCancelable", this.isCancelable);
            return bundle;
        }

        @Override
        public int getActionId() {
            // The action ID that NavController looks up in the navigation graph, so it must name
            // an action reachable from the screen that navigates.
            return R.id.toFirstMeasurementDialogFragment;
        }

        @Override
        public boolean equals(Object other) {
            // Identity short-circuit before any field is compared.
            if (this == other) {
                return true;
            }
            // instanceof also rejects null and any of the other dialog actions, even when they
            // hold the same nine values.
            if (!(other instanceof ToFirstMeasurementDialogFragment)) {
                return false;
            }
            ToFirstMeasurementDialogFragment other1 = (ToFirstMeasurementDialogFragment) other;
            if (this.requestCode != other1.requestCode) {
                return false;
            }
            if (this.titleResId != other1.titleResId) {
                return false;
            }
            // Intrinsics.areEqual is null-safe: two null titles are equal, and a null title never
            // equals a non-null one.
            if (!Intrinsics.areEqual(this.title, other1.title)) {
                return false;
            }
            if (this.messageResId != other1.messageResId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, other1.message)) {
                return false;
            }
            if (this.btnPositiveTextResId != other1.btnPositiveTextResId) {
                return false;
            }
            if (this.btnNegativeTextResId != other1.btnNegativeTextResId) {
                return false;
            }
            if (this.displayNeverAskAgain != other1.displayNeverAskAgain) {
                return false;
            }
            if (this.isCancelable != other1.isCancelable) {
                return false;
            }
            // All nine fields matched. hashCode mixes in the same nine fields, so equal actions
            // always hash alike.
            return true;
        }

        @Override
        public int hashCode() {
            // Fields are combined in declaration order by multiplying by 31 and adding.
            // Integer.hashCode of an int is the int itself, so requestCode 1 and titleResId 2 give
            // 1*31+2 = 33 before the title is mixed in.
            int hash = (Integer.hashCode(this.requestCode) * 31) + Integer.hashCode(this.titleResId);
            String str = this.title;
            // A null string contributes 0, which matches equals treating two nulls as equal.
            int exhash = (str == null ? 0 : str.hashCode());
            int hash2 = (((hash * 31) + exhash) * 31) + Integer.hashCode(this.messageResId);
            String str2 = this.message;
            int exhash2 = (str2 != null ? str2.hashCode() : 0);
            // Products can exceed the int range and wrap around. The result is still deterministic
            // for the same field values.
            int hash3 = (((((hash2 * 31) + exhash2) * 31) + Integer.hashCode(this.btnPositiveTextResId)) * 31) + Integer.hashCode(this.btnNegativeTextResId);
            boolean z = this.displayNeverAskAgain;
            // A boolean contributes 1 or 0. The trailing multiply by 31 makes room for
            // isCancelable, which is added below. With every int 0, both strings null,
            // displayNeverAskAgain true and isCancelable false, the result is (0*31+1)*31 = 31.
            int hash4 = ((hash3 * 31) + (z ? 1 : 0)) * 31;
            boolean z2 = this.isCancelable;
            // Adding 1 when isCancelable is true completes the last step of the chain. With every
            // other field zero, null or false, the hashes are 0 and 1.
            if (!z2) {
                return hash4;
            } else {
                return hash4 + 1;
            }
        }

        @Override
        public String toString() {
            // Lists all nine fields in declaration order. Null strings appear as the text null.
            return "ToFirstMeasurementDialogFragment(requestCode=" + this.requestCode + ", titleResId=" + this.titleResId + ", title=" + this.title + ", messageResId=" + this.messageResId + ", message=" + this.message + ", btnPositiveTextResId=" + this.btnPositiveTextResId + ", btnNegativeTextResId=" + this.btnNegativeTextResId + ", displayNeverAskAgain=" + this.displayNeverAskAgain + ", isCancelable=" + this.isCancelable + ')';
        }
    }

    /**
     * Action to a screen identified by an int location ID and a required display name.
     */
    private static final class ToRankingFragment implements NavDirections {
        private final int locationId;
        private final String locationName;

        public ToRankingFragment(int locationId, String locationName) {
            // Rejects a null name with an exception before any field is set. That guarantee is
            // what lets hashCode call locationName.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(locationName, "locationName");
            this.locationId = locationId;
            this.locationName = locationName;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("locationId", this.locationId);
            // The location name goes under the key locationName; the receiving screen must use the
            // same key.
            bundle.putString("locationName", this.locationName);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.toRankingFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToRankingFragment)) {
                return false;
            }
            ToRankingFragment other1 = (ToRankingFragment) other;
            if (this.locationId != other1.locationId) {
                return false;
            }
            // A plain null-safe comparison. Construction already rules out null here.
            if (!Intrinsics.areEqual(this.locationName, other1.locationName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: locationId 3 and name "A" (string hash 65) give 3*31+65 = 158.
            return (Integer.hashCode(this.locationId) * 31) + this.locationName.hashCode();
        }

        @Override
        public String toString() {
            return "ToRankingFragment(locationId=" + this.locationId + ", locationName=" + this.locationName + ')';
        }
    }

    /**
     * Action carrying an int request code, a long updatedAt value and five strings, none of which
     * is null-checked.
     */
    private static final class ToNoticeDialogFragment implements NavDirections {
        private final int requestCode;
        private final long updatedAt;
        private final String title;
        private final String subtitle;
        private final String body;
        private final String note;
        private final String url;

        public ToNoticeDialogFragment(int requestCode, long updatedAt, String title, String subtitle, String body, String note, String url) {
            this.requestCode = requestCode;
            this.updatedAt = updatedAt;
            this.title = title;
            this.subtitle = subtitle;
            this.body = body;
            this.note = note;
            this.url = url;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", this.requestCode);
            // putLong keeps all 64 bits, so the receiver must read this key as a long.
            bundle.putLong("updatedAt", this.updatedAt);
            bundle.putString("title", this.title);
            bundle.putString("subtitle", this.subtitle);
            bundle.putString("body", this.body);
            bundle.putString("note", this.note);
            bundle.putString("url", this.url);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.toNoticeDialogFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToNoticeDialogFragment)) {
                return false;
            }
            ToNoticeDialogFragment other1 = (ToNoticeDialogFragment) other;
            if (this.requestCode != other1.requestCode) {
                return false;
            }
            // Compared as a full long. Two values that differ only in their high 32 bits are
            // unequal even when their hashes collide.
            if (this.updatedAt != other1.updatedAt) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, other1.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subtitle, other1.subtitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.body, other1.body)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.note, other1.note)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, other1.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Long.hashCode XORs the two 32-bit halves together. For updatedAt 5 it is 5, so
            // requestCode 2 gives 2*31+5 = 67.
            int hash = (Integer.hashCode(this.requestCode) * 31) + Long.hashCode(this.updatedAt);
            String str = this.title;
            int exhash = (str == null ? 0 : str.hashCode());
            int hash2 = (hash * 31) + exhash;
            String str2 = this.subtitle;
            int exhash2 = (str2 == null ? 0 : str2.hashCode());
            // The multiply by 31 is applied here, before body is added on the next line, so the
            // chain stays the same as for the other fields.
            int hash3 = ((hash2 * 31) + exhash2) * 31;
            String str3 = this.body;
            int exhash3 = (str3 == null ? 0 : str3.hashCode());
            // note is null-checked inline but contributes just like the other strings: 0 when
            // null.
            int hash4 = ((hash3 + exhash3) * 31) + (this.note == null ? 0 : this.note.hashCode());
            String str4 = this.url;
            int exhash4 = (str4 != null ? str4.hashCode() : 0);
            // url is mixed in last, in the same order that equals and toString use.
            return (hash4 * 31) + exhash4;
        }

        @Override
        public String toString() {
            return "ToNoticeDialogFragment(requestCode=" + this.requestCode + ", updatedAt=" + this.updatedAt + ", title=" + this.title + ", subtitle=" + this.subtitle + ", body=" + this.body + ", note=" + this.note + ", url=" + this.url + ')';
        }
    }

    /**
     * Action holding two ints, a request code and a panel ID, with nothing else.
     */
    private static final class ToMeterFragment implements NavDirections {
        private final int requestCode;
        private final int panelId;

        public ToMeterFragment(int requestCode, int panelId) {
            this.requestCode = requestCode;
            this.panelId = panelId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", this.requestCode);
            bundle.putInt("panelId", this.panelId);
            return bundle;
        }

        @Override
        public int getActionId() {
            // Its own action ID, so a meter action never resolves to another screen's route.
            return R.id.toMeterFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToMeterFragment)) {
                return false;
            }
            ToMeterFragment other1 = (ToMeterFragment) other;
            if (this.requestCode != other1.requestCode) {
                return false;
            }
            // Both ints must match. Swapping requestCode and panelId yields an unequal action.
            if (this.panelId != other1.panelId) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: requestCode 1 and panelId 2 give 1*31+2 = 33, while swapping them gives
            // 2*31+1 = 63.
            return (Integer.hashCode(this.requestCode) * 31) + Integer.hashCode(this.panelId);
        }

        @Override
        public String toString() {
            return "ToMeterFragment(requestCode=" + this.requestCode + ", panelId=" + this.panelId + ')';
        }
    }

    /**
     * Same nine arguments and Bundle keys as ToFirstMeasurementDialogFragment, but with its own
     * action ID. The receiving screen therefore reads the same key names.
     */
    private static final class ToUpdateAppFragment implements NavDirections {
        private final int requestCode;
        private final int titleResId;
        private final String title;
        private final int messageResId;
        private final String message;
        private final int btnPositiveTextResId;
        private final int btnNegativeTextResId;
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;

        /**
         * Accepts null strings and zero resource IDs exactly as given.
         */
        public ToUpdateAppFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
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
            // This ID alone separates this action from the other nine-argument actions when the
            // NavController navigates.
            return R.id.toUpdateAppFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToUpdateAppFragment)) {
                return false;
            }
            ToUpdateAppFragment other1 = (ToUpdateAppFragment) other;
            // Field comparisons run in declaration order and stop at the first difference.
            if (this.requestCode != other1.requestCode) {
                return false;
            }
            if (this.titleResId != other1.titleResId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, other1.title)) {
                return false;
            }
            if (this.messageResId != other1.messageResId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, other1.message)) {
                return false;
            }
            if (this.btnPositiveTextResId != other1.btnPositiveTextResId) {
                return false;
            }
            if (this.btnNegativeTextResId != other1.btnNegativeTextResId) {
                return false;
            }
            if (this.displayNeverAskAgain != other1.displayNeverAskAgain) {
                return false;
            }
            if (this.isCancelable != other1.isCancelable) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same 31-based chain as the other nine-argument actions, so identical values give
            // identical hashes across those classes even though equals keeps them apart.
            int hash = (Integer.hashCode(this.requestCode) * 31) + Integer.hashCode(this.titleResId);
            String str = this.title;
            int exhash = (str == null ? 0 : str.hashCode());
            int hash2 = (((hash * 31) + exhash) * 31) + Integer.hashCode(this.messageResId);
            String str2 = this.message;
            int exhash2 = (str2 != null ? str2.hashCode() : 0);
            int hash3 = (((((hash2 * 31) + exhash2) * 31) + Integer.hashCode(this.btnPositiveTextResId)) * 31) + Integer.hashCode(this.btnNegativeTextResId);
            boolean z = this.displayNeverAskAgain;
            int hash4 = ((hash3 * 31) + (z ? 1 : 0)) * 31;
            boolean z2 = this.isCancelable;
            if (!z2) {
                return hash4;
            } else {
                return hash4 + 1;
            }
        }

        @Override
        public String toString() {
            return "ToUpdateAppFragment(requestCode=" + this.requestCode + ", titleResId=" + this.titleResId + ", title=" + this.title + ", messageResId=" + this.messageResId + ", message=" + this.message + ", btnPositiveTextResId=" + this.btnPositiveTextResId + ", btnNegativeTextResId=" + this.btnNegativeTextResId + ", displayNeverAskAgain=" + this.displayNeverAskAgain + ", isCancelable=" + this.isCancelable + ')';
        }
    }

    /**
     * Another nine-argument dialog action with the shared key set. Only the class and action ID
     * differ from the others.
     */
    private static final class ToGpsOnOffDialogFragment implements NavDirections {
        private final int requestCode;
        private final int titleResId;
        private final String title;
        private final int messageResId;
        private final String message;
        private final int btnPositiveTextResId;
        private final int btnNegativeTextResId;
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;

        public ToGpsOnOffDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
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
            Bundle bundle = new Bundle();
            // The keys are identical to those of the other dialog actions, so one receiving screen
            // could read any of them.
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
            // The action ID the NavController follows for this dialog.
            return R.id.toGpsOnOffDialogFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToGpsOnOffDialogFragment)) {
                return false;
            }
            ToGpsOnOffDialogFragment other1 = (ToGpsOnOffDialogFragment) other;
            if (this.requestCode != other1.requestCode) {
                return false;
            }
            if (this.titleResId != other1.titleResId) {
                return false;
            }
            // Null-safe title comparison: two null titles match.
            if (!Intrinsics.areEqual(this.title, other1.title)) {
                return false;
            }
            if (this.messageResId != other1.messageResId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, other1.message)) {
                return false;
            }
            if (this.btnPositiveTextResId != other1.btnPositiveTextResId) {
                return false;
            }
            if (this.btnNegativeTextResId != other1.btnNegativeTextResId) {
                return false;
            }
            if (this.displayNeverAskAgain != other1.displayNeverAskAgain) {
                return false;
            }
            if (this.isCancelable != other1.isCancelable) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: requestCode 4 with every other field zero, null or false gives 4*31^8. This
            // wraps around the int range, which is fine for hashing.
            int hash = (Integer.hashCode(this.requestCode) * 31) + Integer.hashCode(this.titleResId);
            String str = this.title;
            int exhash = (str == null ? 0 : str.hashCode());
            int hash2 = (((hash * 31) + exhash) * 31) + Integer.hashCode(this.messageResId);
            String str2 = this.message;
            int exhash2 = (str2 != null ? str2.hashCode() : 0);
            int hash3 = (((((hash2 * 31) + exhash2) * 31) + Integer.hashCode(this.btnPositiveTextResId)) * 31) + Integer.hashCode(this.btnNegativeTextResId);
            boolean z = this.displayNeverAskAgain;
            int hash4 = ((hash3 * 31) + (z ? 1 : 0)) * 31;
            boolean z2 = this.isCancelable;
            if (!z2) {
                return hash4;
            } else {
                return hash4 + 1;
            }
        }

        @Override
        public String toString() {
            // Same field layout as the other dialog actions, prefixed with this class's name.
            return "ToGpsOnOffDialogFragment(requestCode=" + this.requestCode + ", titleResId=" + this.titleResId + ", title=" + this.title + ", messageResId=" + this.messageResId + ", message=" + this.message + ", btnPositiveTextResId=" + this.btnPositiveTextResId + ", btnNegativeTextResId=" + this.btnNegativeTextResId + ", displayNeverAskAgain=" + this.displayNeverAskAgain + ", isCancelable=" + this.isCancelable + ')';
        }
    }

    /**
     * Nine-argument dialog action with the shared key set and its own action ID.
     */
    private static final class ToPermissionConfirmDialogFragment implements NavDirections {
        private final int requestCode;
        private final int titleResId;
        private final String title;
        private final int messageResId;
        private final String message;
        private final int btnPositiveTextResId;
        private final int btnNegativeTextResId;
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;

        public ToPermissionConfirmDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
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
            Bundle bundle = new Bundle();
            // Every argument is written, including null strings and zero IDs, so the receiver sees
            // each key present.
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
            // Action ID used when navigating with this direction.
            return R.id.toPermissionConfirmDialogFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToPermissionConfirmDialogFragment)) {
                return false;
            }
            ToPermissionConfirmDialogFragment other1 = (ToPermissionConfirmDialogFragment) other;
            if (this.requestCode != other1.requestCode) {
                return false;
            }
            if (this.titleResId != other1.titleResId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, other1.title)) {
                return false;
            }
            if (this.messageResId != other1.messageResId) {
                return false;
            }
            // Null-safe message comparison, matching the null handling in hashCode.
            if (!Intrinsics.areEqual(this.message, other1.message)) {
                return false;
            }
            if (this.btnPositiveTextResId != other1.btnPositiveTextResId) {
                return false;
            }
            if (this.btnNegativeTextResId != other1.btnNegativeTextResId) {
                return false;
            }
            if (this.displayNeverAskAgain != other1.displayNeverAskAgain) {
                return false;
            }
            if (this.isCancelable != other1.isCancelable) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same hash chain as the other dialog actions. Only the field values matter, not the
            // class.
            int hash = (Integer.hashCode(this.requestCode) * 31) + Integer.hashCode(this.titleResId);
            String str = this.title;
            int exhash = (str == null ? 0 : str.hashCode());
            int hash2 = (((hash * 31) + exhash) * 31) + Integer.hashCode(this.messageResId);
            String str2 = this.message;
            int exhash2 = (str2 != null ? str2.hashCode() : 0);
            int hash3 = (((((hash2 * 31) + exhash2) * 31) + Integer.hashCode(this.btnPositiveTextResId)) * 31) + Integer.hashCode(this.btnNegativeTextResId);
            boolean z = this.displayNeverAskAgain;
            int hash4 = ((hash3 * 31) + (z ? 1 : 0)) * 31;
            boolean z2 = this.isCancelable;
            if (!z2) {
                return hash4;
            } else {
                return hash4 + 1;
            }
        }

        @Override
        public String toString() {
            return "ToPermissionConfirmDialogFragment(requestCode=" + this.requestCode + ", titleResId=" + this.titleResId + ", title=" + this.title + ", messageResId=" + this.messageResId + ", message=" + this.message + ", btnPositiveTextResId=" + this.btnPositiveTextResId + ", btnNegativeTextResId=" + this.btnNegativeTextResId + ", displayNeverAskAgain=" + this.displayNeverAskAgain + ", isCancelable=" + this.isCancelable + ')';
        }
    }

    /**
     * Action carrying only a request code.
     */
    private static final class ToHistoryListFragment implements NavDirections {
        private final int requestCode;

        public ToHistoryListFragment(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The single argument goes under requestCode; the receiving screen must use that key.
            bundle.putInt("requestCode", this.requestCode);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.toHistoryListFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToHistoryListFragment)) {
                return false;
            }
            ToHistoryListFragment other1 = (ToHistoryListFragment) other;
            if (this.requestCode != other1.requestCode) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int unchanged, so the hash is the request code itself;
            // requestCode 7 hashes to 7.
            return Integer.hashCode(this.requestCode);
        }

        @Override
        public String toString() {
            return "ToHistoryListFragment(requestCode=" + this.requestCode + ')';
        }
    }

    /**
     * Same shape as ToHistoryListFragment, one request code, but with a different action ID. The
     * two are never equal.
     */
    private static final class ToSubMenuHostFragment implements NavDirections {
        private final int requestCode;

        public ToSubMenuHostFragment(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", this.requestCode);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.toSubMenuHostFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ToSubMenuHostFragment)) {
                return false;
            }
            ToSubMenuHostFragment other1 = (ToSubMenuHostFragment) other;
            if (this.requestCode != other1.requestCode) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash equals the request code, as in ToHistoryListFragment.
            return Integer.hashCode(this.requestCode);
        }

        @Override
        public String toString() {
            return "ToSubMenuHostFragment(requestCode=" + this.requestCode + ')';
        }
    }

    /**
     * Public entry point for building actions. Each method returns the NavDirections interface, so
     * callers never name the private action classes.
     */
    public static final class DirectionFactory {
        /**
         * Reached only through the public marker constructor below.
         */
        private DirectionFactory() {
        }

        /**
         * Delegates to the private constructor. The static field passes null for the DefaultConstructorMarker argument.
         */
        public DirectionFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns a new action on every call; equal request codes produce equal but distinct
         * objects.
         */
        public final NavDirections toHistoryListFragment(int requestCode) {
            return new ToHistoryListFragment(requestCode);
        }

        public final NavDirections toSubMenuHostFragment(int requestCode) {
            return new ToSubMenuHostFragment(requestCode);
        }

        // Bits of i6 mark arguments left at their default values.
        public static NavDirections toFirstMeasurementDialogFragmentDefault$default(DirectionFactory directionFactory, int i, int i2, String str, int i3, String str2, int i4, int i5, boolean z, boolean z2, int i6, Object obj) {
            // Bit 1 is never tested, so requestCode i always passes through. Bits 2 through 256
            // map in order to titleResId, title, messageResId, message, btnPositiveTextResId,
            // btnNegativeTextResId, displayNeverAskAgain and isCancelable.
            int i7;
            int i8;
            String str3;
            int i9;
            String str4;
            int i10;
            int i11;
            boolean z3;
            boolean z4;
            // Example: i6 = 2 | 4 = 6 replaces titleResId with 0 and title with null. i3, str2 and
            // every later argument are taken as passed.
            if ((i6 & 2) != 0) {
                i7 = 0;
            } else {
                i7 = i2;
            }
            if ((i6 & 4) != 0) {
                str3 = null;
            } else {
                str3 = str;
            }
            if ((i6 & 8) != 0) {
                i9 = 0;
            } else {
                i9 = i3;
            }
            if ((i6 & 16) != 0) {
                str4 = null;
            } else {
                str4 = str2;
            }
            if ((i6 & 32) != 0) {
                i10 = 0;
            } else {
                i10 = i4;
            }
            if ((i6 & 64) != 0) {
                i11 = 0;
            } else {
                i11 = i5;
            }
            // A set bit 128 forces displayNeverAskAgain to false, whatever z holds.
            if ((i6 & 128) != 0) {
                z3 = false;
            } else {
                z3 = z;
            }
            if ((i6 & 256) != 0) {
                // isCancelable is the only argument whose default is true; every other default is
                // 0, null or false. With i6 = 510 (bits 2 through 256) the call becomes (i, 0,
                // null, 0, null, 0, 0, false, true).
                z4 = true;
                // messageResId takes the same value on both branches; only isCancelable depends on
                // bit 256.
                i8 = i9;
            } else {
                i8 = i9;
                z4 = z2;
            }
            // The call goes through the given factory instance, so a null directionFactory fails
            // here.
            return directionFactory.toFirstMeasurementDialogFragment(i, i7, str3, i8, str4, i10, i11, z3, z4);
        }

        /**
         * Wraps the nine values unchanged. Nulls and zero IDs reach the Bundle as given.
         */
        public final NavDirections toFirstMeasurementDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            return new ToFirstMeasurementDialogFragment(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
        }

        /**
         * Neither int is checked, so any panel ID is accepted.
         */
        public final NavDirections toMeterFragment(int requestCode, int panelId) {
            return new ToMeterFragment(requestCode, panelId);
        }

        public final NavDirections toRankingFragment(int locationId, String locationName) {
            // Checked here as well as in the constructor, so a null name fails already at this
            // call.
            Intrinsics.checkNotNullParameter(locationName, "locationName");
            return new ToRankingFragment(locationId, locationName);
        }

        /**
         * Nothing is checked; all five strings may be null and are bundled as null.
         */
        public final NavDirections toNoticeDialogFragment(int requestCode, long updatedAt, String title, String subtitle, String body, String note, String url) {
            return new ToNoticeDialogFragment(requestCode, updatedAt, title, subtitle, body, note, url);
        }

        /**
         * Same mask layout and defaults as toFirstMeasurementDialogFragmentDefault$default, but
         * forwards to toUpdateAppFragment. Example: i6 = 256 alone forces only isCancelable to
         * true.
         */
        public static NavDirections toUpdateAppFragmentDefault$default(DirectionFactory directionFactory, int i, int i2, String str, int i3, String str2, int i4, int i5, boolean z, boolean z2, int i6, Object obj) {
            int i7;
            String str3;
            int i9;
            String str4;
            int i10;
            int i11;
            boolean z3;
            boolean z4;
            if ((i6 & 2) != 0) {
                i7 = 0;
            } else {
                i7 = i2;
            }
            if ((i6 & 4) != 0) {
                str3 = null;
            } else {
                str3 = str;
            }
            if ((i6 & 8) != 0) {
                i9 = 0;
            } else {
                i9 = i3;
            }
            if ((i6 & 16) != 0) {
                str4 = null;
            } else {
                str4 = str2;
            }
            if ((i6 & 32) != 0) {
                i10 = 0;
            } else {
                i10 = i4;
            }
            if ((i6 & 64) != 0) {
                i11 = 0;
            } else {
                i11 = i5;
            }
            if ((i6 & 128) != 0) {
                z3 = false;
            } else {
                z3 = z;
            }
            // Bit 256 set yields true; otherwise the caller's z2 is kept.
            if ((i6 & 256) != 0) {
                z4 = true;
            } else {
                z4 = z2;
            }
            // messageResId goes straight from i9 to the factory call.
            return directionFactory.toUpdateAppFragment(i, i7, str3, i9, str4, i10, i11, z3, z4);
        }

        /**
         * Builds the update action from the values exactly as passed, with no defaults applied.
         */
        public final NavDirections toUpdateAppFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            return new ToUpdateAppFragment(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
        }

        /**
         * Same mask handling, forwarding to toPermissionConfirmDialogFragment. Bit 1 again leaves
         * requestCode untouched.
         */
        public static NavDirections toPermissionConfirmDialogFragmentDefault$default(DirectionFactory directionFactory, int i, int i2, String str, int i3, String str2, int i4, int i5, boolean z, boolean z2, int i6, Object obj) {
            int i7;
            int i8;
            String str3;
            int i9;
            String str4;
            int i10;
            int i11;
            boolean z3;
            boolean z4;
            if ((i6 & 2) != 0) {
                i7 = 0;
            } else {
                i7 = i2;
            }
            if ((i6 & 4) != 0) {
                str3 = null;
            } else {
                str3 = str;
            }
            if ((i6 & 8) != 0) {
                i9 = 0;
            } else {
                i9 = i3;
            }
            if ((i6 & 16) != 0) {
                str4 = null;
            } else {
                str4 = str2;
            }
            if ((i6 & 32) != 0) {
                i10 = 0;
            } else {
                i10 = i4;
            }
            if ((i6 & 64) != 0) {
                i11 = 0;
            } else {
                i11 = i5;
            }
            if ((i6 & 128) != 0) {
                z3 = false;
            } else {
                z3 = z;
            }
            // Bit 256 set forces isCancelable to true; clear, it keeps z2.
            if ((i6 & 256) != 0) {
                z4 = true;
                i8 = i9;
            } else {
                i8 = i9;
                z4 = z2;
            }
            // The resolved values go to the full factory method in declaration order.
            return directionFactory.toPermissionConfirmDialogFragment(i, i7, str3, i8, str4, i10, i11, z3, z4);
        }

        /**
         * No argument is checked or defaulted here; the mask-based method above supplies any
         * defaults.
         */
        public final NavDirections toPermissionConfirmDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            return new ToPermissionConfirmDialogFragment(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
        }

        /**
         * Same mask handling, forwarding to toGpsOnOffDialogFragment. Example: i6 = 128 forces
         * displayNeverAskAgain to false and keeps every other passed value.
         */
        public static NavDirections toGpsOnOffDialogFragmentDefault$default(DirectionFactory directionFactory, int i, int i2, String str, int i3, String str2, int i4, int i5, boolean z, boolean z2, int i6, Object obj) {
            int i7;
            int i8;
            String str3;
            int i9;
            String str4;
            int i10;
            int i11;
            boolean z3;
            boolean z4;
            if ((i6 & 2) != 0) {
                i7 = 0;
            } else {
                i7 = i2;
            }
            if ((i6 & 4) != 0) {
                str3 = null;
            } else {
                str3 = str;
            }
            if ((i6 & 8) != 0) {
                i9 = 0;
            } else {
                i9 = i3;
            }
            if ((i6 & 16) != 0) {
                str4 = null;
            } else {
                str4 = str2;
            }
            if ((i6 & 32) != 0) {
                i10 = 0;
            } else {
                i10 = i4;
            }
            if ((i6 & 64) != 0) {
                i11 = 0;
            } else {
                i11 = i5;
            }
            if ((i6 & 128) != 0) {
                z3 = false;
            } else {
                z3 = z;
            }
            if ((i6 & 256) != 0) {
                z4 = true;
                i8 = i9;
            } else {
                i8 = i9;
                z4 = z2;
            }
            // Dispatches through the given factory, which must not be null.
            return directionFactory.toGpsOnOffDialogFragment(i, i7, str3, i8, str4, i10, i11, z3, z4);
        }

        /**
         * Wraps the values unchanged into the GPS dialog action.
         */
        public final NavDirections toGpsOnOffDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            return new ToGpsOnOffDialogFragment(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
        }
    }
}
