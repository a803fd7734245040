/*
 * Collects the settings for SemiCircularProgressViewAttr step by step, either as raw values or
 * read from resources, and build() checks them and produces the immutable object. Widths, color
 * arrays and stop positions start unset. build() requires both widths and both color arrays, while
 * stop positions may stay null. The angle defaults to -135..135 and the starting progress to the
 * constructor's value. The fluent methods return the builder so calls chain; the plain setters
 * make the same assignments without returning it.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.res.Resources;
import android.util.Range;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SemiCircularProgressViewAttrBuilder {
    /**
     * Boxed so that null can mean not set yet, which build() rejects.
     */
    private Float elasticWidthPx;
    private int[] elasticGradients;
    private float[] elasticGradientPositions;
    private Float trailWidthPx;
    private int[] trailGradients;
    private float[] trailGradientPositions;
    private float initialProgress;
    private Range<Float> angle;

    public SemiCircularProgressViewAttrBuilder() {
        // Mask 1 means the progress argument is replaced by 0.
        this(0.0f, 1, null);
    }

    public SemiCircularProgressViewAttrBuilder(float initialProgress) {
        super();
        this.initialProgress = initialProgress;
        // The default range is a span of 270 degrees, symmetric about zero.
        this.angle = new Range<>(-135f, 135f);
    }

    public SemiCircularProgressViewAttrBuilder(float initialProgress, int mask, DefaultConstructorMarker marker) {
        this(((mask & 1) != 0) ? 0f : initialProgress);
    }

    /**
     * Copies every field of an existing attr, so a caller can change a few and build again. Arrays
     * are shared with the source, not copied.
     */
    public SemiCircularProgressViewAttrBuilder(SemiCircularProgressViewAttr from) {
        this(from.getInitialProgress());
        Intrinsics.checkNotNullParameter(from, "from");
        this.angle(from.getAngle());
        this.trailWidthPx(from.getTrailWidthPx());
        this.trailGradients(from.getTrailGradients());
        this.trailGradientPositions(from.getTrailGradientPositions());
        this.elasticWidthPx(from.getElasticWidthPx());
        this.elasticGradients(from.getElasticGradients());
        this.elasticGradientPositions(from.getElasticGradientPositions());
    }

    public final SemiCircularProgressViewAttrBuilder angle(float lower, float upper) {
        this.setAngle(new Range<>(lower, upper));
        return this;
    }

    public final SemiCircularProgressViewAttrBuilder angle(Range<Float> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.setAngle(value);
        return this;
    }

    /**
     * Throws IllegalArgumentException naming the first missing required field, checked in this
     * order: trail width, trail colors, elastic width, elastic colors. Building twice hands both
     * results the same arrays.
     */
    public final SemiCircularProgressViewAttr build() {
        Range<Float> angle = this.angle;
        float initialProgress = this.initialProgress;
        Float trailWidthPx = this.trailWidthPx;
        if(trailWidthPx == null) {
            throw new IllegalArgumentException("trailWidthPx must not be null.");
        }

        float trailWidth = trailWidthPx.floatValue();
        int[] trailGradients = this.trailGradients;
        if(trailGradients == null) {
            throw new IllegalArgumentException("trailGradients must not be null.");
        }

        float[] trailGradientPositions = this.trailGradientPositions;
        Float elasticWidthPx = this.elasticWidthPx;
        if(elasticWidthPx == null) {
            throw new IllegalArgumentException("elasticWidthPx must not be null.");
        }

        float elasticWidth = elasticWidthPx.floatValue();
        int[] elasticGradients = this.elasticGradients;
        if(elasticGradients == null) {
            throw new IllegalArgumentException("elasticGradients must not be null.");
        }

        return new SemiCircularProgressViewAttr(angle, initialProgress, trailWidth, trailGradients, trailGradientPositions, elasticWidth, elasticGradients, this.elasticGradientPositions);
    }

    public final SemiCircularProgressViewAttrBuilder elasticGradientPositions(float[] positions) {
        this.setElasticGradientPositions(positions);
        return this;
    }

    public final SemiCircularProgressViewAttrBuilder elasticGradientPositions(Resources resources, int gradientPositions) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Resource ints are percentages, so 25 becomes 0.25 and 100 becomes 1.
        int[] arr = resources.getIntArray(gradientPositions);
        Intrinsics.checkNotNullExpressionValue(arr, "resources.getIntArray(resId)");
        float[] ret = new float[arr.length];
        for(int i = 0; i < arr.length; i++) {
            ret[i] = ((float)arr[i]) / 100f;
        }

        this.setElasticGradientPositions(ret);
        return this;
    }

    @Override  // java.lang.Object
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof SemiCircularProgressViewAttrBuilder)) {
            return false;
        }

        // Only initialProgress is compared, so builders that differ in any other field still count
        // as equal. hashCode and toString also use only that field.
        if(!Intrinsics.areEqual(Float.valueOf(this.initialProgress), Float.valueOf(((SemiCircularProgressViewAttrBuilder)o).initialProgress))) {
            return false;
        }

        return true;
    }

    public final SemiCircularProgressViewAttrBuilder elasticGradients(int[] value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.setElasticGradients(value);
        return this;
    }

    public final SemiCircularProgressViewAttrBuilder elasticGradients(Resources resources, int gradients) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Reads the colors from an integer-array resource and takes each int as a color as it
        // stands.
        int[] array = resources.getIntArray(gradients);
        this.setElasticGradients(array);
        return this;
    }

    public final SemiCircularProgressViewAttrBuilder elasticWidthPx(float widthPx) {
        this.setElasticWidthPx(widthPx);
        return this;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        return Float.hashCode(this.initialProgress);
    }

    public final SemiCircularProgressViewAttrBuilder elasticWidthPx(Resources resources, int widthPx) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // The int is a dp count, not a resource id: 16 at density 2 gives 32 px.
        this.setElasticWidthPx(DimensionConverter.INSTANCE.dpToPx(resources, widthPx));
        return this;
    }

    public final SemiCircularProgressViewAttrBuilder initialProgress(float progress) {
        this.setInitialProgress(progress);
        return this;
    }

    public final void setAngle(Range<Float> range) {
        Intrinsics.checkNotNullParameter(range, "<set-?>");
        this.angle = range;
    }

    public final void setElasticGradientPositions(float[] elasticGradientPositions) {
        this.elasticGradientPositions = elasticGradientPositions;
    }

    public final void setElasticGradients(int[] elasticGradients) {
        this.elasticGradients = elasticGradients;
    }

    /**
     * Passing null returns the width to unset, so a later build() will throw.
     */
    public final void setElasticWidthPx(Float elasticWidthPx) {
        this.elasticWidthPx = elasticWidthPx;
    }

    public final void setInitialProgress(float initialProgress) {
        this.initialProgress = initialProgress;
    }

    public final void setTrailGradientPositions(float[] trailGradientPositions) {
        this.trailGradientPositions = trailGradientPositions;
    }

    public final void setTrailGradients(int[] trailGradients) {
        this.trailGradients = trailGradients;
    }

    public final void setTrailWidthPx(Float trailWidthPx) {
        this.trailWidthPx = trailWidthPx;
    }

    public final SemiCircularProgressViewAttrBuilder trailGradientPositions(float[] positions) {
        this.setTrailGradientPositions(positions);
        return this;
    }

    public final SemiCircularProgressViewAttrBuilder trailGradientPositions(Resources resources, int gradientPositions) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        int[] arr = resources.getIntArray(gradientPositions);
        Intrinsics.checkNotNullExpressionValue(arr, "resources.getIntArray(resId)");
        float[] ret = new float[arr.length];
        for(int i = 0; i < arr.length; i++) {
            // Uses the same percent-to-fraction rule as the elastic version: 50 becomes 0.5.
            ret[i] = ((float)arr[i]) / 100f;
        }

        this.setTrailGradientPositions(ret);
        return this;
    }

    @Override  // java.lang.Object
    public String toString() {
        return "SemiCircularProgressViewAttrBuilder(initialProgress=" + this.initialProgress + ")";
    }

    public final SemiCircularProgressViewAttrBuilder trailGradients(int[] value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.setTrailGradients(value);
        return this;
    }

    public final SemiCircularProgressViewAttrBuilder trailGradients(Resources resources, int gradients) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        int[] array = resources.getIntArray(gradients);
        this.setTrailGradients(array);
        return this;
    }

    public final SemiCircularProgressViewAttrBuilder trailWidthPx(float widthPx) {
        this.setTrailWidthPx(widthPx);
        return this;
    }

    public final SemiCircularProgressViewAttrBuilder trailWidthPx(Resources resources, int widthPx) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // As with the elastic width, the int is treated as dp and converted to pixels.
        this.setTrailWidthPx(DimensionConverter.INSTANCE.dpToPx(resources, widthPx));
        return this;
    }
}
