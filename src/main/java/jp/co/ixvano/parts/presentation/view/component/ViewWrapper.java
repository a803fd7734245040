/*
 * Base holder pairing a fixed view with a replaceable ColorSize; both must be non-null.
 * TextViewWrapper reads the ColorSize when its applyToView runs.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewWrapper<V extends View> {
    private final V view;

    /**
     * Replaced through setColorSize; changes reach the view only when a subclass applies them.
     */
    private ColorSize colorSize;

    public ViewWrapper(V view, ColorSize colorSize) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(colorSize, "colorSize");
        this.view = view;
        this.colorSize = colorSize;
    }

    public final ColorSize getColorSize() {
        return this.colorSize;
    }

    public final V getView() {
        return this.view;
    }

    public final void setColorSize(ColorSize colorSize) {
        Intrinsics.checkNotNullParameter(colorSize, "<set-?>");
        this.colorSize = colorSize;
    }
}
