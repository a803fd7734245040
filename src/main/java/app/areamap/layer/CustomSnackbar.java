/*
 * Shows a bottom bar with a caller-supplied content view over a transparent frame, and animates it
 * out by sliding it down while fading it. FadeOutCallback drives only the exit animation.
 * LayoutFader holds helpers that change opacity through a view tree two levels deep.
 * SnackbarFactoryKt wires the three together: it builds the bar with a FadeOutCallback around the
 * content, clears the frame's background and registers the LayoutFader as a callback.
 */
package app.areamap.layer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

import kotlin.collections.ArraysKt;

import java.math.BigDecimal;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {
    static {
        new Companion(null);
    }

    /**
     * BaseTransientBottomBar を利用して独自のレイアウトを使ったSnackbarを表示.
     */
    public CustomSnackbar(ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    /**
     * Layoutの背景色は透明に.
     */
    public final void setTransparentBackground() {
        // Colour 0 is ARGB with alpha 0, so the bar's own frame draws nothing and only the content
        // view is visible.
        super.view.setBackgroundColor(0);
    }

    public static class LayoutFader extends BaseTransientBottomBar.BaseCallback<CustomSnackbar> {
        /**
         * 子要素のView群の透過値を変更する.
         *
         * @param layout 子Viewの透過度を設定する対象となる親ViewGroup.
         * @param alpha 透過値
         * @param exceptTransparentIds ここに指定されたID を持つViewは透過値を変更しない.
         */
        public final void fadeChildren(final ViewGroup layout,
                float alpha,
                final int[] exceptTransparentIds) {
            // Only two levels are visited: the direct children, and the children of any child that
            // is a ViewGroup. A child whose ID is in exceptTransparentIds is skipped together with
            // its whole subtree. A child ViewGroup is not made translucent itself; its children
            // get the alpha, and its background drawable is faded instead.
            Iterator<View> iterator = androidx.core.view.ViewGroupKt.getChildren(layout).iterator();

            while (iterator.hasNext()) {
                View view = iterator.next();
                if (ArraysKt.contains(exceptTransparentIds, view.getId())) {
                    continue;
                }
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    Iterator<View> childIterator = androidx.core.view.ViewGroupKt.getChildren(viewGroup).iterator();

                    while (childIterator.hasNext()) {
                        View childView = childIterator.next();
                        if (!ArraysKt.contains(exceptTransparentIds, childView.getId())) {
                            childView.setAlpha(alpha);
                        }
                    }
                    this.setBackgroundAlpha(viewGroup, alpha);
                } else {
                    view.setAlpha(alpha);
                }
            }
        }

        public final void setBackgroundAlpha(ViewGroup viewGroup, float alpha) {
            Drawable background = viewGroup.getBackground();
            if (background != null) {
                // Going through the decimal string keeps float noise out of the product: 0.5 gives
                // 127.5, truncated to 127, and 0.1 gives 25.5, truncated to 25. Alpha is expected
                // in 0..1, so the result falls in the drawable's 0..255 range.
                int paint = (new BigDecimal(String.valueOf(alpha))).multiply(new BigDecimal(255)).intValue();
                background.setAlpha(paint);
            }

            viewGroup.setBackground(background);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final class FadeOutCallback implements ContentViewCallback {
        private View contentView;

        public FadeOutCallback(View contentView) {
            this.contentView = contentView;
        }

        @Override
        public void animateContentIn(int event, int flags) {
        }

        @Override
        public void animateContentOut(int event, int flags) {
            View view = this.contentView;
            // Slides the content down by its own height while fading it to fully transparent over
            // 350 ms. With no content view, nothing is animated.
            if (view != null) {
                view.animate().translationY((float) (view.getHeight())).alpha(0.0F).setDuration(350L).setInterpolator(new AccelerateDecelerateInterpolator());
            }

        }
    }
}
