/*
 * Immutable set of dialog texts (title, subtitle, body, note, url, positive and negative labels)
 * plus an updatedAt long. Every string may be null. The no-argument constructor sends its values
 * through the default-arguments constructor with all eight mask bits set, so updatedAt becomes
 * Long.MIN_VALUE and every string becomes null. positive and negative have no getters and affect
 * only equals, hashCode and toString.
 */
package app.map.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DialogArgument {
    private final String body;
    private final String negative;
    private final String note;
    private final String positive;
    private final String subtitle;
    private final String title;
    private final long updatedAt;
    private final String url;

    public DialogArgument() {
        // Mask 255 sets all eight bits, so the 0L passed here is replaced and an empty
        // DialogArgument has updatedAt equal to Long.MIN_VALUE, not 0.
        this(0L, null, null, null, null, null, null, null, 255, null);
    }

    /**
     * There are no null checks, so any string, or all of them, may be null.
     */
    public DialogArgument(long updatedAt, String title, String subtitle, String body, String note, String url, String positive, String negative) {
        this.updatedAt = updatedAt;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.note = note;
        this.url = url;
        this.positive = positive;
        this.negative = negative;
    }

    // Kotlin default-arguments constructor: updatedAt defaults to Long.MIN_VALUE, the strings to null
    public DialogArgument(long updatedAt, String title, String subtitle, String body, String note, String url, String positive, String negative, int mask,
            DefaultConstructorMarker marker) {
        // The last test is written the other way round, (mask & 0x80) == 0 ? negative : null, but
        // it has the same effect as the others. For example, mask 0x02 nulls only the title and
        // keeps every other argument.
        this((mask & 1) != 0 ? Long.MIN_VALUE : updatedAt, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : subtitle,
                (mask & 8) != 0 ? null : body, (mask & 0x10) != 0 ? null : note, (mask & 0x20) != 0 ? null : url,
                (mask & 0x40) != 0 ? null : positive, (mask & 0x80) == 0 ? negative : null);
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getUrl() {
        return this.url;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DialogArgument)) {
            return false;
        }
        DialogArgument dialogArgument = (DialogArgument) other;
        // updatedAt is compared first, so two dialogs with identical texts but different
        // timestamps are unequal.
        if (this.updatedAt != dialogArgument.updatedAt) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and a null and a non-null value as
        // different.
        if (!Intrinsics.areEqual(this.title, dialogArgument.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, dialogArgument.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, dialogArgument.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.note, dialogArgument.note)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, dialogArgument.url)) {
            return false;
        }
        // positive and negative have no getters, but they still decide equality here, in the final
        // check.
        if (Intrinsics.areEqual(this.positive, dialogArgument.positive) && Intrinsics.areEqual(this.negative, dialogArgument.negative)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The fields are hashed in declaration order, and each null string adds 0. An all-default
        // instance's hash therefore depends only on its updatedAt of Long.MIN_VALUE.
        int i = Long.hashCode(this.updatedAt) * 31;
        String str = this.title;
        int i2 = 0;
        int hashCode = ((i + (str == null ? 0 : str.hashCode())) * 31) + (this.subtitle == null ? 0 : this.subtitle.hashCode());
        String str2 = this.body;
        int hashCode2 = ((((hashCode * 31) + (str2 == null ? 0 : str2.hashCode())) * 31) + (this.note == null ? 0 : this.note.hashCode())) * 31;
        String str3 = this.url;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.positive;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.negative;
        if (str5 != null) {
            i2 = str5.hashCode();
        }
        return hashCode4 + i2;
    }

    public String toString() {
        return "DialogArgument(updatedAt=" + this.updatedAt + ", title=" + this.title + ", subtitle=" + this.subtitle + ", body=" + this.body + ", note=" + this.note + ", url=" + this.url + ", positive=" + this.positive + ", negative=" + this.negative + ')';
    }
}
