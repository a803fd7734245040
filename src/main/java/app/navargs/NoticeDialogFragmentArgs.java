/*
 * Turns a navigation argument Bundle into an immutable record of two required numbers and five
 * optional strings, with value equality and a readable toString. These are the same seven keys
 * that the campaign action in FragmentDirections writes. Callers go through the static fromBundle,
 * which forwards to the Companion singleton. That singleton does all validation and throws
 * IllegalArgumentException when a required key is missing.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoticeDialogFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    /**
     * Any of the five string fields may be null, either because the key was absent or because null
     * was stored under it.
     */
    private final String body;
    private final String note;
    private final int requestCode;
    private final String subtitle;
    private final String title;
    private final long updatedAt;
    private final String url;

    /**
     * Does no checks, so an instance built directly can hold any values, including a requestCode
     * that fromBundle would never see.
     */
    public NoticeDialogFragmentArgs(int requestCode, long updatedAt, String title, String subtitle, String body, String note, String url) {
        this.requestCode = requestCode;
        this.updatedAt = updatedAt;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.note = note;
        this.url = url;
    }

    /**
     * Static entry point that forwards to the Companion singleton.
     */
    public static final NoticeDialogFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getBody() {
        return this.body;
    }

    public final String getNote() {
        return this.note;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUrl() {
        return this.url;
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

        public final NoticeDialogFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before any key is read.
            bundle.setClassLoader(NoticeDialogFragmentArgs.class.getClassLoader());
            // requestCode is checked first. A bundle missing both required keys is therefore
            // reported as missing requestCode.
            if (!bundle.containsKey("requestCode")) {
                throw new IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue");
            } else {
                int requestCode = bundle.getInt("requestCode");
                if (!bundle.containsKey("updatedAt")) {
                    throw new IllegalArgumentException("Required argument \"updatedAt\" is missing and does not have an android:defaultValue");
                } else {
                    // Read with getLong, matching the putLong on the writing side.
                    long updatedAt = bundle.getLong("updatedAt");
                    String url = null;
                    // Each string is optional. An absent key and a key holding null both give
                    // null, so the two cases cannot be told apart afterwards.
                    String title = bundle.containsKey("title") ? bundle.getString("title") : null;
                    String subtitle = bundle.containsKey("subtitle") ? bundle.getString("subtitle") : null;
                    String body = bundle.containsKey("body") ? bundle.getString("body") : null;
                    String note = bundle.containsKey("note") ? bundle.getString("note") : null;
                    if (bundle.containsKey("url")) {
                        url = bundle.getString("url");
                    }
                    return new NoticeDialogFragmentArgs(requestCode, updatedAt, title, subtitle, body, note, url);
                }
            }
        }
    }

    /**
     * Compares the two numbers first and then the strings, with null-safe equality.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoticeDialogFragmentArgs)) {
            return false;
        }
        NoticeDialogFragmentArgs noticeDialogFragmentArgs = (NoticeDialogFragmentArgs) obj;
        if (this.requestCode != noticeDialogFragmentArgs.requestCode) {
            return false;
        }
        if (this.updatedAt != noticeDialogFragmentArgs.updatedAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, noticeDialogFragmentArgs.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, noticeDialogFragmentArgs.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, noticeDialogFragmentArgs.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.note, noticeDialogFragmentArgs.note)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, noticeDialogFragmentArgs.url);
    }

    public int hashCode() {
        // Starts from requestCode * 31 + Long.hashCode(updatedAt). Each string then adds its hash,
        // or 0 when null, before the next multiply by 31.
        int result = (Long.hashCode(this.updatedAt) + (Integer.hashCode(this.requestCode) * 31)) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
        result = (result + (this.body == null ? 0 : this.body.hashCode())) * 31;
        result = (result + (this.note == null ? 0 : this.note.hashCode())) * 31;
        return result + (this.url == null ? 0 : this.url.hashCode());
    }

    /**
     * Shows null strings as the text null.
     */
    public String toString() {
        StringBuilder visa = new StringBuilder();
        visa.append("NoticeDialogFragmentArgs(requestCode=");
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
