package jp.co.ixvano.parts.presentation.view.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * The meter's arc: a full trail arc over the attribute's angle range and an elastic arc on top of
 * it that sweeps the share given by the progress (0..1). Progress changes are animated.
 */
public final class SemiCircularProgressView extends View {
    private SemiCircularProgressViewAttr userAttr;
    private float progress;
    private ArcDrawable trailArc;
    private ProgressArcDrawable elasticArc;
    private ValueAnimator animator;

    public SemiCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.userAttr = SemiCircularProgressViewDefaults.INSTANCE.defaultAttrs(context.getResources());
        this.progress = this.userAttr.getInitialProgress();
    }

    public final SemiCircularProgressViewAttr getUserAttr() {
        return this.userAttr;
    }

    /**
     * Replaces the attributes and starts again from their initial progress.
     */
    public final void updateAttr(SemiCircularProgressViewAttr attr) {
        Intrinsics.checkNotNullParameter(attr, "attr");
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.userAttr = attr;
        this.progress = attr.getInitialProgress();
        this.createArcs(this.getWidth(), this.getHeight());
        this.invalidate();
    }

    public final float getProgress() {
        return this.progress;
    }

    /**
     * Moves the elastic arc from the current progress to the given one.
     */
    public final void setAnimatedProgress(float value) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, value);
        animator.addUpdateListener(animation -> {
            this.progress = (Float) animation.getAnimatedValue();
            this.invalidate();
        });
        this.animator = animator;
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.createArcs(w, h);
    }

    private void createArcs(int width, int height) {
        if (width <= 0 || height <= 0) {
            this.trailArc = null;
            this.elasticArc = null;
            return;
        }
        SemiCircularProgressViewAttr attr = this.userAttr;
        PointF center = new PointF(width / 2f, height / 2f);
        float radius = Math.min(width, height) / 2f;
        // The wider stroke decides the inset, so both arcs stay inside the view.
        float inset = Math.max(attr.getTrailWidthPx(), attr.getElasticWidthPx()) / 2f;
        this.trailArc = new ArcDrawable(center, radius, inset, attr.getTrailGradients(),
                attr.getTrailGradientPositions(), attr.getAngle(), attr.getTrailWidthPx());
        this.elasticArc = new ProgressArcDrawable(center, radius, inset, attr.getElasticGradients(),
                attr.getElasticGradientPositions(), attr.getAngle(), attr.getElasticWidthPx(), this.progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.trailArc == null || this.elasticArc == null) {
            return;
        }
        this.trailArc.draw(canvas);
        this.elasticArc.drawProgress(canvas, this.progress);
    }
}
