/*
 * Immutable parameters for one marker drop. dropHeight is how far, in anchor units, the marker
 * starts above its resting point. duration is the animation length in milliseconds, and offset is
 * the wait in milliseconds before the first frame. equals, hashCode and toString use all three
 * fields.
 */
package app.speed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarkerAnimationData {
    private final float dropHeight;
    private final long duration;
    private final long offset;

    public MarkerAnimationData(float dropHeight, long duration, long offset) {
        this.dropHeight = dropHeight;
        this.duration = duration;
        this.offset = offset;
    }

    public MarkerAnimationData(float dropHeight, long duration, long offset, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 substitutes a drop height of 9.0 and bit 2 a duration of 1200 ms. offset has
        // no default and always comes from the argument.
        this((mask & 1) != 0 ? 9.0f : dropHeight, (mask & 2) != 0 ? 1200L : duration, offset);
    }

    public final float getDropHeight() {
        return this.dropHeight;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getOffset() {
        return this.offset;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkerAnimationData)) {
            return false;
        }
        MarkerAnimationData markerAnimationData = (MarkerAnimationData) obj;
        if (!Intrinsics.areEqual(Float.valueOf(this.dropHeight), Float.valueOf(markerAnimationData.dropHeight)) || this.duration != markerAnimationData.duration || this.offset != markerAnimationData.offset) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((Float.hashCode(this.dropHeight) * 31) + Long.hashCode(this.duration)) * 31) + Long.hashCode(this.offset);
    }

    public String toString() {
        return "MarkerAnimationData(dropHeight=" + this.dropHeight + ", duration=" + this.duration + ", offset=" + this.offset + ")";
    }
}
