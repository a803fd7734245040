/*
 * Draws only a fraction of the parent's arc. The stored progress scales the sweep while the start
 * angle stays fixed, so the arc grows from the lower end of the range. drawProgress updates the
 * progress and then draws with the paint and gradient the parent built once.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.Range;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressArcDrawable extends ArcDrawable {
    private float progress;

    public ProgressArcDrawable(PointF position, float radius, float inset, int[] gradients, float[] gradientPositions, Range<Float> angles, float strokeWidth, float progress) {
        super(position, radius, inset, gradients, gradientPositions, angles, strokeWidth);
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(gradients, "gradients");
        Intrinsics.checkNotNullParameter(angles, "angle");
        this.progress = progress;
    }

    @Override  // jp.co.ixvano.parts.presentation.view.component.ArcDrawable
    protected float getSweepAngle() {
        // Progress 0.5 on a -135..135 range gives 270 * 0.5 = 135 degrees. The value is not
        // clamped, so a value above 1 sweeps past the range.
        return super.getSweepAngle() * this.progress;
    }

    public final void drawProgress(Canvas canvas, float progress) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The new value is stored, so later plain draw calls keep this progress.
        this.progress = progress;
        this.draw(canvas);
    }
}
