package jp.co.ixvano.parts.presentation.view.component;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionConverter {
    public static final DimensionConverter INSTANCE = new DimensionConverter();

    private DimensionConverter() {
    }

    public final float dpToPx(Resources resources, int dp) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. For example, 16 dp at density 2 gives 32 px.
        return TypedValue.applyDimension(1, (float)dp, resources.getDisplayMetrics());
    }

    public final float spToPx(Resources resources, float sp) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Unit 2 is COMPLEX_UNIT_SP, which also scales with the user's font size setting.
        return TypedValue.applyDimension(2, sp, resources.getDisplayMetrics());
    }
}
