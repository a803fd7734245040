/*
 * Immutable campaign record holding two nullable Integers and a long. Only viewContentFlag has a
 * getter. targetRank and urlParameterAdding take part only in equals, hashCode and toString.
 */
package app.map.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CampaignDetail {
    private final Integer targetRank;
    private final long urlParameterAdding;
    private final Integer viewContentFlag;

    static {
        // The static block creates a Companion without keeping it, and that Companion has no
        // members.
        new Companion(null);
    }

    /**
     * There are no null checks, so either Integer may be null. The parameter order is
     * viewContentFlag, targetRank, urlParameterAdding, which differs from the field declaration
     * order.
     */
    public CampaignDetail(Integer viewContentFlag, Integer targetRank, long urlParameterAdding) {
        this.viewContentFlag = viewContentFlag;
        this.targetRank = targetRank;
        this.urlParameterAdding = urlParameterAdding;
    }

    public final Integer getViewContentFlag() {
        return this.viewContentFlag;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CampaignDetail)) {
            return false;
        }
        CampaignDetail campaignDetail = (CampaignDetail) other;
        // Intrinsics.areEqual treats two null Integers as equal, so a null flag matches only
        // another null flag.
        if (!Intrinsics.areEqual(this.viewContentFlag, campaignDetail.viewContentFlag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetRank, campaignDetail.targetRank)) {
            return false;
        }
        return this.urlParameterAdding == campaignDetail.urlParameterAdding;
    }

    public int hashCode() {
        Integer num = this.viewContentFlag;
        int i = 0;
        // A null Integer adds 0 to the hash. For example, a null flag, targetRank 2 and
        // urlParameterAdding 0 give ((0*31)+2)*31+0 = 62.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.targetRank;
        if (num2 != null) {
            i = num2.hashCode();
        }
        return ((hashCode + i) * 31) + Long.hashCode(this.urlParameterAdding);
    }

    public String toString() {
        return "CampaignDetail(viewContentFlag=" + this.viewContentFlag + ", targetRank=" + this.targetRank + ", urlParameterAdding=" + this.urlParameterAdding + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
