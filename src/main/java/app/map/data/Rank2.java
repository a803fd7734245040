/*
 * Holds mutable rank state: whether the location is in a rank area, whether the rank was updated,
 * the rank with its new-rank flag, the rank location id and name, a color and a message code.
 * Instances come from the full constructor, the mask constructor with defaults, the no-argument
 * constructor (which turns on every default), or copy and copy$default. equals and hashCode cover
 * all eight fields. Setters exist for every field except color, so the hash of an instance can
 * change after construction. toString prints the prefix Rank( rather than the class name.
 */
package app.map.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Rank2 {
    private boolean inRankArea;
    private boolean rankUpdated;
    private Integer rank;
    private boolean isNewRank;
    private Integer rankLocationId;
    private String rankLocationName;
    private int color;
    private int message;

    /**
     * Performs no null checks, so rank, rankLocationId and rankLocationName may each be null.
     */
    public Rank2(boolean inRankArea, boolean rankUpdated, Integer rank, boolean isNewRank, Integer rankLocationId, String rankLocationName, int color, int message) {
        this.inRankArea = inRankArea;
        this.rankUpdated = rankUpdated;
        this.rank = rank;
        this.isNewRank = isNewRank;
        this.rankLocationId = rankLocationId;
        this.rankLocationName = rankLocationName;
        this.color = color;
        this.message = message;
    }

    // Default-argument constructor: each bit set in mask replaces that argument with its default value.
    public Rank2(boolean inRankArea, boolean rankUpdated, Integer rank, boolean isNewRank, Integer rankLocationId, String rankLocationName, int color, int message, int mask, DefaultConstructorMarker marker) {
        // Example: mask 68 (bits 4 and 64) makes rank null and color 0, and every other argument
        // is used as given. The message default is -1, not 0.
        this((mask & 1) != 0 ? false : inRankArea,
                (mask & 2) != 0 ? false : rankUpdated,
                (mask & 4) != 0 ? null : rank,
                (mask & 8) != 0 ? false : isNewRank,
                (mask & 16) != 0 ? null : rankLocationId,
                (mask & 32) != 0 ? null : rankLocationName,
                (mask & 64) != 0 ? 0 : color,
                (mask & 128) != 0 ? -1 : message);
    }

    // Copy with defaults: each bit set in mask takes that value from the given instance.
    public static Rank2 copy$default(Rank2 source, boolean inRankArea, boolean rankUpdated, Integer rank, boolean isNewRank, Integer rankLocationId, String rankLocationName, int color, int message, int mask, Object marker) {
        // A set bit keeps the source's value. Example: mask 127 copies every field except message,
        // which comes from the argument. The marker is ignored.
        return source.copy((mask & 1) != 0 ? source.inRankArea : inRankArea, (mask & 2) != 0 ? source.rankUpdated : rankUpdated, (mask & 4) != 0 ? source.rank : rank, (mask & 8) != 0 ? source.isNewRank : isNewRank, (mask & 16) != 0 ? source.rankLocationId : rankLocationId, (mask & 32) != 0 ? source.rankLocationName : rankLocationName, (mask & 64) != 0 ? source.color : color, (mask & 128) != 0 ? source.message : message);
    }

    /**
     * Creates a new instance and passes the references through, so a String location name is
     * shared with the arguments.
     */
    public final Rank2 copy(boolean inRankArea, boolean rankUpdated, Integer rank, boolean isNewRank, Integer rankLocationId, String rankLocationName, int color, int message) {
        return new Rank2(inRankArea, rankUpdated, rank, isNewRank, rankLocationId, rankLocationName, color, message);
    }

    public final int getColor() {
        return this.color;
    }

    public final boolean isInRankArea() {
        return this.inRankArea;
    }

    public final boolean isRankUpdated() {
        return this.rankUpdated;
    }

    public final int getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof Rank2)) {
            return false;
        } else {
            Rank2 other = (Rank2)obj;
            // Compares booleans and ints directly. The three nullable fields go through
            // Intrinsics.areEqual, which treats two nulls as equal.
            if(this.inRankArea != other.inRankArea) {
                return false;
            } else if(this.rankUpdated != other.rankUpdated) {
                return false;
            } else if(!Intrinsics.areEqual(this.rank, other.rank)) {
                return false;
            } else if(this.isNewRank != other.isNewRank) {
                return false;
            } else if(!Intrinsics.areEqual(this.rankLocationId, other.rankLocationId)) {
                return false;
            } else if(!Intrinsics.areEqual(this.rankLocationName, other.rankLocationName)) {
                return false;
            } else if(this.color != other.color) {
                return false;
            } else if(this.message != other.message) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final Integer getRankLocationId() {
        return this.rankLocationId;
    }

    public final String getRankLocationName() {
        return this.rankLocationName;
    }

    @Override
    public int hashCode() {
        // Each boolean contributes 1 or 0, each null field contributes 0, and the running value is
        // multiplied by 31 before the next term is added. Trace for Rank2(): every term before
        // message is 0, so the result is Integer.hashCode(-1), which is -1.
        int hash = this.inRankArea ? 1 : 0;
        hash *= 31;
        int updatedHash = this.rankUpdated ? 1 : 0;
        int partial = (hash + updatedHash) * 31;
        int fieldHash = this.rank == null?0:this.rank.hashCode();
        partial = (partial + fieldHash) * 31;
        int newRankHash = this.isNewRank ? 1 : 0;
        partial = (partial + newRankHash) * 31;
        fieldHash = this.rankLocationId == null?0:this.rankLocationId.hashCode();
        partial = (partial + fieldHash) * 31;
        fieldHash = this.rankLocationName == null?0:this.rankLocationName.hashCode();
        return ((partial + fieldHash) * 31 + Integer.hashCode(this.color)) * 31 + Integer.hashCode(this.message);
    }

    public final boolean isNewRank() {
        return this.isNewRank;
    }

    public final void setInRankArea(boolean inRankArea) {
        this.inRankArea = inRankArea;
    }

    public final void setMessage(int message) {
        this.message = message;
    }

    public final void setNewRank(boolean newRank) {
        this.isNewRank = newRank;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final void setRankLocationId(Integer rankLocationId) {
        this.rankLocationId = rankLocationId;
    }

    public final void setRankLocationName(String rankLocationName) {
        this.rankLocationName = rankLocationName;
    }

    public final void setRankUpdated(boolean rankUpdated) {
        this.rankUpdated = rankUpdated;
    }

    @Override
    public String toString() {
        return "Rank(inRankArea=" + this.inRankArea + ", rankUpdated=" + this.rankUpdated + ", rank=" + this.rank + ", isNewRank=" + this.isNewRank + ", rankLocationId=" + this.rankLocationId + ", rankLocationName=" + this.rankLocationName + ", color=" + this.color + ", message=" + this.message + ")";
    }

    /**
     * Mask 255 sets all eight bits from 1 to 128, so every argument is replaced. The result is
     * false, false, null, false, null, null, color 0 and message -1. The 0 passed here for message
     * never reaches the field.
     */
    public Rank2() {
        this(false, false, null, false, null, null, 0, 0, 255, null);
    }
}
