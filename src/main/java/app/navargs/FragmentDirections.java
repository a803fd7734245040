/*
 * Builds the navigation actions that other code hands to a navigation controller. Each private
 * nested class pairs one R.id action with a fixed set of arguments and writes them into a new
 * Bundle on every getArguments call. Callers reach these classes only through the static
 * Companion, whose factories return the NavDirections interface. The two About actions write the
 * nine keys that SimpleDialogFragmentArgs.fromBundle reads, the campaign action writes the seven
 * keys NoticeDialogFragmentArgs.fromBundle reads, and the ranking action writes the two keys
 * RankingFragmentArgs.fromBundle reads. The $default helpers fill in omitted dialog arguments
 * before they delegate to the plain factories.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no instance state; its only static member is the Companion singleton, created when the
 * class loads.
 */
public final class FragmentDirections {
    public static final Companion Companion = new Companion(null);

    /**
     * Immutable action whose nine fields are stored under keys spelled exactly like the fields. If
     * a key is renamed here it must also be renamed in the reader; otherwise the reader silently
     * falls back to its default, or throws when the key is requestCode.
     */
    private static final class ToAboutLargeModeDialogFragment implements NavDirections {
        /**
         * The four int fields are resource ids. The $default helper supplies 0 for any of them the
         * caller omits.
         */
        private final int btnNegativeTextResId;
        private final int btnPositiveTextResId;
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;
        /**
         * Either string may be null. Null is stored as-is, and equals and hashCode handle it.
         */
        private final String message;
        private final int messageResId;
        private final int requestCode;
        private final String title;
        private final int titleResId;

        /**
         * Stores every argument without checks, so 0 ids and null strings are accepted here.
         */
        public ToAboutLargeModeDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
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

        /**
         * A new Bundle is built on each call, so a caller that mutates the result does not change
         * this action or any later call.
         */
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", this.requestCode);
            bundle.putInt("titleResId", this.titleResId);
            // putString keeps the key even when title is null, so the reader's containsKey
            // succeeds and it reads back null.
            bundle.putString("title", this.title);
            bundle.putInt("messageResId", this.messageResId);
            bundle.putString("message", this.message);
            bundle.putInt("btnPositiveTextResId", this.btnPositiveTextResId);
            bundle.putInt("btnNegativeTextResId", this.btnNegativeTextResId);
            bundle.putBoolean("displayNeverAskAgain", this.displayNeverAskAgain);
            // Always written, so the reader's fallback of true never applies to arguments that
            // come from this action.
            bundle.putBoolean("isCancelable", this.isCancelable);
            return bundle;
        }

        /**
         * The navigation graph resolves this id when the action is navigated; it is the only thing
         * that tells this class apart from the limited-mode one.
         */
        @Override
        public int getActionId() {
            return R.id.toAboutLargeModeDialogFragment;
        }

        /**
         * Compares all nine fields in constructor order and stops at the first mismatch. Strings
         * go through Intrinsics.areEqual, which treats two nulls as equal. That keeps equals
         * consistent with hashCode, which maps a null string to 0.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToAboutLargeModeDialogFragment)) {
                return false;
            }
            ToAboutLargeModeDialogFragment toAboutLargeModeDialogFragment = (ToAboutLargeModeDialogFragment) obj;
            if (this.requestCode != toAboutLargeModeDialogFragment.requestCode) {
                return false;
            }
            if (this.titleResId != toAboutLargeModeDialogFragment.titleResId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, toAboutLargeModeDialogFragment.title)) {
                return false;
            }
            if (this.messageResId != toAboutLargeModeDialogFragment.messageResId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, toAboutLargeModeDialogFragment.message)) {
                return false;
            }
            if (this.btnPositiveTextResId != toAboutLargeModeDialogFragment.btnPositiveTextResId) {
                return false;
            }
            if (this.btnNegativeTextResId != toAboutLargeModeDialogFragment.btnNegativeTextResId) {
                return false;
            }
            if (this.displayNeverAskAgain != toAboutLargeModeDialogFragment.displayNeverAskAgain) {
                return false;
            }
            return this.isCancelable == toAboutLargeModeDialogFragment.isCancelable;
        }

        public int hashCode() {
            // Standard 31-multiplier chain over the fields in constructor order. Example:
            // requestCode 1 and titleResId 2 give 1*31 + 2 = 33 before the title term is folded
            // in.
            int result = (Integer.hashCode(this.requestCode) * 31) + Integer.hashCode(this.titleResId);
            result = (result * 31) + (this.title == null ? 0 : this.title.hashCode());
            result = (result * 31) + Integer.hashCode(this.messageResId);
            result = (result * 31) + (this.message == null ? 0 : this.message.hashCode());
            result = (result * 31) + Integer.hashCode(this.btnPositiveTextResId);
            result = (result * 31) + Integer.hashCode(this.btnNegativeTextResId);
            // Booleans count as 1 or 0 here, not as Boolean.hashCode's 1231 or 1237. The result is
            // still consistent with equals.
            result = (result * 31) + (this.displayNeverAskAgain ? 1 : 0);
            return (result * 31) + (this.isCancelable ? 1 : 0);
        }

        /**
         * Prints every field in constructor order. A null string appears as the text null, so a
         * null value cannot be told apart from the literal string "null".
         */
        public String toString() {
            StringBuilder visa = new StringBuilder();
            visa.append("ToAboutLargeModeDialogFragment(requestCode=");
            visa.append(this.requestCode);
            visa.append(", titleResId=");
            visa.append(this.titleResId);
            visa.append(", title=");
            visa.append(this.title);
            visa.append(", messageResId=");
            visa.append(this.messageResId);
            visa.append(", message=");
            visa.append(this.message);
            visa.append(", btnPositiveTextResId=");
            visa.append(this.btnPositiveTextResId);
            visa.append(", btnNegativeTextResId=");
            visa.append(this.btnNegativeTextResId);
            visa.append(", displayNeverAskAgain=");
            visa.append(this.displayNeverAskAgain);
            visa.append(", isCancelable=");
            visa.append(this.isCancelable);
            visa.append(')');
            return visa.toString();
        }
    }

    /**
     * Carries the same nine arguments and key names as the large-mode action and differs only in
     * its action id. Because of the instanceof check, equals never matches across the two classes,
     * even when every field is the same.
     */
    private static final class ToAboutLimitedModeDialogFragment implements NavDirections {
        private final int btnNegativeTextResId;
        private final int btnPositiveTextResId;
        private final boolean displayNeverAskAgain;
        private final boolean isCancelable;
        private final String message;
        private final int messageResId;
        private final int requestCode;
        private final String title;
        private final int titleResId;

        /**
         * Takes its arguments in the same order as the large-mode constructor, which lets both
         * Companion factories share one parameter list.
         */
        public ToAboutLimitedModeDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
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

        /**
         * Builds a new Bundle per call with the same key set that
         * SimpleDialogFragmentArgs.fromBundle reads. Strings are stored even when null.
         */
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

        /**
         * Action id resolved against the navigation graph.
         */
        @Override
        public int getActionId() {
            return R.id.toAboutLimitedModeDialogFragment;
        }

        /**
         * Rejects null and the large-mode class through instanceof, then compares fields in
         * constructor order; strings are compared with null-safe equality.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToAboutLimitedModeDialogFragment)) {
                return false;
            }
            ToAboutLimitedModeDialogFragment toAboutLimitedModeDialogFragment = (ToAboutLimitedModeDialogFragment) obj;
            if (this.requestCode != toAboutLimitedModeDialogFragment.requestCode) {
                return false;
            }
            if (this.titleResId != toAboutLimitedModeDialogFragment.titleResId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, toAboutLimitedModeDialogFragment.title)) {
                return false;
            }
            if (this.messageResId != toAboutLimitedModeDialogFragment.messageResId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, toAboutLimitedModeDialogFragment.message)) {
                return false;
            }
            if (this.btnPositiveTextResId != toAboutLimitedModeDialogFragment.btnPositiveTextResId) {
                return false;
            }
            if (this.btnNegativeTextResId != toAboutLimitedModeDialogFragment.btnNegativeTextResId) {
                return false;
            }
            if (this.displayNeverAskAgain != toAboutLimitedModeDialogFragment.displayNeverAskAgain) {
                return false;
            }
            return this.isCancelable == toAboutLimitedModeDialogFragment.isCancelable;
        }

        /**
         * Same chain as the large-mode class. Two actions with equal fields but of different
         * classes can therefore share a hash code while not being equal.
         */
        public int hashCode() {
            int result = (Integer.hashCode(this.requestCode) * 31) + Integer.hashCode(this.titleResId);
            result = (result * 31) + (this.title == null ? 0 : this.title.hashCode());
            result = (result * 31) + Integer.hashCode(this.messageResId);
            result = (result * 31) + (this.message == null ? 0 : this.message.hashCode());
            result = (result * 31) + Integer.hashCode(this.btnPositiveTextResId);
            result = (result * 31) + Integer.hashCode(this.btnNegativeTextResId);
            result = (result * 31) + (this.displayNeverAskAgain ? 1 : 0);
            return (result * 31) + (this.isCancelable ? 1 : 0);
        }

        /**
         * Null strings are printed as the text null.
         */
        public String toString() {
            StringBuilder visa = new StringBuilder();
            visa.append("ToAboutLimitedModeDialogFragment(requestCode=");
            visa.append(this.requestCode);
            visa.append(", titleResId=");
            visa.append(this.titleResId);
            visa.append(", title=");
            visa.append(this.title);
            visa.append(", messageResId=");
            visa.append(this.messageResId);
            visa.append(", message=");
            visa.append(this.message);
            visa.append(", btnPositiveTextResId=");
            visa.append(this.btnPositiveTextResId);
            visa.append(", btnNegativeTextResId=");
            visa.append(this.btnNegativeTextResId);
            visa.append(", displayNeverAskAgain=");
            visa.append(this.displayNeverAskAgain);
            visa.append(", isCancelable=");
            visa.append(this.isCancelable);
            visa.append(')');
            return visa.toString();
        }
    }

    /**
     * Seven-argument action. requestCode and updatedAt are always written, and they are the two
     * keys NoticeDialogFragmentArgs.fromBundle requires. The five strings may be null and are
     * stored even then.
     */
    private static final class ToCampaignDialogFragment implements NavDirections {
        private final String body;
        private final int requestCode;
        private final String subtitle;
        private final String title;
        /**
         * Stored with putLong; the reader uses getLong, so the type must stay the same on both
         * sides.
         */
        private final long updatedAt;
        private final String note;
        private final String url;

        /**
         * Parameters come in the order requestCode, updatedAt, then the five strings. The
         * Companion factory passes them in the same order.
         */
        public ToCampaignDialogFragment(int requestCode, long updatedAt, String title, String subtitle, String body, String note, String url) {
            this.requestCode = requestCode;
            this.updatedAt = updatedAt;
            this.title = title;
            this.subtitle = subtitle;
            this.body = body;
            this.note = note;
            this.url = url;
        }

        /**
         * A new Bundle is built per call. Null strings still create their keys, so the reader gets
         * null rather than a missing key.
         */
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", this.requestCode);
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
            return R.id.toCampaignDialogFragment;
        }

        /**
         * updatedAt is compared as a long and the strings with null-safe equality. The first
         * mismatch ends the check.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToCampaignDialogFragment)) {
                return false;
            }
            ToCampaignDialogFragment toCampaignDialogFragment = (ToCampaignDialogFragment) obj;
            if (this.requestCode != toCampaignDialogFragment.requestCode) {
                return false;
            }
            if (this.updatedAt != toCampaignDialogFragment.updatedAt) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, toCampaignDialogFragment.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subtitle, toCampaignDialogFragment.subtitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.body, toCampaignDialogFragment.body)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.note, toCampaignDialogFragment.note)) {
                return false;
            }
            return Intrinsics.areEqual(this.url, toCampaignDialogFragment.url);
        }

        /**
         * Folds requestCode, then updatedAt; Long.hashCode XORs the high and low 32 bits. Example:
         * updatedAt 5 hashes to 5, so with requestCode 1 this gives (31 + 5) * 31 = 1116 before
         * the title term.
         */
        public int hashCode() {
            int result = (Long.hashCode(this.updatedAt) + (Integer.hashCode(this.requestCode) * 31)) * 31;
            result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
            result = (result + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
            result = (result + (this.body == null ? 0 : this.body.hashCode())) * 31;
            result = (result + (this.note == null ? 0 : this.note.hashCode())) * 31;
            // url is added last without a final multiply, which matches the usual 31-chain.
            return result + (this.url == null ? 0 : this.url.hashCode());
        }

        /**
         * Prints all seven fields in constructor order, with null strings shown as null.
         */
        public String toString() {
            StringBuilder visa = new StringBuilder();
            visa.append("ToCampaignDialogFragment(requestCode=");
            visa.append(this.requestCode);
            visa.append(", updatedAt=");
            visa.append(this.updatedAt);
            visa.append(", title=");
            visa.append(this.title);
            visa.append(", subtitle=");
            visa.append(this.subtitle);
            visa.append(", body=");
            visa.append(this.body);
            visa.append(", note=");
            visa.append(this.note);
            visa.append(", url=");
            visa.append(this.url);
            visa.append(')');
            return visa.toString();
        }
    }

    /**
     * Stateless singleton, reached as FragmentDirections.Companion. Every factory returns
     * NavDirections, so callers never depend on the private action classes.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the marker argument; the argument only picks this overload, which calls the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Replaces every argument whose bit is set in mask with its default value.
        public static NavDirections actionToAboutLargeModeDialogFragment$default(Companion companion, int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable, int mask, Object marker) {
            NavDirections directions;
            // requestCode has no mask bit here and always passes through unchanged. The bits from
            // 2 up to 256 map to the other eight parameters in order.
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
            // isCancelable is the one argument whose default is true. Example: mask 384 (128 +
            // 256) forces displayNeverAskAgain to false and isCancelable to true, whatever values
            // were passed in.
            if ((mask & 256) != 0) {
                isCancelable = true;
            }
            // Calls an instance method on companion, so a null companion throws
            // NullPointerException.
            directions = companion.actionToAboutLargeModeDialogFragment(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
            return directions;
        }

        // Replaces every argument whose bit is set in mask with its default value.
        public static NavDirections actionToAboutLimitedModeDialogFragment$default(Companion companion, int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable, int mask, Object marker) {
            NavDirections directions;
            // These defaults match the fallbacks SimpleDialogFragmentArgs.fromBundle uses for
            // missing keys: 0 for resource ids, null for strings, false for displayNeverAskAgain
            // and true for isCancelable.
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
            // The target factory is static, so this call does not use the companion instance.
            directions = companion.actionToAboutLimitedModeDialogFragment(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
            return directions;
        }

        /**
         * Passes all nine values through unchanged; any defaults come only from the $default
         * helper.
         */
        public final NavDirections actionToAboutLargeModeDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            return new ToAboutLargeModeDialogFragment(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
        }

        /**
         * Same parameter list as the large-mode factory; only the type of the returned action
         * differs.
         */
        public static NavDirections actionToAboutLimitedModeDialogFragment(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
            return new ToAboutLimitedModeDialogFragment(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, btnNegativeTextResId, displayNeverAskAgain, isCancelable);
        }

        /**
         * No argument is checked, so null strings go straight into the bundle later.
         */
        public static NavDirections actionToCampaignDialogFragment(int requestCode, long updatedAt, String title, String subtitle, String body, String note, String url) {
            return new ToCampaignDialogFragment(requestCode, updatedAt, title, subtitle, body, note, url);
        }

        /**
         * locationName goes through Intrinsics.e both here and in the ToRankingFragment constructor.
         * RankingFragmentArgs.fromBundle throws if that value is read back as null.
         */
        public static NavDirections actionToRankingFragment(int locationId, String locationName) {
            Intrinsics.checkNotNullParameter(locationName, "locationName");
            return new ToRankingFragment(locationId, locationName);
        }
    }

    /**
     * Two-argument action with the same keys RankingFragmentArgs.fromBundle requires. locationName
     * is never null for the object's whole life, which lets hashCode call it without a null check.
     */
    private static final class ToRankingFragment implements NavDirections {
        private final int locationId;
        private final String locationName;

        public ToRankingFragment(int locationId, String locationName) {
            Intrinsics.checkNotNullParameter(locationName, "locationName");
            this.locationId = locationId;
            this.locationName = locationName;
        }

        /**
         * Always writes both keys, so the reader's missing-key and null checks cannot fail for a
         * bundle produced here.
         */
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("locationId", this.locationId);
            bundle.putString("locationName", this.locationName);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.toRankingFragment;
        }

        /**
         * Compares locationId first, then locationName.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToRankingFragment)) {
                return false;
            }
            ToRankingFragment toRankingFragment = (ToRankingFragment) obj;
            if (this.locationId != toRankingFragment.locationId) {
                return false;
            }
            return Intrinsics.areEqual(this.locationName, toRankingFragment.locationName);
        }

        public int hashCode() {
            // Example: locationId 3 and locationName "a" give 3 * 31 + 97 = 190.
            return this.locationName.hashCode() + (Integer.hashCode(this.locationId) * 31);
        }

        public String toString() {
            StringBuilder visa = new StringBuilder();
            visa.append("ToRankingFragment(locationId=");
            visa.append(this.locationId);
            visa.append(", locationName=");
            visa.append(this.locationName);
            visa.append(')');
            return visa.toString();
        }
    }
}
