/*
 * Wraps a TextView together with pending text, color and size. applyToView writes only the values
 * that are set. Changes made through setText2 and setColorSize stay pending until then.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewWrapper<TV extends TextView> extends ViewWrapper<TV> {
    private String text;

    public TextViewWrapper(TV view, String text, ColorSize colorSize) {
        super(view, colorSize);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(colorSize, "colorSize");
        this.text = text;
    }

    @SuppressWarnings("unchecked")
    public TextViewWrapper(TextView view, String text, ColorSize colorSize, int mask, DefaultConstructorMarker marker) {
        // Bit 2 drops the text to null, and bit 4 substitutes an empty ColorSize with no color and
        // size 0.
        this((TV) view, ((mask & 2) != 0) ? null : text, ((mask & 4) != 0) ? new ColorSize(null, 0f, 3, null) : colorSize);
    }

    public void applyToView() {
        if(this.getColorSize().hasColorStateList()) {
            this.getView().setTextColor(this.getColorSize().getColorStateList());
        }

        if(this.getColorSize().hasSize()) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size that ColorSize
            // stores.
            this.getView().setTextSize(0, this.getColorSize().getSizePx());
        }

        // Null leaves the current text in place, while an empty string clears it.
        if(this.text != null) {
            this.getView().setText(this.text);
        }
    }

    public final void setText2(String text) {
        this.text = text;
    }
}
