/*
 * Immutable result of a campaign load: a validity flag, separate lists of normal and rank
 * campaigns, and the current ListMode. The no-argument constructor sends nulls through the
 * default-arguments constructor with every mask bit set, so each of them is replaced by a default
 * before the non-null checks run. In that default, valid is true, both lists are empty and the
 * mode is NORMAL.
 */
package app.map.data;

import app.areainfo.convert.EntityMapper;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CampaignsResponseData {
    private final EntityMapper.ListMode current;
    private final List<Campaign> normalCampaigns;
    private final List<Campaign> rankCampaigns;
    private final boolean valid;

    public CampaignsResponseData() {
        // Mask 15 sets bits 1, 2, 4 and 8, so the false passed here becomes true. The default
        // instance is therefore marked valid with no campaigns.
        this(false, null, null, null, 15, null);
    }

    /**
     * Both lists and the mode must be non-null, and the lists are stored as the same references
     * the caller passed. Empty lists are allowed.
     */
    public CampaignsResponseData(boolean valid, List<Campaign> normalCampaigns, List<Campaign> rankCampaigns, EntityMapper.ListMode current) {
        Intrinsics.checkNotNullParameter(normalCampaigns, "normalCampaigns");
        Intrinsics.checkNotNullParameter(rankCampaigns, "rankCampaigns");
        Intrinsics.checkNotNullParameter(current, "current");
        this.valid = valid;
        this.normalCampaigns = normalCampaigns;
        this.rankCampaigns = rankCampaigns;
        this.current = current;
    }

    // Kotlin default-arguments constructor: each set bit of mask takes that parameter's default
    public CampaignsResponseData(boolean valid, List<Campaign> normalCampaigns, List<Campaign> rankCampaigns, EntityMapper.ListMode current, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 swaps only normalCampaigns for an empty list. With bit 8 clear, a
        // null current reaches the main constructor and fails its null check.
        this((mask & 1) != 0 ? true : valid, (mask & 2) != 0 ? CollectionsKt.<Campaign>emptyList() : normalCampaigns,
                (mask & 4) != 0 ? CollectionsKt.<Campaign>emptyList() : rankCampaigns, (mask & 8) != 0 ? EntityMapper.ListMode.NORMAL : current);
    }

    public final boolean getValid() {
        return this.valid;
    }

    public final List<Campaign> getNormalCampaigns() {
        return this.normalCampaigns;
    }

    public final List<Campaign> getRankCampaigns() {
        return this.rankCampaigns;
    }

    public final EntityMapper.ListMode getCurrent() {
        return this.current;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CampaignsResponseData)) {
            return false;
        }
        CampaignsResponseData campaignsResponseData = (CampaignsResponseData) other;
        // The flag is compared first, so a valid and an invalid result are unequal even when their
        // lists and modes match.
        if (this.valid != campaignsResponseData.valid) {
            return false;
        }
        // The lists are compared by their equals, so the same campaigns in a different order make
        // the two results unequal.
        if (!Intrinsics.areEqual(this.normalCampaigns, campaignsResponseData.normalCampaigns)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rankCampaigns, campaignsResponseData.rankCampaigns)) {
            return false;
        }
        return this.current == campaignsResponseData.current;
    }

    public int hashCode() {
        boolean z = this.valid;
        if (z) {
            z = true;
        }
        // The flag adds 1 to the hash when true and 0 when false, and the two lists and the mode
        // follow with the usual 31 multiplier.
        int i = z ? 1 : 0;
        return (((((i * 31) + this.normalCampaigns.hashCode()) * 31) + this.rankCampaigns.hashCode()) * 31) + this.current.hashCode();
    }

    public String toString() {
        // The output labels the flag "isValid", although the getter is named getValid.
        return "CampaignsResponseData(isValid=" + this.valid + ", normalCampaigns=" + this.normalCampaigns + ", rankCampaigns=" + this.rankCampaigns + ", current=" + this.current + ')';
    }
}
