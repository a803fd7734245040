/*
 * Converts dp and sp values to pixels using the display metrics of the Resources passed in. One
 * shared INSTANCE serves all callers, since the class keeps no state.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionConverter {
    public static final DimensionConverter INSTANCE = new DimensionConverter();

    private DimensionConverter() {
    }

    /**
     * Accepts only whole dp values, though the pixel result may be fractional.
     */
    public final float dpToPx(Resources resources, int dp) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // For example, 16 dp at density 2 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, resources.getDisplayMetrics());
    }

    public final float spToPx(Resources resources, float sp) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // COMPLEX_UNIT_SP also scales with the user's font size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
