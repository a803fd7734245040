/*
 * Reads a ColorSize from a styled attribute array, and turns a failure to read the color into a
 * missing color.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import app.util.DebugKt;
import kotlin.jvm.internal.Intrinsics;

public final class TypedArrayUtilsKt {
    public static final ColorStateList getColorStateListSafe(TypedArray typedArray, int id) {
        Intrinsics.checkNotNullParameter(typedArray, "<this>");
        try {
            // Returns null when the attribute is unset. A value that cannot become a color throws;
            // the exception is logged and null is returned.
            return typedArray.getColorStateList(id);
        }
        catch(Exception e) {
            DebugKt.logMessage("ColorSize", e.getMessage());
            return null;
        }
    }

    public static final ColorSize getColorSize(TypedArray typedArray, int colorId, int sizeId) {
        Intrinsics.checkNotNullParameter(typedArray, "<this>");
        // An unset size reads as 0, which ColorSize treats as no size.
        return new ColorSize(TypedArrayUtilsKt.getColorStateListSafe(typedArray, colorId), typedArray.getDimension(sizeId, 0.0f));
    }
}
