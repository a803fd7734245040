/*
 * Sets a TextView's text size from a dimension resource, keeping the exact pixel value the
 * resource resolves to.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.util.TypedValue;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewExtKt {
    public static final void setTextSizeFromRes(TextView textView, int dimenRes) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // A 14 dp resource at density 3 resolves to 42 px here, with no rounding.
        float size = textView.getContext().getResources().getDimension(dimenRes);
        // COMPLEX_UNIT_PX because getDimension already returns pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
