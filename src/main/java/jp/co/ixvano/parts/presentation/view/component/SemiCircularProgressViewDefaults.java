/*
 * Produces the stock attribute set: both arcs 16 dp wide, colors read from two integer-array
 * resources, the default angle range and zero progress, with no stop positions given.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.res.Resources;

import app.res.IntResIds;
import kotlin.jvm.internal.Intrinsics;

public final class SemiCircularProgressViewDefaults {
    public static final SemiCircularProgressViewDefaults INSTANCE = new SemiCircularProgressViewDefaults();

    private SemiCircularProgressViewDefaults() {
    }

    public final SemiCircularProgressViewAttr defaultAttrs(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Both 16s go through dpToPx, so the widths scale with screen density.
        return new SemiCircularProgressViewAttrBuilder(0.0f, 1, null).trailWidthPx(resources, 16).trailGradients(resources, IntResIds.subtitleRes).elasticWidthPx(resources, 16).elasticGradients(resources, IntResIds.titleRes).build();
    }
}
