/*
 * Turns a navigation argument Bundle into the immutable settings for a simple dialog with value
 * equality. Only requestCode is required. Each of the other eight keys falls back to a fixed
 * default when absent: 0 for resource ids, null for strings, false for displayNeverAskAgain and
 * true for isCancelable. These defaults are the same ones the $default helpers in
 * FragmentDirections apply, so an omitted argument gives the same value on both sides. Callers use
 * the static fromBundle, which forwards to the Companion singleton.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleDialogFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final int requestCode;
    /**
     * The four int fields are resource ids, defaulting to 0. The title and message strings sit
     * beside them and may be null.
     */
    private final int titleResId;
    private final String title;
    private final int messageResId;
    private final String message;
    private final int btnPositiveTextResId;
    private final int btnNegativeTextResId;
    /**
     * Defaults to false when the key is absent.
     */
    private final boolean displayNeverAskAgain;
    /**
     * Defaults to true when the key is absent; it is the only flag whose default is true.
     */
    private final boolean isCancelable;

    /**
     * Stores every value as given, so an instance built directly skips the defaults fromBundle
     * applies.
     */
    public SimpleDialogFragmentArgs(int requestCode, int titleResId, String title, int messageResId, String message, int btnPositiveTextResId, int btnNegativeTextResId, boolean displayNeverAskAgain, boolean isCancelable) {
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
     * Static entry point with the same behaviour as Companion.fromBundle.
     */
    public static final SimpleDialogFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final int getBtnNegativeTextResId() {
        return this.btnNegativeTextResId;
    }

    public final int getBtnPositiveTextResId() {
        return this.btnPositiveTextResId;
    }

    public final boolean getDisplayNeverAskAgain() {
        return this.displayNeverAskAgain;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getMessageResId() {
        return this.messageResId;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    /**
     * Named in the is-prefix style rather than get, so callers read it as isCancelable().
     */
    public final boolean isCancelable() {
        return this.isCancelable;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SimpleDialogFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before the first read.
            bundle.setClassLoader(SimpleDialogFragmentArgs.class.getClassLoader());
            // requestCode is the only key whose absence is an error.
            if (!bundle.containsKey("requestCode")) {
                throw new IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue");
            } else {
                int requestCode = bundle.getInt("requestCode");
                // Each optional key is checked with containsKey so that a missing key gets its
                // default. A key present with a stored value is read as-is, even when that value
                // equals the default.
                int titleResId = bundle.containsKey("titleResId") ? bundle.getInt("titleResId") : 0;
                String title = bundle.containsKey("title") ? bundle.getString("title") : null;
                int messageResId = bundle.containsKey("messageResId") ? bundle.getInt("messageResId") : 0;
                String message = bundle.containsKey("message") ? bundle.getString("message") : null;
                int btnPositiveTextResId = bundle.containsKey("btnPositiveTextResId") ? bundle.getInt("btnPositiveTextResId") : 0;
                // Example: a bundle holding only requestCode 7 yields ids 0, null title and
                // message, displayNeverAskAgain false and isCancelable true.
                return new SimpleDialogFragmentArgs(requestCode, titleResId, title, messageResId, message, btnPositiveTextResId, bundle.containsKey("btnNegativeTextResId") ? bundle.getInt("btnNegativeTextResId") : 0, bundle.containsKey("displayNeverAskAgain") ? bundle.getBoolean("displayNeverAskAgain") : false, bundle.containsKey("isCancelable") ? bundle.getBoolean("isCancelable") : true);
            }
        }
    }

    /**
     * Checks the fields in constructor order and returns at the first mismatch; strings use
     * null-safe equality.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleDialogFragmentArgs)) {
            return false;
        }
        SimpleDialogFragmentArgs simpleDialogFragmentArgs = (SimpleDialogFragmentArgs) obj;
        if (this.requestCode != simpleDialogFragmentArgs.requestCode) {
            return false;
        }
        if (this.titleResId != simpleDialogFragmentArgs.titleResId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, simpleDialogFragmentArgs.title)) {
            return false;
        }
        if (this.messageResId != simpleDialogFragmentArgs.messageResId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, simpleDialogFragmentArgs.message)) {
            return false;
        }
        if (this.btnPositiveTextResId != simpleDialogFragmentArgs.btnPositiveTextResId) {
            return false;
        }
        if (this.btnNegativeTextResId != simpleDialogFragmentArgs.btnNegativeTextResId) {
            return false;
        }
        if (this.displayNeverAskAgain != simpleDialogFragmentArgs.displayNeverAskAgain) {
            return false;
        }
        return this.isCancelable == simpleDialogFragmentArgs.isCancelable;
    }

    public int hashCode() {
        // Standard 31-chain with null strings as 0 and booleans as 1 or 0. Example: requestCode 1
        // and titleResId 0 give 31 before the title term.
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
     * Prints all nine fields in constructor order, with null strings shown as null.
     */
    public String toString() {
        StringBuilder visa = new StringBuilder();
        visa.append("SimpleDialogFragmentArgs(requestCode=");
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
