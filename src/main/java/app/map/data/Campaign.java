/*
 * Immutable pairing of a CampaignDetail with the DialogArgument used for its dialog, with value
 * equality over both parts. Neither part may be null.
 */
package app.map.data;

import kotlin.jvm.internal.Intrinsics;

public final class Campaign {
    private final CampaignDetail detail;
    private final DialogArgument dialogArg;

    /**
     * Each null argument makes the Kotlin check throw, naming "detail" or "dialogArg", before any
     * field is set.
     */
    public Campaign(CampaignDetail detail, DialogArgument dialogArg) {
        Intrinsics.checkNotNullParameter(detail, "detail");
        Intrinsics.checkNotNullParameter(dialogArg, "dialogArg");
        this.detail = detail;
        this.dialogArg = dialogArg;
    }

    public final CampaignDetail getDetail() {
        return this.detail;
    }

    public final DialogArgument getDialogArg() {
        return this.dialogArg;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Campaign)) {
            return false;
        }
        Campaign campaign = (Campaign) other;
        // Equality relies on CampaignDetail.equals and DialogArgument.equals, both of which
        // compare every field.
        if (!Intrinsics.areEqual(this.detail, campaign.detail)) {
            return false;
        }
        return Intrinsics.areEqual(this.dialogArg, campaign.dialogArg);
    }

    public int hashCode() {
        return (this.detail.hashCode() * 31) + this.dialogArg.hashCode();
    }

    public String toString() {
        return "Campaign(detail=" + this.detail + ", dialogArg=" + this.dialogArg + ')';
    }
}
