/*
 * Immutable settings for a semicircular progress display. It holds the angle range, the starting
 * progress, and, for each of two arcs (trail and elastic), a stroke width in pixels, its colors
 * and optional stop positions. Instances come from SemiCircularProgressViewAttrBuilder, which
 * enforces the required fields. Arrays are stored as given, not copied, so later changes by their
 * owner show through the getters.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.util.Range;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SemiCircularProgressViewAttr {
    private final Range<Float> angle;
    private final float initialProgress;
    private final float trailWidthPx;
    private final int[] trailGradients;
    /**
     * May be null; hashCode and toString both allow for that, as does elasticGradientPositions.
     */
    private final float[] trailGradientPositions;
    private final float elasticWidthPx;
    private final int[] elasticGradients;
    private final float[] elasticGradientPositions;

    public SemiCircularProgressViewAttr(Range<Float> angle, float initialProgress, float trailWidthPx, int[] trailGradients, float[] trailGradientPositions, float elasticWidthPx, int[] elasticGradients, float[] elasticGradientPositions) {
        super();
        Intrinsics.checkNotNullParameter(angle, "angle");
        Intrinsics.checkNotNullParameter(trailGradients, "trailGradients");
        Intrinsics.checkNotNullParameter(elasticGradients, "elasticGradients");
        this.angle = angle;
        this.initialProgress = initialProgress;
        this.trailWidthPx = trailWidthPx;
        this.trailGradients = trailGradients;
        this.trailGradientPositions = trailGradientPositions;
        this.elasticWidthPx = elasticWidthPx;
        this.elasticGradients = elasticGradients;
        this.elasticGradientPositions = elasticGradientPositions;
    }

    public final Range<Float> getAngle() {
        return this.angle;
    }

    public final float[] getElasticGradientPositions() {
        return this.elasticGradientPositions;
    }

    public final int[] getElasticGradients() {
        return this.elasticGradients;
    }

    public final float getElasticWidthPx() {
        return this.elasticWidthPx;
    }

    public final float getInitialProgress() {
        return this.initialProgress;
    }

    @Override  // java.lang.Object
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof SemiCircularProgressViewAttr)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.angle, ((SemiCircularProgressViewAttr)o).angle)) {
            return false;
        }

        if(!Intrinsics.areEqual(Float.valueOf(this.initialProgress), Float.valueOf(((SemiCircularProgressViewAttr)o).initialProgress))) {
            return false;
        }

        if(!Intrinsics.areEqual(Float.valueOf(this.trailWidthPx), Float.valueOf(((SemiCircularProgressViewAttr)o).trailWidthPx))) {
            return false;
        }

        // Arrays go through Object.equals here, so they match only when both fields hold the same
        // array object, not merely arrays with equal contents.
        if(!Intrinsics.areEqual(this.trailGradients, ((SemiCircularProgressViewAttr)o).trailGradients)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.trailGradientPositions, ((SemiCircularProgressViewAttr)o).trailGradientPositions)) {
            return false;
        }

        if(!Intrinsics.areEqual(Float.valueOf(this.elasticWidthPx), Float.valueOf(((SemiCircularProgressViewAttr)o).elasticWidthPx))) {
            return false;
        }

        if(!Intrinsics.areEqual(this.elasticGradients, ((SemiCircularProgressViewAttr)o).elasticGradients)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.elasticGradientPositions, ((SemiCircularProgressViewAttr)o).elasticGradientPositions)) {
            return false;
        }

        return true;
    }

    public final float[] getTrailGradientPositions() {
        return this.trailGradientPositions;
    }

    public final int[] getTrailGradients() {
        return this.trailGradients;
    }

    public final float getTrailWidthPx() {
        return this.trailWidthPx;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // A 31-multiplier chain over the fields in declaration order, with array contents hashed
        // by Arrays.hashCode. Equal objects share the same array references, so their hashes
        // agree.
        int trailHash = (((Float.hashCode(this.initialProgress) + this.angle.hashCode() * 0x1F) * 0x1F + Float.hashCode(this.trailWidthPx)) * 0x1F + Arrays.hashCode(this.trailGradients)) * 0x1F;
        float[] trailPositions = this.trailGradientPositions;
        // A null position array contributes 0 to the hash.
        int elasticHash = (((trailHash + (trailPositions == null ? 0 : Arrays.hashCode(trailPositions))) * 0x1F + Float.hashCode(this.elasticWidthPx)) * 0x1F + Arrays.hashCode(this.elasticGradients)) * 0x1F;
        float[] elasticPositions = this.elasticGradientPositions;
        return elasticHash + (elasticPositions != null ? Arrays.hashCode(elasticPositions) : 0);
    }

    @Override  // java.lang.Object
    public String toString() {
        // Arrays.toString prints a null array as "null".
        return "SemiCircularProgressViewAttr(angle=" + this.angle + ", initialProgress=" + this.initialProgress + ", trailWidthPx=" + this.trailWidthPx + ", trailGradients=" + Arrays.toString(this.trailGradients) + ", trailGradientPositions=" + Arrays.toString(this.trailGradientPositions) + ", elasticWidthPx=" + this.elasticWidthPx + ", elasticGradients=" + Arrays.toString(this.elasticGradients) + ", elasticGradientPositions=" + Arrays.toString(this.elasticGradientPositions) + ")";
    }
}
