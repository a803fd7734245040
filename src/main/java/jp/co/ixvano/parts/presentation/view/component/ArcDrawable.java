/*
 * Draws a stroked, round-capped arc around a fixed center, in one color or with a sweep gradient.
 * The constructor fits the gradient stops into the arc's angular span and builds one Paint that
 * every draw reuses. draw works out the circle's square from center, radius and inset and takes
 * the sweep from getSweepAngle, so a subclass can shorten the arc by overriding that method. The
 * drawable's bounds are not used.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.Range;

import kotlin.jvm.internal.Intrinsics;

public class ArcDrawable extends Drawable {
    private PointF center;
    private final float radius;
    private final float inset;
    private final int[] gradientColors;
    private final float[] gradientPositions;
    private final Range<Float> angle;
    private final float strokeWidth;
    private final Paint paint;

    public ArcDrawable(PointF position, float radius, float strokeInset, int[] gradients, float[] gradientPositions, Range<Float> angles, float strokeWidth) {
        super();
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(gradients, "gradients");
        Intrinsics.checkNotNullParameter(angles, "angle");
        this.center = position;
        this.radius = radius;
        this.inset = strokeInset;
        this.gradientColors = gradients;
        // angle must be set before resolvePositions runs, because remapPositions reads its lower
        // bound.
        this.angle = angles;
        this.strokeWidth = strokeWidth;
        this.gradientPositions = this.resolvePositions(gradients, gradientPositions);
        if(gradients.length != this.gradientPositions.length) {
            throw new IllegalStateException("gradients and gradientPositions sizes must be equal.");
        }

        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        // SweepGradient needs two or more colors, so a single color is set directly. An empty
        // color array fails at gradients[0].
        if(gradients.length > 1) {
            paint.setShader(this.createShader());
        }
        else {
            paint.setColor(gradients[0]);
        }

        this.paint = paint;
    }

    /**
     * Squeezes 0..1 positions into the arc's share of the circle. For lower = -135, normalized =
     * 45/360 = 0.125 and total = 1 - 0.25 = 0.75, so 0 maps to 0.125 and 1 maps to 0.875. total
     * equals the arc's span only when the range is symmetric about zero.
     */
    private final float[] remapPositions(float[] positions) {
        float normalized = ((this.angle.getLower()).floatValue() + 180f) / 360f;
        float total = 1f-2 * normalized;
        int len = positions.length;
        float[] remapped = new float[len];
        for(int i = 0; i < len; i++) {
            remapped[i] = positions[i] * total + normalized;
        }

        return remapped;
    }

    private final SweepGradient createShader() {
        SweepGradient shader = new SweepGradient(this.center.x, this.center.y, this.gradientColors, this.gradientPositions);
        Matrix matrix = new Matrix();
        // The shader's zero direction turns by lower + 265 degrees, which is 130 for lower = -135.
        float angle = (this.angle.getLower()).floatValue() + 180f + 90f - 5;
        matrix.preRotate(angle, this.center.x, this.center.y);
        shader.setLocalMatrix(matrix);
        return shader;
    }

    /**
     * Null positions become evenly spaced stops, for example 0, 0.5 and 1 for three colors, and
     * both paths are then remapped. With one color the divisor is zero, but no shader reads the
     * stops in that case.
     */
    private final float[] resolvePositions(int[] gradients, float[] gradientPositions) {
        if(gradientPositions != null) {
            return this.remapPositions(gradientPositions);
        }

        int length = gradients.length;
        float[] positions = new float[length];
        for(int i = 0; i < length; i++) {
            positions[i] = ((float)i) / (((float)(gradients.length - 1)));
        }

        return this.remapPositions(positions);
    }

    protected float getSweepAngle() {
        float upper = (this.angle.getUpper()).floatValue();
        Intrinsics.checkNotNullExpressionValue(this.angle.getLower(), "angle.lower");
        return upper - (this.angle.getLower()).floatValue();
    }

    @Override  // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float sweep = this.getSweepAngle();
        // Radius 100 with inset 10 gives a square of side 180 around the center. The start is
        // lower + 270 in canvas degrees (clockwise from three o'clock), which equals lower - 90.
        // So a range value of 0 points straight up, and -135 starts at the lower left.
        canvas.drawArc(new RectF(this.center.x - this.radius + this.inset, this.center.y - this.radius + this.inset, this.center.x + this.radius - this.inset, this.center.y + this.radius - this.inset), (this.angle.getLower()).floatValue() + 180f + 90f, sweep, false, this.paint);
    }

    @Override  // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
    }

    @Override  // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override  // android.graphics.drawable.Drawable
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
