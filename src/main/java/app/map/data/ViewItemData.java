/*
 * Holds one row of a ranking view: rank, color value, optional speed, and a flag marking the
 * viewer's own entry. Equality and hashing cover all four fields.
 */
package app.map.data;

public final class ViewItemData {

    private final int color;
    private final boolean myRank;
    private final int rank;
    /**
     * Null means there is no speed value. equals and hashCode treat two nulls as equal.
     */
    private final Long speed;

    /**
     * Nothing is checked: any rank or color int, and a null speed, are accepted.
     */
    public ViewItemData(int rank, int color, Long speed, boolean myRank) {

        //0 rank
        this.rank = rank;

        //1 color
        this.color = color;

        //2 speed
        this.speed = speed;

        //3 myRank
        this.myRank = myRank;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getRank() {
        return this.rank;
    }

    public final Long getSpeed() {
        return this.speed;
    }

    @Override
    public int hashCode() {
        // A null speed adds 0, and myRank adds 1 when true or 0 when false. For example, rank 1,
        // color 0, speed null and myRank true give ((1*31+0)*31+0)*31+1 = 29792.
        return (((((Integer.hashCode(this.rank) * 31) + Integer.hashCode(this.color)) * 31) + (this.speed == null ? 0 : ((Object) this.speed).hashCode())) * 31) + (this.myRank ? 1 : 0);
    }

    public final boolean isMyRank() {
        return this.myRank;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewItemData)) {
            return false;
        }
        ViewItemData viewItemData = (ViewItemData) other;
        if (this.rank != viewItemData.rank) {
            return false;
        }
        if (this.color != viewItemData.color) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.speed, viewItemData.speed)) {
            return false;
        }
        if (this.myRank != viewItemData.myRank) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ViewItemData(rank=" + this.rank + ", color=" + this.color + ", speed=" + this.speed + ", myRank=" + this.myRank + ")";
    }
}
