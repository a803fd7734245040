/*
 * Immutable menu entry state made of a nullable url and a visibility flag. The no-argument
 * constructor uses mask 3, so the url is null and the entry is hidden.
 */
package app.map.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubMenuItemData {
    private final String url;
    private final boolean visible;

    public SubMenuItemData() {
        // Mask 3 sets both bits, so both defaults apply: a null url and visible false.
        this(null, false, 3, null);
    }

    public SubMenuItemData(String url, boolean visible) {
        this.url = url;
        this.visible = visible;
    }

    // Kotlin default-arguments constructor: each set bit of mask takes that parameter's default
    public SubMenuItemData(String url, boolean visible, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 nulls only the url and keeps the visible flag that was passed.
        this((mask & 1) != 0 ? null : url, (mask & 2) != 0 ? false : visible);
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubMenuItemData)) {
            return false;
        }
        SubMenuItemData subMenuItemData = (SubMenuItemData) other;
        // Intrinsics.areEqual treats two null urls as equal, so two default entries compare equal.
        if (!Intrinsics.areEqual(this.url, subMenuItemData.url)) {
            return false;
        }
        return this.visible == subMenuItemData.visible;
    }

    public int hashCode() {
        String str = this.url;
        // A null url adds 0 to the hash and a true flag adds 1. For example, a null url with
        // visible true gives 0*31+1 = 1.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        boolean z = this.visible;
        int i = z ? 1 : 0;
        return hashCode + i;
    }

    public String toString() {
        return "SubMenuItemData(url=" + this.url + ", visible=" + this.visible + ')';
    }
}
